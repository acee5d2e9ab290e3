package com.fenlevik.client;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlevik.client.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (scripts/start.sh, which runs the server replacement as a process first):
 * starts the launcher activity under Robolectric with a GPS fix near a seeded school, follows the
 * screen it opens (the school choice on a first start), lets the replies arrive, writes a
 * screenshot to target/start.png and prints the texts shown. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Set before the activity is built, so the first location read already finds the fix.
        JobTest.setDeviceLocation(RuntimeEnvironment.getApplication());
        Activity shown = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Only the first activity started is followed; anything that screen starts in turn is not
        // shown.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            // The started intent is passed along so the follow-up screen gets the extras
            // MainActivity put in it.
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
        }
        View root = shown.getWindow().getDecorView();
        // 720x1280 px is the 360x640 dp qualifier at xhdpi (2x); the decor view is measured and
        // laid out explicitly so the bitmap has the configured screen size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must exist, since FileOutputStream does not create it; the path is
        // relative to the working directory.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + shown.getClass().getSimpleName() + " (screenshot: target/start.png)");
        printTexts(root);
    }

    /** Lets the replies of the first requests arrive. */
    private static void settle() throws InterruptedException {
        // 150 rounds of 20 ms, about 3 s, for replies from the server thread to be posted and run.
        for (int n = 0; n < 150; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void printTexts(View view) {
        // Skips hidden subtrees; isShown is false when the view or any ancestor is not visible.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
