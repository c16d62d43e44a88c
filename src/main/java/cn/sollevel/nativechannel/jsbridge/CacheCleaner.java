package cn.sollevel.nativechannel.jsbridge;

import android.content.Context;
import android.widget.Toast;

import java.io.File;

/** Empties the app's cache folder and tells the user. */
public class CacheCleaner {

    public static void clear(Context context, String text, int duration) {
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
        Toast.makeText(context, text, duration).show();
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
