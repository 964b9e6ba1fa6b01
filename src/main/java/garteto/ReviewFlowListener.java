package garteto;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** End of the review flow: whatever the user did, the screen goes on as before. */
public final class ReviewFlowListener implements OnCompleteListener<Void> {
    public final Activity activity;

    public ReviewFlowListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Void> task) {
    }
}
