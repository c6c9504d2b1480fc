/*
 * Maps each ThumbnailGlideParam to a cache key plus a ThumbnailLoader that fetches its bytes.
 */
package app.thumbnail

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import com.quarolia.domain.model.locker.ThumbnailGlideParam
import java.nio.ByteBuffer

class ThumbnailModelLoader : ModelLoader<ThumbnailGlideParam, ByteBuffer> {
    override fun handles(model: ThumbnailGlideParam): Boolean = true

    override fun buildLoadData(
        model: ThumbnailGlideParam,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<ByteBuffer> {
        // The key is fileId alone, so params sharing a fileId share a cached result; width, height
        // and options are unused.
        return ModelLoader.LoadData(
            ObjectKey(model.fileId),
            ThumbnailLoader(model)
        )
    }
}
