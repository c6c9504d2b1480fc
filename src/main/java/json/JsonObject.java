/*
 * A JSON object stored as an ArrayMap from string keys to JsonValue, keeping entries in the order
 * of the inherited entries list. unwrap copies it into an ArrayMap of plain Java values. writeJson
 * serializes each entry as an escaped, quoted key, then a colon, then the value written by
 * JsonWriter.writeValue. Iterating the object yields its keys. equals and hashCode ignore entry
 * order.
 */
package json;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import util.ArrayMap;
import util.Digits;

public class JsonObject<V extends JsonValue> extends ArrayMap<String, V>
        implements JsonValue, Iterable<String> {

    public JsonObject() {
    }

    public JsonObject(JsonObject<V> src) {
        super(src);
    }

    public JsonObject(Map<String, ? extends V> src) {
        super(src);
    }

    public JsonObject(int capacity) {
        super(capacity);
    }

    //-------------------------------------------------------------------------
    //  JsonValue
    //-------------------------------------------------------------------------

    @Override
    public final Object unwrap() {
        // Reading the inherited entries list directly walks the pairs in stored order, so the copy
        // keeps that order; null values stay null.
        ArrayList<Node<String, V>> as = entries;
        int len = as.size();
        ArrayMap<String, Object> r = new ArrayMap<>(len);
        for (int i = 0; i < len; i++) {
            Node<String, V> entry = as.get(i);
            r.put(entry.key, JsonValue.unwrapNullable(entry.value));
        }
        return r;
    }

    @Override
    public final void writeJson(StringBuilder sb) throws IOException {
        sb.append('{');
        ArrayList<Node<String, V>> as = entries;
        int max = as.size();
        if (max > 0) {
            int i = 0;
            for (; ; ) {
                // i is incremented here so that the later i >= max check breaks after the last
                // entry without writing a trailing comma.
                Node<String, V> entry = as.get(i++);
                sb.append('"');
                // write the key with JSON escapes
                String key = entry.key;
                int length = key.length();
                for (int j = 0; j < length; j++) {
                    char c = key.charAt(j);
                    String escaped;
                    if (c == '"') {
                        escaped = "\\\"";
                    } else if (c == '\\') {
                        escaped = "\\\\";
                    } else if (c >= ' ' && c < 127) {
                        escaped = null;
                    } else if (c == '\b') {
                        escaped = "\\b";
                    } else if (c == '\f') {
                        escaped = "\\f";
                    } else if (c == '\n') {
                        escaped = "\\n";
                    } else if (c == '\r') {
                        escaped = "\\r";
                    } else if (c == '\t') {
                        escaped = "\\t";
                    } else {
                        StringBuilder hex = new StringBuilder("\\u");
                        // appendHex declares IOException, but here it writes into an in-memory
                        // StringBuilder, so the exception is caught and ignored.
                        try {
                            if (Character.isBmpCodePoint(c)) {
                                Digits.appendHex(hex, c);
                            } else {
                                Digits.appendHex(hex, Character.highSurrogate(c));
                                hex.append("\\u");
                                Digits.appendHex(hex, Character.lowSurrogate(c));
                            }
                        } catch (IOException ignored) {
                        }
                        escaped = hex.toString();
                    }
                    if (escaped != null) {
                        sb.append(escaped);
                    } else {
                        sb.append(c);
                    }
                }
                sb.append('"').append(':');
                // Values go through JsonWriter.writeValue, just as JsonArray elements do.
                JsonWriter.writeValue(sb, entry.value);
                if (i >= max) break;
                sb.append(',');
            }
        }
        sb.append('}');
    }

    //-------------------------------------------------------------------------
    //  Iterable
    //-------------------------------------------------------------------------

    @Override
    public final Iterator<String> iterator() {
        // Iterating a JsonObject yields its keys in stored order, through the inherited KeySet
        // view.
        return new KeySet().iterator();
    }

    //-------------------------------------------------------------------------
    //  Object
    //-------------------------------------------------------------------------

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof JsonObject)) return false;
        JsonObject<V> object = (JsonObject<V>) obj;
        ArrayList<Node<String, V>> entries = this.entries;
        // The sizes must match, and then every entry of this object must find an equal value under
        // the same key in the other, regardless of position.
        if (entries.size() != object.entries.size()) return false;
        for (Node<String, V> x : entries) {
            // get returns null both for a missing key and for a key mapped to null, so a null
            // value also needs containsKey to confirm that the key exists.
            if (!Objects.equals(x.value, object.get(x.key))
                    || x.value == null && !object.containsKey(x.key)) return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return toJsonString();
    }

    @Override
    public int hashCode() {
        ArrayList<Node<String, V>> entries = this.entries;
        int size = entries.size();
        int h = 0;
        // XOR over each entry's hashCode makes the result independent of entry order, matching
        // equals; an empty object hashes to 0.
        for (int i = 0; i < size; i++) h ^= entries.get(i).hashCode();
        return h;
    }
}
