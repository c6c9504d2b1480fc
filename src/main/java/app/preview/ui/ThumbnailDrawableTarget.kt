/*
 * Glide target for the cached copy. The drawable goes onto previewImage and moves the view model
 * to Loaded with no password, which makes loadPreview load the same file into previewImage once
 * more. A failed load falls back to sendOpenEvent.
 */
package app.preview.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolia.domain.model.locker.contentitem.LockerItem
import app.preview2.PasswordState

// Shows a cached image and falls back to opening the file when it can't be loaded
internal class ThumbnailDrawableTarget(
    private val fragment: PreviewItemFragment,
    private val item: LockerItem
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // An IllegalStateException raised while setting the image or the state is ignored.
        try {
            with(fragment) {
                binding.previewImage.setImageDrawable(resource)
                viewModel.setState(
                    viewModel.state
                        .copy(stateStatus = PasswordState.Loaded(null))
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
