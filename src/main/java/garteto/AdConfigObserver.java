package garteto;

import kotlin.sequences.MainActivity;

/** Stores the API's ad unit settings in the ad_unit row. */
public final class AdConfigObserver extends SingleObserver {
    public final MainActivity activity;

    public AdConfigObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object value) {
        ApiResponse response = (ApiResponse) value;
        if (response.getStatus().equals("true")) {
            activity.databaseHelper.updateAdUnit((AdUnitRecord) response.getData().get(0));
        }
    }

    /** The stored ad_unit row stays. */
    @Override
    public void onError(Throwable e) {
    }
}
