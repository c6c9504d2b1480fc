/*
 * A JSON number fixed at zero: every Number conversion and equality test gives a constant answer,
 * and it writes the single character 0. INSTANCE provides a shared object, but the public
 * constructor also allows separate instances, which all compare equal.
 */
package json;

import java.io.IOException;
import java.math.BigDecimal;

public class JsonZero extends JsonNumber {

    public static final JsonZero INSTANCE = new JsonZero();

    public JsonZero() {
    }

    //-------------------------------------------------------------------------
    //  Number
    //-------------------------------------------------------------------------

    @Override
    public final int intValue() {
        return 0;
    }

    @Override
    public final long longValue() {
        return 0;
    }

    @Override
    public final float floatValue() {
        return 0;
    }

    @Override
    public final double doubleValue() {
        return 0;
    }

    @Override
    public final boolean equalsInt(int value) {
        return value == 0;
    }

    @Override
    public final boolean equalsLong(long value) {
        return value == 0;
    }

    @Override
    public final boolean equalsFloat(float value) {
        return value == 0;
    }

    @Override
    public final boolean equalsDouble(double value) {
        return value == 0;
    }

    @Override
    public final BigDecimal toBigDecimal() {
        return BigDecimal.ZERO;
    }

    @Override
    public final boolean equalsBigDecimal(BigDecimal value) {
        // compareTo ignores scale, so a BigDecimal of 0.00 also matches.
        return value.compareTo(BigDecimal.ZERO) == 0;
    }

    //-------------------------------------------------------------------------
    //  JsonValue
    //-------------------------------------------------------------------------

    @Override
    public final Object unwrap() {
        // Autoboxes to Integer 0, whereas JsonLong unwraps to a Long.
        return 0;
    }

    @Override
    public final void writeJson(StringBuilder sb) throws IOException {
        sb.append('0');
    }

    @Override
    public final String toJsonString() {
        // The text is fixed, so this skips the StringBuilder that the default method would
        // allocate.
        return "0";
    }

    //-------------------------------------------------------------------------
    //  Object
    //-------------------------------------------------------------------------

    @Override
    public final String toString() {
        return "0";
    }

    @Override
    public final int hashCode() {
        // Zero matches JsonLong(0).hashCode(), and JsonLong(0) equals this object.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any JsonNumber whose equalsInt(0) is true counts as equal, so separate JsonZero objects
        // and JsonLong(0) all equal this one.
        return obj == this || obj instanceof JsonNumber && ((JsonNumber) obj).equalsInt(0);
    }
}
