package garteto;

import kotlin.sequences.MainActivity2;

/** Stores the API's ad unit settings in the ad_unit row. */
public final class NativeAdConfigListener extends SingleObserver {
    public final MainActivity2 activity;

    public NativeAdConfigListener(MainActivity2 activity) {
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
