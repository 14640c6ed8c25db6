/*
 * Places the device at a fixed position and starts whichever activity the manifest marks as the
 * launcher, with native graphics. It then runs the main looper for three seconds so stub-server
 * answers reach the screen, prints every visible non-empty text depth first, and saves the drawn
 * decor view as a PNG.
 */
package com.bm.tengen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start (README): the stub server, then the real App and the manifest's launcher activity under Robolectric.
 * Prints the texts the screen shows and writes target/screen.png. Not part of the test suite (no *Test name).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestBase {

    @Test
    public void start() throws Exception {
        setDevicePosition(30.59, 114.30);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the package manager's launch intent, so the run follows the
        // manifest instead of naming an activity.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().visible().get();
        // The condition never holds, so runUntil runs the looper for the full 3000 ms.
        runUntil(() -> false, 3000);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + cls.getSimpleName() + " shows:");
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screen.png");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("== picture of the screen: " + out.getAbsolutePath());
    }

    private static void print(View v) {
        // An invisible or gone view is skipped together with all its children, so only texts a
        // user could see are printed.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
