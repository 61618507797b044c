/*
 * Decodes photo assets off the main thread and keeps the results in memory, keyed by asset path.
 * The cache is one instance for the whole process. A call either returns a drawable that is
 * already cached or queues a decode on a single background thread. The decoded drawable is then
 * posted back to the main thread, where it is stored and handed to an ImageLoadCallback. Entries
 * are never removed.
 */
package com.ixlerel.dev18615.app780571;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The photo image cache that the grid and the detail pages share. */
public final class ImageCache {

    /**
     * The process-wide instance, created on the first getInstance call.
     */
    private static ImageCache instance;

    private final Resources resources;
    private final Map<String, BitmapDrawable> cache = new HashMap<>();
    /**
     * A single worker thread, so decodes run one at a time in the order they were requested.
     */
    private final Executor decoder = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageCache(Context context) {
        // Only the application context's Resources are kept, so the singleton holds no reference
        // to the activity that first asked for it.
        resources = context.getApplicationContext().getResources();
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache(context);
        }
        return instance;
    }

    /**
     * Returns the cached drawable, or null after starting to decode the asset; the decoded
     * drawable is cached and handed to the callback on the main thread.
     */
    public BitmapDrawable getDrawable(final String assetPath, final ImageLoadCallback callback) {
        // Two requests for the same path made before its decode finishes both miss here and both
        // decode. The later put replaces the earlier drawable.
        BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = resources.getAssets().open(assetPath)) {
                    // Both the asset stream and the decode run on the worker thread. The stream is
                    // closed by try-with-resources.
                    final BitmapDrawable drawable = new BitmapDrawable(resources, BitmapFactory.decodeStream(in));
                    // The map write and the callback both happen on the main thread, so views are
                    // touched only from there.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cache.put(assetPath, drawable);
                            callback.onImageLoaded(drawable);
                        }
                    });
                } catch (IOException e) {
                    // A path that fails to open never reaches the callback. The view stays without
                    // a photo, and the next request for that path tries again.
                    e.printStackTrace();
                }
            }
        });
        // null tells the caller to wait for the callback instead of showing anything now.
        return null;
    }
}
