/*
 * A Robolectric run that starts the app from LauchActivity against the shared CloudServer and
 * follows the activity the launcher opens. It prints that screen's class name and visible texts
 * and saves a PNG of its decor view. It asserts nothing. Native graphics mode and the fixed
 * 360x640 dp xhdpi qualifiers make the PNG a real drawing at that screen size.
 */
package com.norribex.temconnect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.norribex.temconnect.activity.LauchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (not part of the test run): the stand-in cloud on 127.0.0.1, the app on its Robolectric host from
 * LauchActivity, then the screen it opens: its visible texts on stdout and a screenshot in target/start-screen.png.
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // AppTestSupport.cloud() also clears any saved token and user id, so the launch behaves as
        // a first start.
        System.out.println("stand-in cloud: " + AppTestSupport.cloud().url());
        LauchActivity lauch = Robolectric.buildActivity(LauchActivity.class).setup().get();
        // Moving the main looper's clock three seconds lets work the launcher posts with a delay
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(lauch).getNextStartedActivity();
        // The class comes from the launcher's intent, and the screen is built with that same
        // intent.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = screen.getWindow().getDecorView();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        for (String text : AppTestSupport.texts(decor)) System.out.println("  " + text);
        // At xhdpi, 2 px per dp, a decor filling the 360x640 dp screen gives a 720 by 1280 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        // PNG is lossless, so the quality value of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start-screen.png");
    }
}
