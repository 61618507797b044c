/*
 * Shows a swipeable gallery of bundled asset photos in a ViewPager, with one page fragment per
 * entry of a string-array resource, each getting its title and caption. Caption visibility is a
 * single flag owned by the activity. It is saved across recreation and pushed to page fragments
 * whenever the pager scrolls or the menu toggles it. Sharing copies the current asset into
 * app-private storage and hands it out through a FileProvider uri. Setting a wallpaper first needs
 * the external-storage write permission, then copies the asset into the public Pictures folder,
 * registers it with MediaStore and opens an attach-data chooser. When no chooser target exists, it
 * falls back to a helper screen or to writing the asset straight to WallpaperManager. A receiver
 * registered in onCreate and unregistered in onDestroy reports success only for those direct
 * writes.
 */
package com.ixlerel.dev18615.app780571;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1592227470_a52002f463_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager viewPager;
    int currentIndex = -1;
    /**
     * Request code carried by the rationale dialog's permission request; setAsWallpaper sets it to
     * 2, the only code onRequestPermissionsResult handles itself.
     */
    private int storagePermissionRequest;
    private boolean restoreIndexEnabled = true;
    /**
     * Evaluated once per instance; when false, the wallpaper menu and context items are hidden and
     * applyWallpaper and setWallpaperFromAttachment do nothing.
     */
    private boolean wallpaperSupported = !FeatureCheck.isWallpaperDisabled();
    private boolean shareEnabled = true;
    /**
     * Also decides whether the captions toggle appears in the options menu at all.
     */
    private boolean captionsDefault = true;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * True only between a direct WallpaperManager write and either its failure or the next
     * wallpaper-changed broadcast, so the receiver toasts once per write.
     */
    private boolean wallpaperPending = false;
    private boolean captionsVisible = captionsDefault;
    private ImageCache imageCache = null;
    /**
     * Static, so every instance of this activity shares one helper.
     */
    private static ActivityHelper adHelper = new ActivityHelper();

    @Override
    protected final boolean isAdEnabled() {
        return adHelper.isEnabled(this, "none");
    }

    @Override
    public final int getThemeResId() {
        // Swaps each unpinned detail theme for its pinned counterpart and returns any other theme
        // unchanged.
        int theme = super.getThemeResId();
        if (theme == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            theme = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (theme == R.style.DetailOverrides_UnpinnedNoImage) {
            theme = R.style.DetailOverrides_PinnedNoImage;
        }
        return theme;
    }

    @Override
    protected final boolean isContentActivity() {
        return true;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final String[] getActivityClasses() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityType() {
        return "Photo";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Photogallery_1592227470_a52002f463_activity_title);
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle(R.string.Photogallery_1592227470_a52002f463_activity_title);

        // The "CaptionState" key is written in onSaveInstanceState; a bundle without it falls back
        // to visible.
        if (savedInstanceState != null) {
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            captionsVisible = captionsDefault;
        }

        // The same cache instance is passed to every page fragment the adapter creates.
        this.imageCache = ImageCache.getInstance(this);

        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Must stay paired with the unregisterReceiver call in onDestroy, or the activity leaks
        // the receiver.
        registerReceiver(wallpaperReceiver, filter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        viewPager = findViewById(R.id.pager);
        // Converts 16dp to pixels for the gap between pages, e.g. 32 px on a density-2.0 screen.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        // An index_position extra opens the pager on that page without animation; a missing extra
        // or -1 leaves it on the first page.
        if (restoreIndexEnabled) {
            int indexPosition = -1;
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                indexPosition = extras.getInt("index_position", -1);
            }
            if (indexPosition != -1) {
                viewPager.setCurrentItem(indexPosition, false);
            }
        }

        AdLoader.load(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public final void reloadAds() {
        super.reloadAds();

        AdLoader.load(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    /**
     * Returns null when sharing is off, the index has no photo, or any step throws. Otherwise the
     * asset is copied byte for byte into getFilesDir() under the current milliseconds plus the
     * source extension, e.g. "<millis>.png". Each share writes a new file.
     */
    private Intent buildShareIntent(int imageIndex) {
        if (shareEnabled) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            String filePath = getPhotoPath(imageIndex);
            if (filePath != "") {
                // The extension keeps its dot; a path with no dot makes substring throw, which the
                // catch below turns into null.
                String ext = filePath.substring(filePath.lastIndexOf("."));
                String fileName = System.currentTimeMillis() + ext;
                File outputFile = new File(getFilesDir(), fileName);
                try {
                    InputStream inputStream = getAssets().open(filePath);
                    byte[] buffer = new byte[1024];
                    int size;
                    FileOutputStream outputStream = new FileOutputStream(outputFile);
                    // Copies in 1 KB chunks until read reports nothing more.
                    while ((size = inputStream.read(buffer, 0, 1024)) > 0) {
                        outputStream.write(buffer, 0, size);
                    }
                    outputStream.close();
                    inputStream.close();
                    String authority = getPackageName() + ".provider";
                    // getUriForFile throws if no FileProvider is registered under the package name
                    // plus ".provider", and the catch then yields null.
                    Uri bmpUri = FileProvider.getUriForFile(getApplicationContext(), authority, outputFile);
                    // Without this grant, the receiving app could not open the content uri.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                    return shareIntent;
                } catch (Exception thr) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * A null from buildShareIntent passes through, and callers then skip startActivity.
     */
    private Intent createShareChooser(int imageIndex) {
        if (shareEnabled) {
            Intent intent = buildShareIntent(imageIndex);
            if (intent != null) {
                return Intent.createChooser(intent, getString(R.string.share_using));
            }
        }
        return null;
    }

    /**
     * Maps a pager index to its asset path, e.g. index 0 with entry "a.jpg" gives
     * ".../gallery_0/a.jpg". An out-of-range index or an empty entry gives "".
     */
    private String getPhotoPath(int index) {
        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1592227470_a52002f463_photo_files);
        if ((index >= 0) && (index < photoFiles.length)) {
            String fileName = photoFiles[index];
            if (!"".equals(fileName)) {
                return "Photogallery_1592227470_a52002f463/gallery_0" + "/" + fileName;
            }
        }
        return "";
    }

    /**
     * instantiateItem hands back the fragment the adapter already holds for that position, or
     * creates one. Positions outside the adapter's range are ignored, so callers may pass position
     * + 1 at the last page.
     */
    private void refreshFragment(int pos, boolean visible, boolean forceSync) {
        if (pos >= 0 && pos < pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, pos);
            if (fragment != null) {
                fragment.setCaptionsVisible(visible, forceSync);
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe, both the current page and the next one are on screen, so both get the
        // current caption state.
        refreshFragment(position, captionsVisible, false);
        refreshFragment(position + 1, captionsVisible, false);
    }

    @Override
    public final void onPageSelected(int position) {
        viewPager.currentView = null;
        refreshFragment(position, captionsVisible, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The captions item is removed when captions default to hidden, and the wallpaper item is
        // removed when wallpapers are unsupported. Share is added in code as an always-visible
        // action with its own icon.
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!captionsDefault) {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperSupported) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (shareEnabled) {
            MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                Intent shareChooser = createShareChooser(viewPager.getCurrentItem());
                if (shareChooser != null) {
                    startActivity(shareChooser);
                }
                return true;
            case R.id.set_as_wallpaper:
                setAsWallpaper();
                return true;
            case R.id.captions:
                // The flag flips first, so the forced refresh of the visible page and the quieter
                // updates below all use the new value. Pages not yet created receive it later
                // through getItem.
                captionsVisible = !captionsVisible;
                final int currentPos = viewPager.getCurrentItem();
                refreshFragment(currentPos, captionsVisible, true);
                // Walks every position but only touches fragments still reachable through the
                // adapter's weak references; cleared or collected entries are skipped.
                for (int pos = 0; pos < pagerAdapter.getCount(); pos++) {
                    Fragment cached = null;
                    WeakReference<Fragment> ref = pagerAdapter.fragmentCache.get(pos);
                    if (ref != null) {
                        cached = ref.get();
                    }
                    PhotoViewerFragment fragment = (PhotoViewerFragment) cached;
                    if (pos != currentPos) {
                        if (fragment != null) {
                            fragment.setCaptionsVisible(captionsVisible, false);
                        }
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Three paths are possible. If the permission is already granted, the wallpaper is applied at
     * once. If it was denied before, a rationale dialog is shown first. Otherwise the permission
     * is requested directly with code 2. After a request, the wallpaper is applied in
     * onRequestPermissionsResult.
     */
    private void setAsWallpaper() {
        storagePermissionRequest = 2;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String requestInfo = getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int answer) {
                        // Any other button leaves the permission unrequested.
                        if (answer == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1592227470_a52002f463_Content.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    storagePermissionRequest);
                        }
                    }
                };
                showPermissionRationale(requestInfo, listener);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else {
            applyWallpaper(viewPager.getCurrentItem());
        }
    }

    private void showPermissionRationale(String message, DialogInterface.OnClickListener answerListener) {
        // Both buttons share one listener, which tells them apart by the button constant it
        // receives.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, answerListener)
                .setNegativeButton(android.R.string.cancel, answerListener).create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // Only a grant of the first requested permission applies the wallpaper to the page
                // showing now; a denial does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    applyWallpaper(viewPager.getCurrentItem());
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        // Items are told apart by group id only (1 is wallpaper, 3 is share), since both use item
        // id 0.
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperSupported) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int groupId = item.getGroupId();
        final int currentPos = viewPager.getCurrentItem();
        // Groups handled here report the selection as consumed; unknown groups go to the
        // superclass.
        if (currentPos != -1) {
            switch (groupId) {
                case 1: {
                    if (wallpaperSupported) {
                        setAsWallpaper();
                    }
                }
                break;
                case 2: {
                    break;
                }
                case 3: {
                    if (shareEnabled) {
                        Intent intent = createShareChooser(currentPos);
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                }
                break;
                default:
                    return super.onContextItemSelected(item);
            }
            return true;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * On API level 9 and up, or when the fallback forces it, the chooser path is used. Older
     * builds stream the asset directly into WallpaperManager. The pending flag is set before the
     * write so the change broadcast can confirm it, and is cleared with a failure toast on
     * IOException.
     */
    private void applyWallpaper(int index) {
        if (wallpaperSupported) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperFallback.forceChooser()) {
                setWallpaperFromAttachment(index);
            } else {
                String filePath = getPhotoPath(index);
                if (filePath != "") {
                    try {
                        wallpaperPending = true;
                        try (InputStream iStream = this.getResources().getAssets().open(filePath)) {
                            WallpaperManager.getInstance(this).setStream(iStream);
                        }
                    } catch (IOException ioex) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Copies the photo to public storage, turns the copy into a MediaStore content uri, and offers
     * it through an ACTION_ATTACH_DATA chooser with read and write grants. If no activity can take
     * the chooser, the fallback screen opens when available; otherwise the asset is written
     * directly as in applyWallpaper.
     */
    private void setWallpaperFromAttachment(int index) {
        if (wallpaperSupported) {
            String filePath = getPhotoPath(index);
            if (filePath != "") {
                Uri imageUri = prepareWallpaperUri(index, wallpaperSupported);
                imageUri = getMediaUri(this, new File(imageUri.getPath()));
                if (imageUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(imageUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent, this.getString(R.string.set_as_chooser_title));
                    // The flag lets the chooser start in its own task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException nf) {
                        if (WallpaperFallback.isAvailable()) {
                            WallpaperFallback.open(this);
                        } else {
                            try {
                                if (filePath != "") {
                                    try {
                                        wallpaperPending = true;
                                        try (InputStream iStream = this.getResources().getAssets().open(filePath)) {
                                            WallpaperManager.getInstance(this).setStream(iStream);
                                        }
                                    } catch (IOException ioex) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException npe) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up the images table row whose DATA column equals the file's absolute path. A match
     * returns the table uri with the row id appended, e.g. id 42 gives ".../images/media/42". With
     * no match, an existing file gets a new row inserted and its uri returned; a missing file
     * gives null. The cursor is closed in every case.
     */
    private static Uri getMediaUri(Context context, File file) {
        String filepath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                Media.EXTERNAL_CONTENT_URI,
                new String[]{Media._ID},
                Media.DATA + "=? ",
                new String[]{filepath},
                null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(Media._ID));
                return Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            } else {
                if (file.exists()) {
                    ContentValues values = new ContentValues();
                    values.put(Media.DATA, filepath);
                    return context.getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } else {
                    return null;
                }
            }
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    // Copies the asset into the public pictures folder and returns a file:// uri to the copy
    private Uri prepareWallpaperUri(int index, boolean isWallpaper) {
        // With isWallpaper, the base name becomes "wallpaper" and the source extension is
        // kept, e.g. "sea.png" becomes "wallpaper.png", or "wallpaper1.png" if that name is taken.
        // A failed copy is deleted and shown, and the URI is returned either way.
        String filePath = getPhotoPath(index);
        if (filePath != "") {
            Uri sourceUri = Uri.parse(filePath);
            if (sourceUri != null) {
                String lastpath = sourceUri.getLastPathSegment();
                String file_ext = lastpath.substring(lastpath.lastIndexOf("."));
                if (isWallpaper) {
                    if (lastpath != null && !"".equals(lastpath)) {
                        file_ext = lastpath.substring(lastpath.lastIndexOf("."));
                        lastpath = "wallpaper";
                    } else {
                        lastpath = "wallpaper";
                        file_ext = ".jpg";
                    }
                } else if (lastpath == null || "".equals(lastpath)) {
                    lastpath = "image";
                    file_ext = ".jpg";
                }
                File pictureFolder;
                // API level 8 and up resolves the public Pictures directory through Environment;
                // older builds build the same location from the storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    pictureFolder = new File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Aesthetic Collage Wallpaper");
                } else {
                    pictureFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Aesthetic Collage Wallpaper");
                }
                if (!pictureFolder.exists()) {
                    // Creates the gallery subfolder on first use.
                    pictureFolder.mkdirs();
                }
                Uri outputUri = null;
                String path = pictureFolder.getAbsolutePath();
                if (path != null) {
                    path = uniqueFilePath(path, lastpath, file_ext);
                }
                if (path != null) {
                    outputUri = Uri.parse(path);
                }
                File file = null;
                if (outputUri != null) {
                    file = new File(outputUri.getPath());
                }
                if (file != null) {
                    try {
                        AssetFileDescriptor afd = this.getResources().getAssets().openFd(filePath);
                        copyAsset(afd, file);
                        // Asks the media scanner to index the new copy; getMediaUri still inserts
                        // a row itself if the scan has not run yet.
                        Intent mediaScanIntent = new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputUri);
                        sendBroadcast(mediaScanIntent);
                    } catch (IOException ioex) {
                        ioex.printStackTrace();
                        file.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
                return outputUri;
            }
        }
        return null;
    }

    // Appends a counter to the name until no file with that name exists
    private static String uniqueFilePath(String parentDir, final String baseName, String extn) {
        String filename = baseName + extn;
        File currFile = new File(parentDir, filename);
        int count = 0;
        while (currFile.exists()) {
            count++;
            filename = baseName + count + extn;
            currFile = new File(parentDir, filename);
        }
        return "file://" + parentDir + File.separator
                + filename;
    }

    /**
     * Streams the asset to the file through an 8 KB buffer. Read, write and close errors are
     * printed and then rethrown, so prepareWallpaperUri can delete the partial copy. Both streams
     * are closed in the finally block even after a failure.
     */
    private static void copyAsset(AssetFileDescriptor af, File file)
            throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(af.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(file));
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
            throw ioe;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
                throw ioe;
            }
        }
    }

    /**
     * ACTION_WALLPAPER_CHANGED fires on any wallpaper change, including ones made through the
     * chooser, but a toast only appears when a direct write set the pending flag.
     */
    final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Weak references to live page fragments, keyed by position, so the caption toggle can
         * reach created pages without keeping them alive.
         */
        Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            // The page count is reread from resources on every call and equals the number of photo
            // entries.
            return Photogallery_1592227470_a52002f463_Content.this.getResources()
                    .getStringArray(R.array.Photogallery_1592227470_a52002f463_photo_files)
                    .length;
        }

        @Override
        public final Fragment getItem(int position) {
            Fragment itemFragment = null;
            Resources res = Photogallery_1592227470_a52002f463_Content.this.getResources();
            if (res != null) {
                String[] filePaths = res.getStringArray(R.array.Photogallery_1592227470_a52002f463_photo_files);
                String[] titles = res.getStringArray(R.array.Photogallery_1592227470_a52002f463_photo_titles);
                String[] captions = res.getStringArray(R.array.Photogallery_1592227470_a52002f463_photo_captions);
                // Titles and captions are indexed by the same position as files, so each array
                // must have at least as many entries as the files array.
                if (filePaths != null && titles != null && captions != null) {
                    final String filePath = "Photogallery_1592227470_a52002f463/gallery_0" + "/" + filePaths[position];
                    // Each new page starts with the caption state held at the moment it is
                    // created.
                    itemFragment = PhotoViewerFragment.newInstance(filePath,
                            titles[position], captions[position],
                            captionsVisible, imageCache);
                }
            }
            return itemFragment;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Clears the weak reference but keeps its map key, so later lookups for this position
            // find an empty reference.
            WeakReference<Fragment> frag = fragmentCache.get(position);
            if (frag != null) {
                frag.clear();
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            if (fragment != null) {
                PhotoViewerFragment frag = (PhotoViewerFragment) fragment;
                // Any older reference for the position is cleared and replaced, so each key points
                // at the fragment most recently handed to the pager.
                WeakReference<Fragment> cachedFragment = fragmentCache.get(position);
                if (cachedFragment != null) {
                    cachedFragment.clear();
                }
                fragmentCache.put(position, new WeakReference<>(frag));
            }
            return fragment;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Stored under the key that onCreate and onRestoreInstanceState read back.
            outState.putBoolean("CaptionState", captionsVisible);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Sets the same flag onCreate already read, before the superclass restores view state;
            // a bundle without the key falls back to visible.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
