/*
 * Gives Glide the model loader for ThumbnailGlideParam models that yield ByteBuffer data; build
 * ignores multiFactory and returns a fresh, stateless ThumbnailModelLoader on each call.
 */
package app.thumbnail

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.quarolia.domain.model.locker.ThumbnailGlideParam
import java.nio.ByteBuffer

class ThumbnailLoaderFactory : ModelLoaderFactory<ThumbnailGlideParam, ByteBuffer> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ThumbnailGlideParam, ByteBuffer> {
        return ThumbnailModelLoader()
    }

    // Nothing to release
    override fun teardown() = Unit
}
