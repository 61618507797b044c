/*
 * Robolectric tests of the index screen and its helpers. They cover the title, the hidden ad slot,
 * the grid's span and item count, the decoded thumbnails, and the intent a tap starts. Two
 * unit-level checks follow: ActivityHelper lets only the "none" restriction through, and
 * ImageLoadCallback skips a view whose tag has moved on to another file.
 */
package com.ixlerel.dev18615.app780571;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndexScreenTest {

    @Test
    public void gridShowsEachPhotoAndTapOpensIt() throws Exception {
        Photogallery_1592227470_a52002f463 index = Robolectric.setupActivity(Photogallery_1592227470_a52002f463.class);
        assertEquals("Photo Gallery", index.getTitle().toString());
        // With ads disabled, AdLoader has turned the content ad container GONE.
        assertEquals(View.GONE, index.findViewById(R.id.contentAdLayout).getVisibility());

        RecyclerView grid = index.findViewById(R.id.recycler);
        // A 320 x 470 px display: min(106, 156) = 106 px, 320 / 106 = 3 rounded up to 4 columns.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The gallery has three photos, red, green and blue, at positions 0 to 2.
        assertEquals(3, grid.getAdapter().getItemCount());
        for (int position = 0; position < 3; position++) {
            ImageView thumbnail = Screens.thumbnail(index, position).findViewById(R.id.thumbnail);
            // Each photo's colour is judged by the dominant channel of its centre pixel, which
            // tolerates small changes from JPEG compression.
            Bitmap photo = ((BitmapDrawable) Screens.awaitPhoto(thumbnail)).getBitmap();
            assertEquals(new int[]{Color.RED, Color.GREEN, Color.BLUE}[position],
                    Screens.dominant(photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2)));
        }

        // Tapping the second cell has to start the detail activity with index_position set to 1.
        // The -1 default in getIntExtra shows up when the extra is missing.
        Screens.thumbnail(index, 1).performClick();
        Intent opened = shadowOf(index).getNextStartedActivity();
        assertEquals(Photogallery_1592227470_a52002f463_Content.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("index_position", -1));
    }

    @Test
    public void onlyTheRestrictionNoneIsAllowed() {
        AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();
        assertTrue(helper.isAllowed(RuntimeEnvironment.getApplication(), "none"));
        // Any restriction other than the exact string "none" is refused.
        assertFalse(helper.isAllowed(RuntimeEnvironment.getApplication(), "premium"));
    }

    @Test
    public void lateLoadSkipsARecycledView() {
        ImageView thumbnail = new ImageView(RuntimeEnvironment.getApplication());
        BitmapDrawable photo = new BitmapDrawable(thumbnail.getResources(),
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

        // The view now wants green, so a late red load simulates a recycled cell receiving an
        // image meant for its previous position.
        thumbnail.setTag(Screens.GALLERY + "green.jpg");
        new ImageLoadCallback(thumbnail, Screens.GALLERY + "red.jpg").onImageLoaded(photo);
        // The mismatched load leaves both the image and the tag untouched.
        assertNull(thumbnail.getDrawable());
        assertEquals(Screens.GALLERY + "green.jpg", thumbnail.getTag());

        // The matching load sets the drawable and clears the tag.
        new ImageLoadCallback(thumbnail, Screens.GALLERY + "green.jpg").onImageLoaded(photo);
        assertEquals(photo, thumbnail.getDrawable());
        assertNull(thumbnail.getTag());
    }
}
