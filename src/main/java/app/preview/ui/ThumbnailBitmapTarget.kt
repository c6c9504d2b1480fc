/*
 * Glide target for the downloads-folder copy. A decoded bitmap goes onto the fragment's
 * previewImage and moves the view model to LoadedLocally with no password. A failed load hands
 * over to sendOpenEvent.
 */
package app.preview.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolia.domain.model.locker.contentitem.LockerItem
import app.preview2.PasswordState

// Shows a downloaded image and falls back to opening the file when it can't be loaded
internal class ThumbnailBitmapTarget(
    private val fragment: PreviewItemFragment,
    private val item: LockerItem
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Any IllegalStateException raised while setting the bitmap or the state is swallowed, and
        // no fallback runs.
        try {
            with(fragment) {
                binding.previewImage.setImageBitmap(resource)
                viewModel.setState(
                    viewModel.state
                        .copy(stateStatus = PasswordState.LoadedLocally(null))
                )
            }
        } catch (e: IllegalStateException) {
            // ignored
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        fragment.sendOpenEvent(item)
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
