/*
 * Robolectric tests of setting a photo as wallpaper from both screens, through four routes. With
 * the storage permission granted, the photo is copied to Pictures/Aesthetic Collage Wallpaper, a
 * MediaStore row is inserted, and an ACTION_ATTACH_DATA chooser starts; successive copies are
 * named wallpaper.jpg, then wallpaper1.jpg. Without the permission, a rationale dialog comes first
 * and the request uses code 2, and the copy follows once the grant arrives. When no activity can
 * take the chooser, the bitmap goes to WallpaperManager, and the resulting broadcasts show exactly
 * one success toast. Each helper takes a Runnable that triggers the action on either screen.
 */
package com.ixlerel.dev18615.app780571;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {


    /** The started chooser offers the copy under that name through its MediaStore row. */
    static void assertChooserFor(Activity activity, String copy, String photo) throws Exception {
        Intent attach = Screens.chosen(shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The attach intent's data has to be a row under MediaStore's external images URI, not a
        // file or asset URI.
        assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        List<ShadowContentResolver.InsertStatement> rows = shadowOf(activity.getContentResolver()).getInsertStatements();
        // The most recent insert belongs to the action just taken, because earlier rows in the
        // same test come from earlier copies.
        ContentValues row = rows.get(rows.size() - 1).getContentValues();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Aesthetic Collage Wallpaper/" + copy);
        // The row's DATA column has to point at the copied file in the public Pictures folder.
        assertEquals(file.getAbsolutePath(), row.getAsString(MediaStore.Images.Media.DATA));
        // The copy has to be byte-identical to the bundled asset.
        assertArrayEquals(Screens.asset(activity, photo), Screens.read(new FileInputStream(file)));
    }

    @Test
    public void indexSetsTheLongPressedPhoto() throws Exception {
        Photogallery_1592227470_a52002f463 index = Robolectric.setupActivity(Photogallery_1592227470_a52002f463.class);
        shadowOf(index.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Screens.chooseFromContextMenu(Screens.thumbnail(index, 0), "Set as wallpaper");
        assertChooserFor(index, "wallpaper.jpg", "red.jpg");
        Screens.chooseFromContextMenu(Screens.thumbnail(index, 1), "Set as wallpaper");
        // The second copy is named wallpaper1.jpg because wallpaper.jpg already exists from the
        // first.
        assertChooserFor(index, "wallpaper1.jpg", "green.jpg");
    }

    @Test
    public void detailSetsThePageOnShow() throws Exception {
        Photogallery_1592227470_a52002f463_Content detail = DetailScreenTest.open(2).get();
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        shadowOf(detail).clickMenuItem(R.id.set_as_wallpaper);
        // The menu action uses the current page, position 2, blue.
        assertChooserFor(detail, "wallpaper.jpg", "blue.jpg");
        Screens.chooseFromContextMenu(DetailScreenTest.page(detail, 2).findViewById(R.id.photo), "Set as wallpaper");
        // The long press uses the same blue photo but gets the next free name.
        assertChooserFor(detail, "wallpaper1.jpg", "blue.jpg");
    }

    /** Without the permission: the rationale, its two buttons, the request, then the grant. */
    static void assertPermissionAsked(Activity activity, Runnable setWallpaper, String photo) throws Exception {
        // With the rationale flag on, the action has to show the explanation dialog instead of
        // requesting at once.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        setWallpaper.run();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the rationale with the negative button must not request the permission.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        setWallpaper.run();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button makes the request, which carries request code 2.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        setWallpaper.run();
        // With the rationale flag off, no dialog shows and the permission is requested directly.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Started activities are cleared so the next one read is the chooser that follows the
        // grant.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The result is delivered by hand with code 2. The copy then starts as wallpaper.jpg,
        // because no copy was made earlier in this test.
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertChooserFor(activity, "wallpaper.jpg", photo);
    }

    @Test
    public void indexAsksForStorageFirst() throws Exception {
        Photogallery_1592227470_a52002f463 index = Robolectric.setupActivity(Photogallery_1592227470_a52002f463.class);
        assertPermissionAsked(index, () -> Screens.chooseFromContextMenu(Screens.thumbnail(index, 2), "Set as wallpaper"), "blue.jpg");
    }

    @Test
    public void detailAsksForStorageFirst() throws Exception {
        Photogallery_1592227470_a52002f463_Content detail = DetailScreenTest.open(1).get();
        assertPermissionAsked(detail, () -> shadowOf(detail).clickMenuItem(R.id.set_as_wallpaper), "green.jpg");
    }

    /** No app takes the chooser: the photo goes to WallpaperManager, and the change shows one toast. */
    static void assertSetDirectly(Activity activity, Runnable setWallpaper, int expectedColor) {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // checkActivities(true) makes starting an intent that no activity resolves fail, which
        // sends the code down the direct WallpaperManager route.
        shadowOf(activity.getApplication()).checkActivities(true);
        setWallpaper.run();
        // The system wallpaper's pixel at (5, 5) has to show the photo's dominant colour.
        int pixel = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(5, 5);
        assertEquals(expectedColor, Screens.dominant(pixel));
        // No toast appears yet, because the success message waits for the wallpaper-changed
        // broadcast.
        assertEquals(0, ShadowToast.shownToastCount());

        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // Two change broadcasts still produce only one toast, so the receiver reacts to the first
        // broadcast alone.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void indexSetsDirectlyWithoutChooser() {
        Photogallery_1592227470_a52002f463 index = Robolectric.setupActivity(Photogallery_1592227470_a52002f463.class);
        assertSetDirectly(index, () -> Screens.chooseFromContextMenu(Screens.thumbnail(index, 0), "Set as wallpaper"), Color.RED);
    }

    @Test
    public void detailSetsDirectlyWithoutChooser() {
        Photogallery_1592227470_a52002f463_Content detail = DetailScreenTest.open(1).get();
        assertSetDirectly(detail, () -> shadowOf(detail).clickMenuItem(R.id.set_as_wallpaper), Color.GREEN);
    }
}
