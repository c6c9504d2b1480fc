/*
 * An immutable JSON integer holding a long, exposed through the Number conversions and the
 * JsonNumber equality checks. It writes the value as decimal digits through Digits.appendLong.
 * equals defers to the other number's equalsLong, so one numeric value can match differently typed
 * JsonNumber objects.
 */
package json;

import java.io.IOException;
import java.math.BigDecimal;

import util.Digits;

/**
 * JSON number long integer value
 */
public class JsonLong extends JsonNumber {

    public final long value;

    static {
        new JsonLong(0L);
    }

    public JsonLong(long value) {
        this.value = value;
    }

    //-------------------------------------------------------------------------
    //  Number
    //-------------------------------------------------------------------------

    @Override
    public final int intValue() {
        // The narrowing cast keeps only the low 32 bits, so values outside int range wrap, e.g.
        // 4294967297 becomes 1.
        return (int) value;
    }

    @Override
    public final long longValue() {
        return value;
    }

    @Override
    public final float floatValue() {
        return value;
    }

    @Override
    public final double doubleValue() {
        return value;
    }

    @Override
    public final boolean equalsInt(int value) {
        return value == this.value;
    }

    @Override
    public final boolean equalsLong(long value) {
        return value == this.value;
    }

    @Override
    public final boolean equalsFloat(float value) {
        // The long is widened to float for this comparison, so large longs that differ only in low
        // bits can all compare equal to the same float.
        return value == this.value;
    }

    @Override
    public final boolean equalsDouble(double value) {
        return (double) value == this.value;
    }

    @Override
    public final BigDecimal toBigDecimal() {
        return BigDecimal.valueOf(value);
    }

    @Override
    public final boolean equalsBigDecimal(BigDecimal value) {
        // compareTo ignores scale, so a BigDecimal of 5.00 matches a value of 5.
        return value.compareTo(BigDecimal.valueOf(this.value)) == 0;
    }

    //-------------------------------------------------------------------------
    //  JsonValue
    //-------------------------------------------------------------------------

    @Override
    public final Object unwrap() {
        return value;
    }

    @Override
    public final void writeJson(StringBuilder sb) throws IOException {
        long v = value;
        if (v < 0) {
            // Negating Long.MIN_VALUE overflows back to itself, so its digits have to be written
            // as a literal instead of being computed.
            if (v == 0x8000_0000_0000_0000L) {
                // only value without valid absolute number
                sb.append("-9223372036854775808");
            } else {
                // For every other negative, -v is positive, so appendLong only ever receives a
                // non-negative value and the sign is written separately.
                sb.append('-');
                Digits.appendLong(sb, -v);
            }
        } else {
            Digits.appendLong(sb, v);
        }
    }

    //-------------------------------------------------------------------------
    //  Object
    //-------------------------------------------------------------------------

    @Override
    public final String toString() {
        return toJsonString();
    }

    @Override
    public int hashCode() {
        // This uses the low 32 bits of the value. JsonZero also hashes to 0, which agrees with
        // JsonLong(0), since the two are equal.
        return (int) value;
    }

    @Override
    public boolean equals(Object obj) {
        // Because this defers to equalsLong on the other object, JsonLong(0) equals
        // JsonZero.INSTANCE.
        return obj == this || obj instanceof JsonNumber && ((JsonNumber) obj).equalsLong(value);
    }
}
