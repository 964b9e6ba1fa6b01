package garteto;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.ReviewInfo;

/** In-app review client: asks for a review token, then shows the review flow with it. */
public final class ReviewManager {
    public final ContextProvider provider;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewManager(ContextProvider provider) {
        this.provider = provider;
    }

    /** Answers later on the main thread with a token for this app. */
    public final Task<ReviewInfo> requestReviewFlow() {
        final TaskCompletionSource<ReviewInfo> source = new TaskCompletionSource<>();
        final ReviewInfo info = new ReviewInfo(provider.getContext().getPackageName());
        handler.post(new Runnable() {
            @Override
            public void run() {
                source.setResult(info);
            }
        });
        return source.getTask();
    }

    /** Shows the review flow over the activity; marks the token used. Ends later on the main thread. */
    public final Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        info.launched = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                source.setResult(null);
            }
        });
        return source.getTask();
    }
}
