/*
 * Downloads a bitmap from a URL on one shared background thread and hands it to an ImageView on
 * the main thread. with wraps a context and load wraps a URL in an ImageRequest. fetch tags the
 * view with its URL so a stale result is dropped.
 */
package garteto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads images from URLs into ImageViews off the main thread: with(context).load(url).into(view). */
public final class ImageLoader {
    /**
     * A single thread serves every ImageLoader, so downloads run one at a time in the order they
     * are queued.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public final ImageRequest load(String url) {
        return new ImageRequest(this, url);
    }

    // Fetches the image; the view gets it only if it still waits for this URL (a later load wins).
    public final void fetch(final String url, final ImageView target, final Runnable callback) {
        // The tag is set on the calling thread before the work is queued, so the main-thread check
        // below always compares against the newest URL.
        target.setTag(url);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // A bad URL, network error or read error leaves bitmap null. decodeStream also
                // returns null for data it can't decode.
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception ignored) {
                    // The placeholder stays.
                }
                final Bitmap loaded = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // callback runs only when the image is actually shown: not on a failed
                        // download, and not when the view's tag has moved to another URL.
                        if (loaded != null && url.equals(target.getTag())) {
                            target.setImageBitmap(loaded);
                            if (callback != null) callback.run();
                        }
                    }
                });
            }
        });
    }
}
