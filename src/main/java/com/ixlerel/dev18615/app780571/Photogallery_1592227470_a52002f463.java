/*
 * Shows a grid of bundled asset photos, opens a photo screen on tap, and offers set-as-wallpaper
 * and share actions from a long-press menu. onCreate sizes square cells from the display and binds
 * PhotoAdapter, whose ThumbnailHolder sends taps to openPhoto and builds the context menu whose
 * group and item ids onContextItemSelected reads back. The wallpaper path checks storage
 * permission and keeps the position in pendingPosition for onRequestPermissionsResult. It then
 * either streams the asset to WallpaperManager or copies it to the public pictures folder and
 * offers it through an attach-data chooser. wallpaperPending is set before a direct wallpaper
 * write and cleared by WallpaperReceiver, registered in onCreate and unregistered in onDestroy.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Implements PhotoClickListener so the adapter's holders can call openPhoto on this activity.
 */
public class Photogallery_1592227470_a52002f463 extends AndromoActivity implements PhotoClickListener{

	/**
	 * Filled once in onCreate from LayoutPrefs; -1 means not yet read.
	 */
	int cachedMode = -1;
	private int selectedIndex = -1;
	private boolean wallpaperPending = false;
	/**
	 * Static, so the static nested ThumbnailHolder can read it when deciding whether to build a
	 * context menu.
	 */
	private static boolean wallpaperEnabled = !com.ixlerel.dev18615.app780571.FeatureCheck.isWallpaperDisabled();
	private static boolean shareEnabled = true;
	/**
	 * One receiver instance, so the same object passed to registerReceiver can be passed to
	 * unregisterReceiver.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	/** Column width of grid items */
	private int itemWidth = 0;
	/** Number of columns in grid layout */
	private int columnCount = 0;
	private static AndromoActivity.ActivityHelper appHelper;
	// 0 = list, 1 = grid
	private int layoutType = 1;


	static {
		appHelper = new AndromoActivity.ActivityHelper();
	}

	@Override
	protected final boolean isAccessAllowed() {
		// Access is decided by the shared static helper, passing "none" as its second argument.
		return appHelper.isAllowed(this, "none");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// register wallpaper change event
		IntentFilter filter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
		// Registered here and removed in onDestroy; the receiver shows the success toast after a
		// direct WallpaperManager write.
		this.registerReceiver(wallpaperReceiver, filter);

		// get layout preference
		if (cachedMode == -1) cachedMode = LayoutPrefs.getLayoutMode(this);

		setActivityTitle(R.string.Photogallery_1592227470_a52002f463_activity_title);
		recyclerView = findViewById(R.id.recycler);

		if (recyclerView != null) {
			// sets the column width on the run
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// The cell starts at a third of the shorter side. For a 1000x1600 display: min(333,
			// 533) = 333, so 1000 / 333 = 3 columns before rounding.
			itemWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / itemWidth;
			// Rounds the column count up when the width does not divide evenly: 3 < 1000 / 333.0 =
			// 3.003, so the count becomes 4. For 1080x1920 it stays 3, because 1080 / 360 is
			// exact.
			if (columnCount < (double)display.getWidth() / itemWidth) {
	        	columnCount++;
	        }
			// Recomputes the cell so the columns fill the width exactly: 1000 / 4 = 250 pixels,
			// which the adapter uses as the square thumbnail size.
			itemWidth = display.getWidth() / columnCount;
			
			recyclerView.setHasFixedSize(true);

			// layoutType picks the layout manager: 0 is a list, 1 is a grid with columnCount
			// columns, and any other value falls back to a list.
			switch (layoutType) {
				case 0:
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
					break;
			}

			recyclerView.setLayoutManager(layoutManager);

			// The activity passes itself as the click listener, so taps come back to openPhoto.
			photoAdapter = new PhotoAdapter(this, itemWidth, this);
			// add spacing between grid cells
			if(layoutType == 1) {
				// Spacing is added only for the grid layout, with 4f passed as the gap.
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4f));
			}
			recyclerView.setAdapter(photoAdapter);
		}
		
		// load ads into the content ad layout
		AdLoader.load(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(wallpaperReceiver);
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

	/** Reload ads if available */
	@Override
	public final void reloadAds() {
		// Ads in the content layout are loaded again after the superclass reload.
		super.reloadAds();
		// reload ads if available
		AdLoader.load(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}

	/**
	 * On context menu item selected.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The item id holds the adapter position set in ThumbnailHolder.onCreateContextMenu, so it
		// indexes the photo arrays.
		int id = item.getItemId();

		// menu item carries no photo position
		if (id == RecyclerView.NO_POSITION) {
			return super.onContextItemSelected(item);
		}

		Intent intent = null;

		// Group ids match those used in onCreateContextMenu: 1 is wallpaper and 3 is share. Group
		// 2 is consumed without doing anything.
		switch (item.getGroupId()) {
			case 1: // WALLPAPER ACTION
				if(wallpaperEnabled) {
					// The request code and position are stored in fields because the permission
					// result arrives later in onRequestPermissionsResult, which reads
					// pendingPosition.
					permissionRequestCode = 2;
					pendingPosition = id;
					// check for external storage permission
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						// Should we show an explanation?
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							// Shown when the system reports that the user should see a reason
							// before the request. The dialog's OK button sends the same request
							// with the stored code, and Cancel leaves it unrequested.
							String message = getString(R.string.file_save_permission_request);
							// Show an explanation to the user; the permission is requested
							// again once the user accepts it.
							DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
								@Override
								public final void onClick(DialogInterface dialog, int which) {
									switch (which){
										case DialogInterface.BUTTON_POSITIVE:
											// positive button clicked
											ActivityCompat.requestPermissions(Photogallery_1592227470_a52002f463.this,
													new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
													permissionRequestCode);
											break;
										case DialogInterface.BUTTON_NEGATIVE:
											// negative button clicked
											break;
									}
								}
							};
							new android.support.v7.app.AlertDialog.Builder(this)
									.setMessage(message)
									.setPositiveButton(android.R.string.ok, listener)
									.setNegativeButton(android.R.string.cancel, listener)
									.create().show();
						} else {
							// No explanation needed, we can request the permission.
							ActivityCompat.requestPermissions(this,
									new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
									2);
						}
					} else {
						// permission granted, handle action
						applyWallpaper(pendingPosition);
					}
				}
				break;
			case 2:
				break;
			// createShareIntent returns null when the photo path is empty, and nothing is started
			// then.
			case 3: // SHARE ACTION
				if (shareEnabled) {
					intent = createShareIntent(id);
					if (intent != null) {
						startActivity(intent);
					}
				}
				break;
			default:
				// unknown action
				return super.onContextItemSelected(item);
		}
		// Every handled group, including an action disabled by its flag, reports the item as
		// consumed.
		return true;
	}

	// for user approved actions
	int permissionRequestCode;
	/**
	 * Position of the photo waiting for the storage permission; it is overwritten by each new
	 * wallpaper request.
	 */
	private int pendingPosition;


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Code 2 is the wallpaper request set in onContextItemSelected. An empty result array
		// means the request was cancelled, and a denial is ignored silently.
		switch (requestCode) {
			case 2:
				// permission request for wallpaper
				if (grantResults.length > 0) {
					// If request is cancelled, the result arrays are empty.
					if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						// permission was granted, apply wallpaper
						applyWallpaper(pendingPosition);
					}
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	private String getPhotoPath(int position) {
		// Reads the full-size photo list, which is separate from the thumbnail list the adapter
		// reads.
		String[] photoArray = getResources().getStringArray(R.array.Photogallery_1592227470_a52002f463_photo_files);
		// Builds the asset path under the gallery folder, or returns an empty string when the
		// array entry is empty; callers test for that empty string before going on.
		return ( !"".equals(photoArray[position]) ) ? "Photogallery_1592227470_a52002f463/gallery_0" + "/" + photoArray[position] : "";
	}

	private void applyWallpaper(int position) {
		if (!wallpaperEnabled) return;

		// On Gingerbread and later, or when the fallback forces it, the chooser path is used.
		// Otherwise the asset is streamed straight into WallpaperManager.
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || WallpaperFallback.forceChooser()) {
			attachAsWallpaper(position);
		} else {

			String photoFile = getPhotoPath(position);
			if (photoFile != "") {
				try {
					// Set before the write so WallpaperReceiver reports success when the change
					// broadcast arrives; cleared on failure so no success toast follows.
					wallpaperPending = true;
					try (InputStream ims = getResources().getAssets().open(photoFile)) {
						WallpaperManager.getInstance(this).setStream(ims);
					}
				}
				catch(IOException e){
					wallpaperPending = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	

	private void attachAsWallpaper(int position) {
		if (!wallpaperEnabled) return;

		String photoFile = getPhotoPath(position);
		if (photoFile != "") {

			// Copies the asset to external storage under the name "wallpaper" and returns its file
			// URI.
			Uri imageUri = prepareImageUri(position, wallpaperEnabled);
			// Turns the file path into a MediaStore content URI so other apps can open it through
			// the chooser.
			imageUri = getMediaUri(this, new File(imageUri.getPath()));

			if ( imageUri != null ) {

				Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);

				intent.setDataAndType(imageUri, "image/*");
				intent.putExtra("mimeType", "image/*");

				// The read and write grants let the chosen app open the MediaStore URI.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

				Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
				chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				try {
					// If no app handles the chooser, WallpaperFallback is used when available;
					// otherwise the asset is streamed directly to WallpaperManager as in
					// applyWallpaper.
					startActivity(chooser);
				} catch (ActivityNotFoundException e) {
					// no activity handles the chooser, fall back
					if (WallpaperFallback.isAvailable()) {
						WallpaperFallback.open(this);
					} else {
						try {
							if (photoFile != "") {
								try {
									wallpaperPending = true;
									try (InputStream ims = getResources().getAssets().open(photoFile)) {
										WallpaperManager.getInstance(this).setStream(ims);
									}
								}
								catch(IOException x){
									wallpaperPending = false;
									Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
								}
							}
						} catch (NullPointerException ignored) {
						}
					}
				}

			}

		}
		
	}

	/**
	 * Looks the file up in MediaStore by its absolute path and returns the existing row's content
	 * URI. If no row exists but the file does, a new row is inserted for it, and null is returned
	 * when the file is missing.
	 */
	private static Uri getMediaUri(Context context, File imageFile) {
	    String filePath = imageFile.getAbsolutePath();
	    Cursor cursor = context.getContentResolver().query(
	            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
	            new String[] { MediaStore.Images.Media._ID },
	            MediaStore.Images.Media.DATA + "=? ",
	            new String[] { filePath }, null);

	    try {
	        // Only the first match is used if several rows share the path.
	        if (cursor != null && cursor.moveToFirst()) {
	            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
	            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
	        } else if (imageFile.exists()) {
	            ContentValues values = new ContentValues();
	            values.put(MediaStore.Images.Media.DATA, filePath);
	            return context.getContentResolver().insert(
	                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	        } else {
	            // The finally block still closes the cursor on every return.
	            return null;
	        }
	    } finally {
	        if (cursor != null) cursor.close();
	    }
	}

	private Uri prepareImageUri(int position, boolean isWallpaper) {

		String photoFile = getPhotoPath(position);

		if (photoFile != "") {

			// prevent crash
			Uri imageUri = Uri.parse(photoFile);
			if (imageUri == null) return null;

			// The extension is taken from the last dot of the asset's file name, so "a.b.png"
			// yields ".png".
			String imageName = imageUri.getLastPathSegment();
			String extension = imageName.substring(imageName.lastIndexOf("."));

			// For a wallpaper the base name is replaced by "wallpaper" and only the extension is
			// kept; a blank name falls back to ".jpg".
			if (isWallpaper) {
				if (imageName == null || "".equals(imageName)) {
					imageName = "wallpaper";
					extension = ".jpg";
				} else {
					extension = imageName.substring(imageName.lastIndexOf("."));
					imageName = "wallpaper";
				}
			} else {
				if (imageName == null || "".equals(imageName)) {
					imageName = "image";
					extension = ".jpg";
				}
			}
			// Newer systems use the public Pictures directory API; older ones build the same
			// folder from the external storage root.
			File dir;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Aesthetic Collage Wallpaper");
			} else {
				dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Aesthetic Collage Wallpaper");
			}
			if (!dir.exists()) {
				dir.mkdirs();
			}

			String dirPath = dir.getAbsolutePath();
			// uniqueFileUri picks a name not yet taken in the folder, so earlier copies are never
			// overwritten.
			String uniquePath = null;
			if (dirPath != null)
				uniquePath = uniqueFileUri(dirPath, imageName, extension);

			Uri uri = null;
			if (uniquePath != null)
				uri = Uri.parse(uniquePath);

			File file = null;
			if (uri != null)
				file = new File(uri.getPath());

			if (file != null) {
				try {
					// copy the asset into the pictures folder
                    AssetFileDescriptor afd = getResources().getAssets().openFd(photoFile);
                    copyAsset(afd, file);
					// notify the media scanner of the new file
					Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
					// The scan request lets MediaStore index the new file, which getMediaUri then
					// looks up.
					sendBroadcast(mediaScanIntent);
				} catch (IOException e) {
					// A failed copy is deleted and shown. The URI is still returned, but no file stands behind it.
					e.printStackTrace();
					file.delete();
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}

			// Returned even after a failed copy, so the caller may receive a URI whose file was
			// deleted.
			return uri;
		}
		
		return null;
	}


	private static String uniqueFileUri(String dirPath, String fileName,
										String ext) {
		String path = fileName + ext;
		File file = new File(dirPath, path);

		for (int idx = 1; file.exists(); idx++) {
			path = fileName + idx + ext;
			file = new File(dirPath, path);
		}

		return "file://" + dirPath + File.separator + path;
	}


	/**
	 * Copies the asset bytes to the destination file and rethrows any IOException after logging
	 * it, so prepareImageUri can delete the partial file.
	 */
	private static void copyAsset(AssetFileDescriptor assetFileDescriptor, File destination) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			// Reads in 8192-byte blocks until read returns -1 at the end of the asset.
			byte[] buffer = new byte[8192];
			int length = 0;
			in = new BufferedInputStream(assetFileDescriptor.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(destination));
			while ((length = in.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Both streams are closed in the finally block. If closing the input throws, the
			// output close is skipped and that exception is rethrown.
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}


	// Declare ---------------------------------------------------------------
	PhotoAdapter photoAdapter;
	protected RecyclerView.LayoutManager layoutManager;
	protected RecyclerView recyclerView;
	// Declare ---------------------------------------------------------------

	// must override clickListener to create custom intent
	@Override
	public final void openPhoto(int position) {
		// The detail activity is looked up by class name at run time. If the class cannot be
		// found, the tap does nothing.
		try {
			Class<?> clazz = Class.forName("com.ixlerel.dev18615.app780571.Photogallery_1592227470_a52002f463_Content");
			final Intent intent = new Intent(this, clazz);
			// CLEAR_TOP reuses an existing instance of the detail activity, which receives the
			// tapped position as "index_position".
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			Navigator.open(this, intent);
		} catch ( ClassNotFoundException e) {
		}
	}


	/**
	 * Customize the existing behavior by adding our own.
	 */
	public final static class PhotoAdapter extends RecyclerView.Adapter {

		/**
		 * Thumbnail names come from a separate array; its entries are joined to the same gallery
		 * folder as the full-size photos.
		 */
		Resources resources;
		String[] photoFiles;
		private LayoutInflater inflater;
		private int thumbSize;
		private PhotoClickListener clickListener;

		// custom thumbnail system
		private ImageCache imageCache = null;
		int filesArrayId = R.array.Photogallery_1592227470_a52002f463_photo_index_files;

		public PhotoAdapter(Context context, int thumbSize, PhotoClickListener clickListener) {

			inflater = LayoutInflater.from(context);
			// Thumbnails come from the shared ImageCache instance, which the adapter queries on
			// each bind.
			imageCache = ImageCache.getInstance(context);
			resources = context.getResources();
			photoFiles = resources.getStringArray(filesArrayId);
			this.thumbSize = thumbSize;
			this.clickListener = clickListener;

		}

		@Override
		public final int getItemCount() {
			// One grid cell per entry in the thumbnail array.
			return photoFiles.length;
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			final View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.index_grid_entry, parent, false);

			return new ThumbnailHolder(view, thumbSize, this.clickListener);
		}

		// Custom bind, thumbnail loading system
		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Every holder is created by onCreateViewHolder as a ThumbnailHolder, so the cast
			// holds.
			ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;
			if (thumbnailHolder != null && thumbnailHolder.thumbnail != null) {
				String fileName = "Photogallery_1592227470_a52002f463/gallery_0/" + photoFiles[position]; // custom implementation resides here
				final ImageLoadCallback callback = new ImageLoadCallback(thumbnailHolder.thumbnail, fileName);
				// The view is tagged with the file it is waiting for before the cache lookup; the
				// callback gets the same view and name.
				thumbnailHolder.thumbnail.setTag(fileName);

				final BitmapDrawable drawable = imageCache.getDrawable(fileName, callback);

				// A non-null drawable means the cache could answer at once, so the image is set
				// now and the waiting tag is cleared.
				if (drawable != null) {
					thumbnailHolder.thumbnail.setImageDrawable(drawable);
					thumbnailHolder.thumbnail.setTag(null);
				}
			}
		}

		/**
		 * Handles taps by forwarding the adapter position and builds the long-press menu for one
		 * cell.
		 */
		public final static class ThumbnailHolder extends RecyclerView.ViewHolder implements
																				 View.OnClickListener,
																				 View.OnCreateContextMenuListener {

			ImageView thumbnail = null;

			// clickListener interface
			private PhotoClickListener listener;

			@Override
			public final void onClick(View v) {
				if (listener != null) {
					// getAdapterPosition can be RecyclerView.NO_POSITION for a holder being
					// removed, and that value is passed on unchanged.
					int position = getAdapterPosition(); // gets item position
					listener.openPhoto(position);
				}
			}

			public ThumbnailHolder(View itemView, int thumbSize, PhotoClickListener clickListener) {
				// clickListener interface
				super(itemView);
				this.listener = clickListener;
				itemView.setOnClickListener(ThumbnailHolder.this);

				// When both actions are disabled, no context menu listener is attached, so a long
				// press shows nothing.
				if (wallpaperEnabled || shareEnabled) {
					itemView.setOnCreateContextMenuListener(this);
				}

				// The thumbnail is forced to a square of thumbSize, the column width computed in
				// onCreate.
				thumbnail = itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null)
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
			}


			// Showing context menu on long click
			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				// The position becomes the item id of each menu entry, which onContextItemSelected
				// uses to find the photo.
				int imageId = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				// Group 1 and group 3 are the wallpaper and share ids that onContextItemSelected
				// switches on.
				if (wallpaperEnabled)
					menu.add(1, imageId, 0, R.string.photo_context_menu_wallpaper);
				if (shareEnabled)
					menu.add(3, imageId, 0, R.string.photo_context_menu_share);
			}
		}
	}

	/**
	 * Shares the asset through a content URI built from the app's asset provider authority and the
	 * asset path, wrapped in a chooser titled with the share string.
	 */
	private Intent createShareIntent(int position) {
		if (!shareEnabled) return null;

		// The type is always "image/jpeg", whatever the asset's own extension is.
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("image/jpeg");
		String photoPath = getPhotoPath(position);
		if (photoPath != "") {
			sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM,
					Uri.parse("content://com.ixlerel.dev18615.app780571.provider.FileAssetProvider/" + photoPath));
			sharingIntent = Intent.createChooser(sharingIntent, getString(R.string.share_using));
			return sharingIntent;
		}
		return null;
	}

	/**
	 * An inner class, so it reads and clears the activity's wallpaperPending flag; wallpaper
	 * changes made by other apps produce no toast.
	 */
	final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG)
						.show();
				wallpaperPending = false;
			}
		}
	}

	@Override
	protected final String getActivityType() {
		// Fixed type label returned to the base activity.
		return "Photo Index";
	}

	@Override
	protected final boolean isHomeActivity() {
		return false;
	}

	@Override
	public final String[] getActivityClasses() {
		// The class list comes from a string array resource, not from code.
		return this.getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getActivityTitle() {
		return this.getString(R.string.Photogallery_1592227470_a52002f463_activity_title);
	}

	@Override
	protected final void setContentLayout() {
		// Supplies the layout that onCreate searches for the recycler and content ad views.
		this.setContentView(R.layout.photo_index_main);
	}
}
