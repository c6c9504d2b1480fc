/*
 * Routes each new text to one of two callbacks: when isSubmit accepts it, onSubmit receives
 * toSubmitted's result; otherwise onChange receives the raw text.
 */
package app.settingsui

internal class QueryChangeHandler(
    private val isSubmit: Function1<String, Boolean>,
    private val onSubmit: Function1<String, kotlin.Unit>,
    private val toSubmitted: Function1<String, String>,
    private val onChange: Function1<String, kotlin.Unit>
) : Function1<String, kotlin.Unit> {
    public override operator fun invoke(newText: String) {
        if(isSubmit.invoke(newText)) {
        // Only the submit branch transforms the text; onChange always sees it unchanged.
        val submitted = toSubmitted.invoke(newText)
        onSubmit.invoke(submitted)
        }
        else {
        onChange.invoke(newText)
        }
        return kotlin.Unit
    }
}
