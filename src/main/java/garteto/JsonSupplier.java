package garteto;

import java.util.Objects;

import org.json.JSONObject;

public final class JsonSupplier implements InstanceFactory {
    public final JsonHolder source;

    @Override
    public final Object create() {
        // The holder's value must be a JSONObject, or the cast throws. The value is passed to
        // Objects.requireNonNull before being returned.
        JSONObject json = (JSONObject) this.source.value;
        Objects.requireNonNull(json);
        return json;
    }

    public JsonSupplier(JsonHolder source) {
        this.source = source;
    }
}
