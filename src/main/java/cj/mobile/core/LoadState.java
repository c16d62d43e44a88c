package cj.mobile.core;

/** When a load started. */
public class LoadState {
    public final long startTime = System.currentTimeMillis();
}
