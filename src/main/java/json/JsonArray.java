/*
 * A JSON array backed by an ArrayList whose elements are JsonValue instances, possibly null.
 * unwrap converts it to a plain Java list. writeJson serializes it by handing each element to
 * JsonWriter.writeValue, with commas between elements.
 */
package json;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

public class JsonArray<V extends JsonValue> extends ArrayList<V> implements JsonValue {

    public JsonArray() {
    }

    public JsonArray(int capacity) {
        super(capacity);
    }

    @SafeVarargs
    public JsonArray(V... args) {
        super(args.length);
        for (V arg : args) add(arg);
    }

    public JsonArray(Collection<? extends V> src) {
        super(src);
    }

    //-------------------------------------------------------------------------
    //  JsonValue
    //-------------------------------------------------------------------------

    @Override
    public final Object unwrap() {
        int len = size();
        ArrayList<Object> r = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            // Null elements stay null in the result, and the others are replaced by their own
            // unwrap result, so a nested JsonArray becomes an ArrayList.
            r.add(JsonValue.unwrapNullable(get(i)));
        }
        return r;
    }

    @Override
    public final void writeJson(StringBuilder sb) throws IOException {
        sb.append('[');
        int max = size();
        if (max > 0) {
            int i = 0;
            // Each pass writes an element and breaks before the separator after the last one, so
            // two elements get exactly one comma; an empty array skips the loop and yields [].
            for (; ; ) {
                JsonWriter.writeValue(sb, get(i++));
                if (i >= max) break;
                sb.append(',');
            }
        }
        sb.append(']');
    }

    //-------------------------------------------------------------------------
    //  Object
    //-------------------------------------------------------------------------

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object obj) {
        if (obj == this) return true;
        // Any JsonArray is accepted whatever its element type, and elements are compared pairwise
        // in index order with Objects.equals, so a null element only matches null.
        if (!(obj instanceof JsonArray)) return false;
        JsonArray<V> array = (JsonArray<V>) obj;
        int size = size();
        if (size != array.size()) return false;
        for (int i = 0; i < size; i++) {
            if (!Objects.equals(get(i), array.get(i))) return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return toJsonString();
    }

    @Override
    public int hashCode() {
        int hash = 0, size = size();
        // XOR of element hashes ignores order, which stays consistent with equals because equal
        // arrays have equal elements at each index; an empty array hashes to 0.
        for (int i = 0; i < size; i++) hash ^= Objects.hashCode(get(i));
        return hash;
    }
}
