package cn.sollevel.nativechannel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Any CJ listener that records the name of each call and the first argument of the last. */
class Recorder extends ArrayList<String> {
    Object arg;

    <T> T of(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            add(m.getName());
            arg = a == null ? null : a[0];
            return null;
        }));
    }

    /** Builds the screen that from started, which must be of type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Whether fm holds a fragment whose view is on screen. */
    static boolean shows(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        return !list.isEmpty() && list.get(0).getView() != null && list.get(0).getView().isAttachedToWindow();
    }

    static String loaded() {
        return PageRecorder.LOADED.get(PageRecorder.LOADED.size() - 1);
    }
}
