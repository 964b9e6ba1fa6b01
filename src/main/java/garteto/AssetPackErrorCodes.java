/*
 * Maps each asset pack error code to its constant name and its description in two static maps,
 * filled once when the class is initialized. Both maps share the same 14 keys: -1 to -7, -10 to
 * -15 and -100. Looking up any other code gives null.
 */
package garteto;

import java.util.HashMap;

/**
 * The asset pack error codes: a description and the constant's name for each.
 */
public final class AssetPackErrorCodes {
    /**
     * Lookups box the int to an Integer key, so descriptions.get(-2) finds the text stored for
     * PACK_UNAVAILABLE.
     */
    public static final HashMap<Integer, String> descriptions = new HashMap<>();
    public static final HashMap<Integer, String> constantNames = new HashMap<>();

    /**
     * Writes each code into both maps so their key sets stay alike. Adding a code already present
     * replaces its earlier name and description.
     */
    private static void add(final int code, final String name, final String description) {
        constantNames.put(code, name);
        descriptions.put(code, description);
    }

    static {
        add(-1, "APP_UNAVAILABLE", "The app asking for the pack could not be found.");
        add(-2, "PACK_UNAVAILABLE", "No asset pack of that name is offered for this app.");
        add(-3, "INVALID_REQUEST", "The request was malformed.");
        add(-4, "DOWNLOAD_NOT_FOUND", "No download exists for this request.");
        add(-5, "API_NOT_AVAILABLE", "Asset delivery is not supported on this device.");
        add(-6, "NETWORK_ERROR", "The pack details could not be fetched over the network.");
        add(-7, "ACCESS_DENIED", "The download is not allowed in the device's current state.");
        add(-10, "INSUFFICIENT_STORAGE", "There is not enough free storage for the download.");
        add(-11, "PLAY_STORE_NOT_FOUND", "The store app is missing or is not the genuine one.");
        add(-12, "NETWORK_UNRESTRICTED", "A cellular data confirmation was asked for, but no pack waits for Wi-Fi.");
        add(-13, "APP_NOT_OWNED", "No user on this device owns the app.");
        add(-14, "CONFIRMATION_NOT_REQUIRED", "A user confirmation was asked for, but no pack needs one.");
        add(-15, "UNRECOGNIZED_INSTALLATION", "The installed version of the app is not one the store knows.");
        add(-100, "INTERNAL_ERROR", "An unexpected error stopped the download.");
    }
}
