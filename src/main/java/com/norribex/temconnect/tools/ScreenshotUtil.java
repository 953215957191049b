/*
 * Draws a view onto a white bitmap and writes it as a PNG with a millisecond timestamp in its
 * name.
 */
package com.norribex.temconnect.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves what a view shows as a PNG in the app's external files directory.
 */
public class ScreenshotUtil {

    public static File saveScreenshotFromView(View view, Activity activity) {
        // Bitmap.createBitmap throws for a width or height of 0, as before layout. The 1px minimum
        // avoids that.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Transparent parts of the view come out white instead of clear.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        File dir = activity.getExternalFilesDir(null);
        if (dir == null) {
            // When external storage is unavailable, the app's internal files directory is used
            // instead.
            dir = activity.getFilesDir();
        }
        File file = new File(dir, "screenshot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Recycled in every case, because the bitmap is not used again once written.
            bitmap.recycle();
        }
        return file;
    }
}
