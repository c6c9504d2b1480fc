/*
 * Provides one shared callback that does nothing, for any place expecting () -> Unit.
 */
package app.share.link2

internal object EmptyAction : () -> Unit {
  override fun invoke() {
  }
}
