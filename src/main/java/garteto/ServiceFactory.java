package garteto;

import da.fire.service.R;

/** Builds the web API client on the base URL setting (string resource api_base_url). */
public final class ServiceFactory {
    public static ServiceFactory instance;

    public static ServiceFactory getInstance() {
        if (instance == null) {
            instance = new ServiceFactory();
        }
        return instance;
    }

    public final ApiService create() {
        return new ApiService(AppSettings.instance.getString(R.string.api_base_url));
    }
}
