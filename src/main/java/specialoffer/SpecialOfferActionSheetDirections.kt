/*
 * Declares no navigation actions: the class and its companion object are empty.
 */
package specialoffer

public class SpecialOfferActionSheetDirections {
    public companion object
}
