package garteto;

/** Loads an RTB ad through a mediation adapter and builds the loaded ad. */
public interface RtbAdapterLoader {
    void loadBannerAd(AdRequestContext request, AdResponseInfo response, AdapterContainer container) throws AdapterException;

    Object buildRtbBannerAd(AdRequestContext request, AdResponseInfo response, AdapterContainer container) throws AdapterException, AdLoadException;
}
