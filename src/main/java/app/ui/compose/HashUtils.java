/*
 * Static helpers that fold an Item's hash into an accumulator, and append an int and a char to a
 * builder.
 */
package app.ui.compose;

import com.quarolia.domain.model.items.Item;

public final class HashUtils {
    public static int combineHash(int hash, int multiplier, Item item) {
        return (item.hashCode() + hash) * multiplier;
    }

    public static String appendIntAndChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }
}
