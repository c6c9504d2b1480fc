/*
 * An abstract base for JSON numbers that adds to Number a BigDecimal conversion and per-type
 * equality tests, which the subclasses' equals methods call on each other.
 */
package json;

import java.math.BigDecimal;

/**
 * JSON number
 */
public abstract class JsonNumber extends Number implements JsonValue {

    public abstract BigDecimal toBigDecimal();

    public abstract boolean equalsInt(int value);

    public abstract boolean equalsLong(long value);

    public abstract boolean equalsFloat(float value);

    public abstract boolean equalsDouble(double value);

    public abstract boolean equalsBigDecimal(BigDecimal value);

}
