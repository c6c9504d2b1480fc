/*
 * Common contract for JSON values: unwrap converts to plain Java objects, writeJson appends JSON
 * text, and toJsonString builds that text into a new string.
 */
package json;

import java.io.IOException;
import java.io.Serializable;

public interface JsonValue extends Serializable {

    static Object unwrapNullable(JsonValue value) {
        return value == null ? null : value.unwrap();
    }

    Object unwrap();

    void writeJson(StringBuilder sb) throws IOException;

    default String toJsonString() {
        StringBuilder sb = new StringBuilder(12);
        try {
            writeJson(sb);
        } catch (IOException ignored) {
        }
        return sb.toString();
    }
}
