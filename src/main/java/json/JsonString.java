/*
 * An immutable JSON string that stores a String snapshot of any CharSequence and acts as a
 * CharSequence itself by delegating to that text. writeJson emits the text quoted with JSON
 * escapes. toString and unwrap return the raw text. Equality and hashing follow the text alone.
 */
package json;

import java.io.IOException;
import java.util.Objects;

import util.Digits;

public class JsonString implements JsonValue, CharSequence {

    public final String text;

    public JsonString(CharSequence text) {
        // Null text is rejected up front; calling toString turns a mutable source such as a
        // StringBuilder into a fixed String, so later changes to the source are not seen.
        Objects.requireNonNull(text);
        this.text = text.toString();
    }

    //-------------------------------------------------------------------------
    //  CharSequence
    //-------------------------------------------------------------------------

    @Override
    public final char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public final int length() {
        return text.length();
    }

    @Override
    public final CharSequence subSequence(int beginIndex, int endIndex) {
        return text.subSequence(beginIndex, endIndex);
    }

    //-------------------------------------------------------------------------
    //  JsonValue
    //-------------------------------------------------------------------------

    @Override
    public final Object unwrap() {
        return text;
    }

    @Override
    public final void writeJson(StringBuilder sb) throws IOException {
        sb.append('"');
        String s = this.text;
        int length = s.length();
        for (int i = 0; i < length; i++) {
            char c = s.charAt(i);
            // Quote and backslash must be tested before the printable range check, because that
            // range contains both characters.
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c >= 32 && c < 127) {
                sb.append(c);
            } else if (c == '\b') {
                sb.append('\\').append('b');
            } else if (c == '\f') {
                sb.append('\\').append('f');
            } else if (c == '\n') {
                sb.append('\\').append('n');
            } else if (c == '\r') {
                sb.append('\\').append('r');
            } else if (c == '\t') {
                sb.append('\\').append('t');
            } else {
                sb.append('\\').append('u');
                Digits.appendHex(sb, c);
            }
        }
        sb.append('"');
    }

    //-------------------------------------------------------------------------
    //  Object
    //-------------------------------------------------------------------------

    @Override
    public final String toString() {
        // This returns the raw text without quotes, unlike the other JsonValue types, whose
        // toString gives JSON text; use toJsonString for the quoted, escaped form.
        return text;
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || obj instanceof JsonString && text.equals(((JsonString) obj).text);
    }
}
