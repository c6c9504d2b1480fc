package json;

import java.io.IOException;

/**
 * Writes values inside JSON containers, where an entry may be null.
 */
final class JsonWriter {

    private JsonWriter() {
    }

    static void writeValue(StringBuilder sb, JsonValue value) throws IOException {
        if (value == null) {
            sb.append("null");
        } else {
            value.writeJson(sb);
        }
    }
}
