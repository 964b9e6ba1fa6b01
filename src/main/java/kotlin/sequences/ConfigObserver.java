package kotlin.sequences;

import garteto.AppConfig;
import garteto.MoreInfoRecord;
import garteto.SingleObserver;

/** Stores the API's config (developer, more-apps mode, ticker text) in the more_info row. */
public final class ConfigObserver extends SingleObserver {
    public final MainActivity activity;

    public ConfigObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object value) {
        AppConfig config = (AppConfig) value;
        if (config.getStatus().equals("true")) {
            activity.databaseHelper.updateMoreInfo((MoreInfoRecord) config.getData().get(0));
        }
    }

    /** The stored more_info row stays. */
    @Override
    public void onError(Throwable e) {
    }
}
