/*
 * Builds an exception whose message combines a numeric asset pack error code with the description
 * and documentation link from the AssetPackErrorCodes tables, and rejects code 0.
 */
package garteto;

import java.util.HashMap;

public final class AssetPackDownloadException extends StatusException {
    public AssetPackDownloadException(final int errorCode) {
        super(String.format("Asset Pack Download Error(%d): %s", errorCode, describe(errorCode)));
        // The message is formatted before this check, because super must run first, so code 0
        // still goes through describe before IllegalArgumentException is thrown.
        if (errorCode != 0) {
            return;
        }
        throw new IllegalArgumentException("errorCode should not be 0.");
    }

    // Description of the error code followed by a link to its documentation entry, or "" for unknown codes.
    private static String describe(final int errorCode) {
        final HashMap<Integer, String> descriptions = AssetPackErrorCodes.descriptions;
        final Integer key = errorCode;
        if (!descriptions.containsKey(key)) {
            return "";
        }
        final String description = descriptions.get(key);
        final String constantName = AssetPackErrorCodes.constantNames.get(key);
        return description
                + " (https://developer.android.com/reference/com/google/android/play/core/assetpacks/model/AssetPackErrorCode.html#"
                + constantName + ")";
    }
}
