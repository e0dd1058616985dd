/*
 * Starts a gateway server and builds StartActivity, then waits for the splash to start another
 * screen and builds that screen from the same intent. For each screen it prints the class, the
 * toolbar title and the visible non-empty texts, and writes a 480×800 PNG. NATIVE graphics mode
 * makes the bitmap hold real drawn pixels.
 */
package com.renvero.main;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvero.main.activity.StartActivity;

import gateway.GatewayStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app against the gateway stand-in on loopback and prints each screen it reaches
 * (class, title, visible texts), with a PNG of each in target/screens. Not part of the test run:
 * mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        GatewayStub gateway = GatewayStub.start();
        // The property is set before any activity is built.
        System.setProperty("gateway.url", gateway.url());
        System.out.println("gateway stand-in at " + gateway.url());
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        show(start);
        // The splash routes after 3 s from its own thread; the main looper meanwhile runs the
        // answer to the sign request.
        Intent next = null;
        // 500 rounds of at least 10 ms give about 5 s, more than the splash's 3 s delay.
        for (int i = 0; i < 500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            next = shadowOf(start).getNextStartedActivity();
        }
        assertNotNull("the splash opened no screen", next);
        // The screen is built with the started intent, so it receives the intent's extras.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // Runs the tasks posted during setup before the screen is printed.
        shadowOf(Looper.getMainLooper()).idle();
        show(screen);
        gateway.stop();
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        // Every screen shown must have a TextView with id toolbar_title, or this cast and read
        // fail.
        System.out.println("== " + activity.getClass().getSimpleName() + " \"" + ((TextView) activity.findViewById(R.id.toolbar_title)).getText() + "\"" + texts);
        // Measuring and laying out at a fixed 480×800 makes the layout match the bitmap it is
        // drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Files are named by the simple class name, so each run overwrites the previous pictures.
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        // mkdirs creates target/screens if it is absent.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // An invisible or gone view is skipped with all its children, so only texts a user could
        // see are listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Texts are appended depth-first in child order, one per line.
            texts.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
