// Stand-in for the RichText library (com.zzhoujay.richtext), which no registry serves.
// The app only sets up the image cache directory and the debug flag.
package com.zzhoujay.richtext;

import android.content.Context;

import java.io.File;

public final class RichText {

    public static boolean debugMode;

    private RichText() {
    }

    public static void initCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "_rt");
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
