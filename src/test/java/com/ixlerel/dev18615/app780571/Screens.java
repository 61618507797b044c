/*
 * Shared test helpers that act through the UI the way a person would. They find grid cells, wait
 * for photos decoded on the background thread, classify pixel colours, pick context-menu entries
 * from the dialog Robolectric shows, unwrap chooser intents, and read assets or streams into byte
 * arrays for comparison.
 */
package com.ixlerel.dev18615.app780571;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.robolectric.shadows.ShadowDialog;

/** What the tests do as a person would: long-press menus, waiting for photos, reading bytes. */
final class Screens {

    /**
     * The asset folder that holds red.jpg, green.jpg and blue.jpg, also used to build the tags
     * that ImageLoadCallback checks.
     */
    static final String GALLERY = "Photogallery_1592227470_a52002f463/gallery_0/";

    /** The index grid's cell at that position. */
    static View thumbnail(Activity index, int position) {
        RecyclerView grid = index.findViewById(R.id.recycler);
        // findViewHolderForAdapterPosition returns null for a cell that is not laid out, so this
        // works only for visible positions.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper until the view shows a photo decoded off the main thread. */
    static Drawable awaitPhoto(ImageView view) throws InterruptedException {
        // The loop gives up after 500 rounds of 10 ms, about 5 seconds. The caller then gets null.
        // Each round lets the worker thread finish and then runs the posted callback on the main
        // looper.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getDrawable();
    }

    /** Color.RED, GREEN or BLUE: the channel that leads in the pixel. */
    static int dominant(int pixel) {
        int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel);
        // A channel must be strictly greater than both others to win. For example, (200, 50, 50)
        // gives RED and (10, 90, 40) gives GREEN. Ties fall through, so red equal to green above
        // blue gives GREEN, and all three equal gives BLUE.
        return r > g && r > b ? Color.RED : g > b ? Color.GREEN : Color.BLUE;
    }

    /** Long-presses the view and picks the context menu entry with that title. */
    static void chooseFromContextMenu(View view, String title) {
        assertTrue(view.performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric shows a long-press context menu as an AlertDialog list, so entries are
        // matched by their titles.
        ListView entries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (title.equals(entries.getAdapter().getItem(i).toString())) {
                shadowOf(entries).performItemClick(i);
                // Idling lets the chosen menu action run before the caller inspects the started
                // intents.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A missing title fails the test instead of silently doing nothing.
        throw new AssertionError("no context menu entry " + title);
    }

    /** The intent that a chooser offers. */
    static Intent chosen(Intent chooser) {
        assertTrue(Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        // The real action sits inside the chooser's EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static byte[] asset(Context context, String photo) throws IOException {
        return read(context.getAssets().open(GALLERY + photo));
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads in 4096-byte chunks until read returns -1, copying only the n bytes each call
        // filled.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        // The stream is closed only after a complete read. An exception partway leaves it open.
        in.close();
        return out.toByteArray();
    }
}
