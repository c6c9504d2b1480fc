/*
 * A non-generic JsonObject whose values may be any JsonValue, with constructors that simply
 * forward to the matching JsonObject ones.
 */
package json;

import java.util.Map;

public class JsonObjectImpl extends JsonObject<JsonValue> {

    public JsonObjectImpl() {
    }

    public JsonObjectImpl(Map<String, JsonValue> src) {
        super(src);
    }

    public JsonObjectImpl(int capacity) {
        super(capacity);
    }

    public JsonObjectImpl(JsonObjectImpl src) {
        super(src);
    }
}
