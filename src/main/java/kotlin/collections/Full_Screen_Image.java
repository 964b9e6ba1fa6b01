package kotlin.collections;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import da.fire.service.R;

import garteto.BaseActivity2;
import garteto.ImageRequest;
import garteto.ImageLoader;
import garteto.OnSwipeListener;

/**
 * Landscape slideshow over the URLs passed in the extras. It advances on a timer and on swipes,
 * and each swipe restarts the timer.
 */
public class Full_Screen_Image extends BaseActivity2 {
    public Full_Screen_Image activity;
    // Images urls slideshow
    public String[] imageUrls;
    // Images slideshow time in seconds
    public int slideshowSeconds = 2;
    // current imageview index
    public int currentIndex = 0;

    // imageview
    public ImageView imageView;

    // Handler that drives the slideshow
    public Handler handler;

    // Callback for slide-show
    public Runnable slideRunnable;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_activity_full_screen);
        activity = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Identifying the ImageView
        imageView = (ImageView) findViewById(R.id.image);
        imageView.setOnTouchListener(new OnSwipeListener(Full_Screen_Image.this) {
            @Override
            public final void onSwipePrevious() {
                currentIndex -= 1;
                // wrap around to the last image
                if (currentIndex < 0)
                    currentIndex = imageUrls.length - 1;
                ImageRequest im = ImageLoader.with(activity).load(imageUrls[currentIndex]);
                im.noFade = true;
                im.placeholder(R.drawable.loading);
                im.into(imageView, null);
                // Restarting after a manual swipe gives the new image a full interval before the
                // slideshow advances again.
                restartSlideshowTimer();
            }

            @Override
            public final void onSwipeNext() {
                currentIndex += 1;
                // If all images are visible once from start up to end : start from again beginning (0 index)
                if (currentIndex >= imageUrls.length)
                    currentIndex = 0;
                ImageRequest im = ImageLoader.with(activity).load(imageUrls[currentIndex]);
                im.noFade = true;
                im.placeholder(R.drawable.loading);
                im.into(imageView, null);
                restartSlideshowTimer();
            }
        });

        // Parse image urls from intent data
        Bundle bundle = getIntent().getExtras();
        // imageUrls must be non-empty. With zero entries the index resets to 0 and imageUrls[0]
        // throws.
        imageUrls = bundle.getStringArray("imageUrl");
        // A missing extra keeps the default of 2 seconds.
        slideshowSeconds = bundle.getInt("slideshow_seconds", slideshowSeconds);

        // Callback of image slide-show
        slideRunnable = new Runnable() {
            @Override
            public final void run() {
                // The index advances before loading, so the immediate first run shows imageUrls[1]
                // rather than [0] when there are two or more URLs.
                currentIndex += 1;
                // If all images are visible once from start up to end : start from again beginning (0 index)
                if (currentIndex >= imageUrls.length)
                    currentIndex = 0;
                ImageRequest im = ImageLoader.with(activity).load(imageUrls[currentIndex]);
                im.noFade = true;
                im.placeholder(R.drawable.loading);
                im.into(imageView, null);
                // The runnable reposts itself to keep looping. For example, 2 seconds gives a 2000
                // ms delay.
                handler.postDelayed(this, slideshowSeconds * 1000);
            }
        };

        // Instantiation Handler to start slideshow
        this.handler = new Handler();
        // start slideshow immediately
        handler.postDelayed(slideRunnable, 0L);
    }

    @Override
    protected void onDestroy() {
        // The slideshow stops with the screen.
        handler.removeCallbacks(slideRunnable);
        super.onDestroy();
    }

    public final void restartSlideshowTimer() {// stop previous timer (if any)
        // Removing the pending post first keeps a single chain running. Without it, each swipe
        // would start another loop and slides would advance more often.
        handler.removeCallbacks(slideRunnable);
        // Restart new handler for slide-show
        handler.postDelayed(slideRunnable, slideshowSeconds * 1000);
    }
}
