/*
 * A fragment that builds one detail page. Its arguments Bundle holds the asset path, title,
 * caption and caption flag, so they come back with the fragment after recreation. onCreateView
 * shows the photo straight from ImageCache when it is already cached; otherwise it tags the
 * ImageView and lets an ImageLoadCallback fill it later. The caption flag can change after the
 * view exists. setCaptionsVisible writes the new flag to the arguments, and showCaptions applies
 * it to the title and caption views.
 */
package com.ixlerel.dev18615.app780571;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/** One page of the detail screen: the photo, its title and its caption. */
public class PhotoViewerFragment extends Fragment {

    private static final String ARG_ASSET_PATH = "assetPath";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captionsVisible";

    private ImageCache imageCache;
    private TextView titleView;
    private TextView captionView;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean captionsVisible, ImageCache imageCache) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ASSET_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        // The cache is a plain field, not an argument, so a fragment recreated by the system
        // starts with it null.
        fragment.imageCache = imageCache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
        Bundle args = getArguments();
        // This falls back to the shared singleton whenever the field was not set through
        // newInstance, for example after recreation.
        if (imageCache == null) {
            imageCache = ImageCache.getInstance(getActivity());
        }
        String assetPath = args.getString(ARG_ASSET_PATH);
        ImageView photoView = view.findViewById(R.id.photo);
        // The tag must be set before the request, so a callback that arrives later can match it
        // against the asset path.
        photoView.setTag(assetPath);
        BitmapDrawable drawable = imageCache.getDrawable(assetPath, new ImageLoadCallback(photoView, assetPath));
        // A cache hit is shown at once, and the tag is cleared so no callback can replace the
        // photo afterwards.
        if (drawable != null) {
            photoView.setImageDrawable(drawable);
            photoView.setTag(null);
        }
        // A long press on the photo opens the activity's context menu, which offers Share and Set
        // as wallpaper.
        registerForContextMenu(photoView);

        titleView = view.findViewById(R.id.title);
        titleView.setText(args.getString(ARG_TITLE));
        captionView = view.findViewById(R.id.caption);
        captionView.setText(args.getString(ARG_CAPTION));
        // Applies the stored flag, so a page created while captions are off comes up hidden.
        showCaptions();
        return view;
    }

    /** Skips an unchanged flag unless forceSync is set. */
    public void setCaptionsVisible(boolean visible, boolean forceSync) {
        Bundle args = getArguments();
        // forceSync reapplies the flag even when it has not changed, for instance to bring views
        // in line with it again.
        if (visible == args.getBoolean(ARG_CAPTIONS_VISIBLE) && !forceSync) {
            return;
        }
        // The flag is written to the arguments even when the view does not exist yet, so
        // onCreateView picks it up later.
        args.putBoolean(ARG_CAPTIONS_VISIBLE, visible);
        showCaptions();
    }

    private void showCaptions() {
        // titleView is null until onCreateView has run. Before that point only the argument is
        // updated.
        if (titleView != null) {
            int visibility = getArguments().getBoolean(ARG_CAPTIONS_VISIBLE) ? View.VISIBLE : View.GONE;
            titleView.setVisibility(visibility);
            captionView.setVisibility(visibility);
        }
    }
}
