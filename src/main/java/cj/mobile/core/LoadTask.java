package cj.mobile.core;

/** Logs the start of a load off the main thread. */
public class LoadTask implements Runnable {
    public final LoadState state;

    public LoadTask(LoadState state) {
        this.state = state;
    }

    @Override
    public void run() {
        LogUtil.debug("load", "start " + state.startTime);
    }
}
