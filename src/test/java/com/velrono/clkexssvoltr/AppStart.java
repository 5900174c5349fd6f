/*
 * Starts MainActivity in Robolectric on a 360×640 dp screen and lets queued work run. It then
 * walks the decor view, printing every visible non-empty text, and draws that view into a PNG
 * file. It asserts nothing, so it fails only if start-up, drawing or writing throws.
 */
package com.velrono.clkexssvoltr;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (the README's start command), not a test: Robolectric makes the Application, then
 * starts the launcher as Android would; this prints the texts on screen and writes a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the fragment transactions and posts queued during start-up, so the tab's
        // page is on screen before texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // setup has laid out the decor view, so its size matches the configured screen; a zero
        // size would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist there.
        File file = new File("target/app-start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    private static void printTexts(View view) {
        // A view that is not visible skips its whole subtree, so texts inside hidden pages are not
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
