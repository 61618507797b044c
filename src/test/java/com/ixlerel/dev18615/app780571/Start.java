/*
 * Runs the app's launcher activity and saves a screenshot of it. The launcher class is looked up
 * through the package's launch intent instead of being named. The test waits for the visible
 * thumbnails to finish decoding, prints the title and photo count, then draws the window's decor
 * view into a bitmap and writes it as a PNG.
 */
package com.ixlerel.dev18615.app780571;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app's launcher screen: mvn -B test -Dtest=Start (target/start.png is its window). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the launch intent from the package's own manifest means the test follows
        // whichever activity is marked as the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler);
        // getChildCount counts only cells that are attached, so off-screen photos are not waited
        // for.
        for (int position = 0; position < grid.getChildCount(); position++) {
            Screens.awaitPhoto(Screens.thumbnail(activity, position).findViewById(R.id.thumbnail));
        }
        System.out.println("Title: " + activity.getTitle());
        System.out.println("Photos in the grid: " + grid.getAdapter().getItemCount());

        // The native graphics mode from the class annotation makes this draw real pixels into the
        // bitmap.
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which is the project root when run
        // through Maven. Quality 100 is ignored for PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
