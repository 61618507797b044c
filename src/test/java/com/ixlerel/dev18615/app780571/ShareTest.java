/*
 * Robolectric tests of photo sharing from both screens. Each case triggers Share, unwraps the
 * started chooser to its ACTION_SEND intent, and reads the EXTRA_STREAM content URI back through
 * the ContentResolver. The bytes must equal the bundled asset exactly, which proves the right
 * photo is streamed unchanged.
 */
package com.ixlerel.dev18615.app780571;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** Reads the shared stream back as the receiving app would. */
    static byte[] shared(ContentResolver resolver, Intent chooser) throws Exception {
        Intent send = Screens.chosen(chooser);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream has to be a content URI, so the receiving app reads it through a provider
        // rather than a file path.
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(ContentResolver.SCHEME_CONTENT, stream.getScheme());
        // Opening through the resolver is the same route a receiving app would take.
        return Screens.read(resolver.openInputStream(stream));
    }

    @Test
    public void indexSharesTheLongPressedPhoto() throws Exception {
        Photogallery_1592227470_a52002f463 index = Robolectric.setupActivity(Photogallery_1592227470_a52002f463.class);
        // A long press on the second cell has to share green.jpg, the photo at that position.
        Screens.chooseFromContextMenu(Screens.thumbnail(index, 1), "Share");

        Intent chooser = shadowOf(index).getNextStartedActivity();
        assertArrayEquals(Screens.asset(index, "green.jpg"), shared(index.getContentResolver(), chooser));
    }

    @Test
    public void detailSharesThePageOnShow() throws Exception {
        Photogallery_1592227470_a52002f463_Content detail = DetailScreenTest.open(2).get();
        byte[] blue = Screens.asset(detail, "blue.jpg");

        shadowOf(detail).clickMenuItem(R.id.share);
        // Sharing from the options menu uses the current page, which is position 2, blue.
        assertArrayEquals(blue, shared(detail.getContentResolver(), shadowOf(detail).getNextStartedActivity()));

        // A long press on page 2's photo also has to share blue, so both routes resolve to the
        // same photo.
        Screens.chooseFromContextMenu(DetailScreenTest.page(detail, 2).findViewById(R.id.photo), "Share");
        assertArrayEquals(blue, shared(detail.getContentResolver(), shadowOf(detail).getNextStartedActivity()));
    }
}
