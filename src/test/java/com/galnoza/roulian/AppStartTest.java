/*
 * Starts the app the way the launcher would and checks that a dialog appears on the first screen.
 * The test first checks that the Application is QQApplication, then reads the launcher activity's
 * class from the package manager's launch intent, so no activity is named here. Robolectric then
 * drives that activity through setup. The Screens helper supplies the texts and the dialog on
 * show. writePng renders the activity and any showing dialog into one PNG.
 */
package com.galnoza.roulian;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (README): opens the app from its launcher intent against the stand-in server,
 * prints the texts on the screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startShowsPrivacyConsent() throws Exception {
        Screens.server();
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Fails early when the manifest's application class is not QQApplication.
        assertTrue(app instanceof QQApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup takes the activity through create, start, post-create, resume and visible, using
        // the launch intent.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        Screens.settle();

        List<String> texts = Screens.screenTexts(activity);
        System.out.println("Screen of " + cls.getSimpleName() + ": " + texts);
        writePng(activity, new File("target/start.png"));
        // The only assertion: a dialog must be returned by Screens.dialog after startup.
        assertNotNull("the privacy consent dialog shows on a first run", Screens.dialog());
    }

    static void writePng(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Math.max with 1 keeps createBitmap from failing when the decor view has zero width or
        // height, because createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Dialog dialog = Screens.dialog();
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            // Covers the whole picture with black at alpha 0x66, about 40 percent, before the
            // dialog is drawn on top.
            canvas.drawColor(0x66000000);
            canvas.save();
            // Centres the dialog in the bitmap. Example: a 1080 px wide bitmap and an 800 px wide
            // dialog give an x offset of 140.
            canvas.translate((bitmap.getWidth() - d.getWidth()) / 2f, (bitmap.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        // Creates the target directory when it is missing; the parent of a relative path such as
        // target/start.png is not null.
        file.getParentFile().mkdirs();
        // try-with-resources closes the stream even if compress throws. PNG is lossless, so the
        // quality value of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file.getAbsolutePath());
    }
}
