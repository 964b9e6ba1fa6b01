/*
 * Handles the review request for MainActivity. A successful task's token is saved on the activity
 * and used at once to launch the review flow, which ends in a ReviewFlowListener. Failure leaves
 * everything untouched.
 */
package garteto;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import kotlin.sequences.MainActivity;

/** Keeps the token that the review request delivered and launches the review flow with it. */
public final class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {
    public final MainActivity activity;

    public ReviewRequestListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // Set before launching because the launch reads activity.reviewInfo.
            activity.reviewInfo = task.getResult();
            activity.reviewManager.launchReviewFlow(activity, activity.reviewInfo).addOnCompleteListener(new ReviewFlowListener(activity));
        }
    }
}
