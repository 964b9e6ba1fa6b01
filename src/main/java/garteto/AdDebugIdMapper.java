/*
 * Maps a DebugIdSource to the id written to ad debug logs: an empty id gives an empty string,
 * otherwise the id is masked or passed through.
 */
package garteto;

import android.text.TextUtils;

import java.util.function.Function;

public final class AdDebugIdMapper implements Function<Object, Object> {
    public static final AdDebugIdMapper instance = new AdDebugIdMapper();

    @Override
    public final Object apply(Object obj) {
        DebugIdSource source = (DebugIdSource) obj;
        return TextUtils.isEmpty(source.id) ? "" : DebugSettings.shouldMaskIds() ? "fakeForAdDebugLog" : source.id;
    }
}
