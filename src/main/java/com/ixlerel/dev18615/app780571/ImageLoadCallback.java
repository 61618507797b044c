/*
 * Pairs an ImageView with the asset it was asked to show. The view's tag records the file the view
 * wants now, and a load is applied only if its file name still matches that tag.
 */
package com.ixlerel.dev18615.app780571;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/** Shows a loaded photo on its view, unless the view has been given another photo meanwhile. */
public class ImageLoadCallback {

    private final ImageView imageView;
    private final String fileName;

    public ImageLoadCallback(ImageView imageView, String fileName) {
        this.imageView = imageView;
        this.fileName = fileName;
    }

    public void onImageLoaded(BitmapDrawable drawable) {
        // The tag is compared with equals, so a null tag never matches. For example, with the tag
        // set to ".../green.jpg", a callback for ".../red.jpg" is ignored.
        if (fileName.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
            // Clearing the tag marks the view as filled, so any later callback for the same view
            // is ignored.
            imageView.setTag(null);
        }
    }
}
