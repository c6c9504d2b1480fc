/*
 * An empty class implementing BuildVariantProvider, with an empty companion object.
 */
package defaults

class Defaults : BuildVariantProvider {

    companion object
}
