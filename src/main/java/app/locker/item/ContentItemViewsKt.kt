/*
 * Draws the subtitle, thumbnail and trailing-action parts of a content row or grid cell. Each part
 * is chosen from the item's concrete type (FileItem, LockerItem or anything else) and, for files,
 * from its SyncDataStatus. ItemSubtitle builds a one-line caption and hands it to
 * ItemSubtitleText. ItemThumbnail shows a progress ring, a Glide-loaded thumbnail or a fixed
 * drawable. ItemTrailingActions shows a menu icon, a close icon or a checkbox and reports taps
 * through the caller's callbacks. The functions keep no state of their own and read only their
 * parameters and the LocalAppColors and LocalAppTypography composition locals.
 */
package app.locker.item

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.GlideSubcomposition
import com.bumptech.glide.integration.compose.RequestState
import com.bumptech.glide.integration.compose.placeholder
import com.google.android.material.checkbox.MaterialCheckBox
import com.quarolia.domain.model.locker.ThumbnailGlideParam
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.sync.SyncDataStatus
import icons.fileTypeIcon
import app.theme.LocalAppColors
import app.theme.LocalAppTypography

@Composable
fun ItemSubtitle(
    modifier: Modifier,
    item: ContentItem,
    progress: Int
) {
    // Only FileItem captions depend on sync status. Every other item shows size and modification
    // time, or a fixed notice when it is an outdated LockerItem.
    if (item is FileItem) {
        var color = LocalAppColors.current.secondaryText
        // Declared without a value and assigned exactly once in each branch of the when below,
        // which the compiler checks before the string is used.
        val string: String
        when (item.status) {
            SyncDataStatus.IN_PROGRESS -> {
                color = LocalAppColors.current.accent
                // A progress of exactly 100 selects a different string resource than partial
                // progress, though both are formatted with the percentage.
                if (progress == 100) {
                    string = stringResource(2132018042, progress)
                } else {
                    string = stringResource(2132018043, progress)
                }
            }

            SyncDataStatus.PENDING -> {
                color = LocalAppColors.current.accent
                string = stringResource(2132018044)
            }

            SyncDataStatus.COMPLETE -> {
                color = LocalAppColors.current.secondaryText
                // An empty modtime yields an empty status part, so the final caption then carries
                // only the file size through the outer resource.
                string = if (item.modtime.isNotEmpty())
                    " \u2022 " + item.modtime else ""
            }

            else -> {
                // Any status other than IN_PROGRESS, PENDING or COMPLETE is drawn in the error
                // colour, with the message picked from item.error.
                color = LocalAppColors.current.error
                // The message depends on the item's error code
                when (item.error) {
                    100 -> {
                        string = stringResource(2132018041)
                    }
                    200 -> {
                        // This resource is formatted with the fixed argument 8 rather than with
                        // any value from the item.
                        string = stringResource(2132018040, 8)
                    }
                    else -> {
                        // Error codes other than 100 and 200, including zero, fall back to this
                        // general resource.
                        string = stringResource(2132018039)
                    }
                }
            }
        }
        // File size and the status text built above are combined through one formatted resource
        // into the single caption line.
        ItemSubtitleText(
            modifier,
            stringResource(2132018144, item.fileSize, string),
            color
        )
    } else {
        // An outdated LockerItem replaces size and time entirely. Otherwise, for example, fileSize
        // "2 MB" with modtime "today" gives "2 MB • today", and an empty modtime gives just "2
        // MB".
        val subtitle = if (item is LockerItem && item.isOutdated)
            stringResource(2132017622) else
            "%s%s".format(item.fileSize, if (item.modtime.isNotEmpty())
            " \u2022 " + item.modtime else "")
        ItemSubtitleText(
            modifier, subtitle,
            LocalAppColors.current.secondaryText
        )
    }
}

@Composable
fun ItemSubtitleText(
    modifier: Modifier,
    text: String,
    color: Color
) {
    // maxLines = 1 keeps every caption, including long error messages, on a single line.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        maxLines = 1,
        style = LocalAppTypography.current.caption
    )
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ItemThumbnail(
    modifier: Modifier,
    item: ContentItem,
    itemsCount: Int,
    thumbnailSize: Dp = 32.dp,
    isGrid: Boolean = false
) {
    when {
        // LockerItem is tested before FileItem, and any item that is neither falls through to the
        // folder-style branch at the end.
        item is LockerItem -> {
            // In grid mode a fixed 100 by 100 dp size is placed ahead of the caller's modifier, so
            // the caller's modifiers are applied after it.
            val lockerModifier = if (isGrid) Modifier.size(
                100.dp, 100.dp
            ).then(modifier) else modifier
            Image(
                painter = painterResource(2131231101),
                contentDescription = null,
                modifier = lockerModifier,
                contentScale = ContentScale.Crop
            )
        }
        item is FileItem -> {
            when (item.status) {
                SyncDataStatus.IN_PROGRESS -> {
                    // itemsCount is read here as a percentage, so 40 gives a target of 0.4. At 0
                    // or 100 an indeterminate spinner is shown instead of a determinate ring.
                    if (itemsCount != 0 && itemsCount != 100) {
                        // Each new target is animated from the previous value over 500 ms with
                        // linear easing, so the ring moves smoothly between progress updates
                        // instead of jumping.
                        val animatedProgress by animateFloatAsState(
                            targetValue = itemsCount / 100f,
                            animationSpec = tween(500, easing = LinearEasing),
                            label = ""
                        )
                        Box(modifier = modifier, contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(
                                progress = animatedProgress,
                                modifier = Modifier.size(thumbnailSize),
                                color = LocalAppColors.current.accent
                            )
                        }
                    } else {
                        Box(modifier = modifier, contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(thumbnailSize),
                                color = LocalAppColors.current.accent
                            )
                        }
                    }
                }

                SyncDataStatus.PENDING -> {
                    // A pending file has no progress value, so it always gets the indeterminate
                    // spinner.
                    Box(modifier = modifier, contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(thumbnailSize),
                            color = LocalAppColors.current.accent
                        )
                    }
                }

                SyncDataStatus.COMPLETE -> {
                    // Grid mode uses GlideSubcomposition so a 100 dp file-type icon can be shown
                    // both while loading and on failure. List mode uses GlideImage with that icon
                    // only as the loading placeholder.
                    if (isGrid) {
                        // The 3 dp rounded clip is applied to the caller's modifier, so the loaded
                        // thumbnail and the fallback icon are both clipped.
                        val clippedModifier = modifier.clip(RoundedCornerShape(3.dp))
                        GlideSubcomposition(
                            model = ThumbnailGlideParam(item.id, item.title, item.thumbnail),
                            modifier = clippedModifier
                        ) {
                            // state and painter come from the subcomposition scope and change as
                            // the Glide request moves from loading to success or failure.
                            when (state) {
                                RequestState.Loading, RequestState.Failure -> {
                                    Box(
                                        modifier = Modifier.fillMaxSize(),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Image(
                                            painter = painterResource(fileTypeIcon(item.title)),
                                            contentDescription = null,
                                            modifier = Modifier.size(100.dp, 100.dp),
                                            contentScale = ContentScale.Crop
                                        )
                                    }
                                }
                                is RequestState.Success -> {
                                    Image(
                                        painter = painter,
                                        contentDescription = null,
                                        contentScale = ContentScale.Crop
                                    )
                                }
                            }
                        }
                    } else {
                        val clippedModifier = modifier.clip(RoundedCornerShape(3.dp))
                        val param = ThumbnailGlideParam(
                            item.id,
                            item.title,
                            item.thumbnail
                        )
                        val contentScale = ContentScale.Crop
                        val iconRes = fileTypeIcon(item.title)
                        // Only a loading placeholder is passed here, so no separate drawable is
                        // given for a failed load.
                        GlideImage(
                            model = param,
                            contentDescription = null,
                            modifier = clippedModifier,
                            contentScale = contentScale,
                            loading = placeholder(iconRes)
                        )
                    }
                }
                else -> {
                    // Any file status other than IN_PROGRESS, PENDING or COMPLETE shows one fixed
                    // drawable.
                    Image(
                        painter = painterResource(2131231076),
                        contentDescription = null,
                        modifier = modifier,
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
        else -> {
            val folderModifier = if (isGrid) Modifier.size(
                100.dp, 100.dp
            ).then(modifier) else modifier

            // The drawable depends on item.itemsCount, the item's own property, and not on the
            // itemsCount parameter that sets the progress ring. A positive count selects one icon,
            // and zero or a negative count selects the other.
            Image(
                painter = painterResource(
                    if (item.itemsCount > 0) {
                        2131231083
                    } else 2131231087
                ),
                contentDescription = null,
                modifier = folderModifier,
                contentScale = ContentScale.Crop
            )
        }
    }
}

@Composable
fun ItemTrailingActions(
    modifier: Modifier,
    isGrid: Boolean,
    isChecked: Boolean,
    item: ContentItem,
    onItemClick: (ContentItem) -> Unit,
    onMoreClick: (ContentItem) -> Unit,
    onCloseClick: ((String) -> Unit)?
) {
    // List mode picks the action from the file's status. Non-file items and completed files take
    // the outer else branch and always get the more icon.
    if (!isGrid) {
        val item1 = item as? FileItem
        when {
            item1 != null && !item1.status.complete() ->
                when {
                    // Failed or cancelled files still get the more icon, which routes taps to
                    // onMoreClick. Any other incomplete status that is not uploading draws
                    // nothing.
                    item1.status.anyFailed() || item1.status.cancelled() -> {
                        Image(
                            painter = painterResource(2131231134),
                            contentDescription = null,
                            modifier = modifier
                                .clickable { onMoreClick(item) }
                                .testTag("com.quarolia.android.encrypt.cloud:id/" + "more_icon")
                        )
                    }
                    item1.status.uploading() -> {
                        // Tapping the close icon passes the item id to onCloseClick. If that
                        // callback is null, the tap does nothing.
                        Image(
                            painter = painterResource(2131231053),
                            contentDescription = null,
                            modifier = modifier
                                .clickable { onCloseClick?.invoke(item.id) }
                                .testTag("com.quarolia.android.encrypt.cloud:id/" + "close_icon")
                        )
                    }
                    else -> {
                    }
                }
            else -> {
                Image(
                    painter = painterResource(2131231134),
                    contentDescription = null,
                    modifier = modifier
                        .clickable { onMoreClick(item) }
                        .testTag("com.quarolia.android.encrypt.cloud:id/" + "more_icon")
                )
            }
        }
    } else {
        // In grid mode, uploaded items get a checkbox, uploading files get a close icon, and every
        // other item draws nothing.
        if (item.isUploaded) {
            // The factory creates the MaterialCheckBox once. The update block runs again on
            // recomposition, rebinding the click listener and setting the checked state from
            // isChecked each time.
            AndroidView(
                factory = {
                    MaterialCheckBox(it)
                },
                modifier = modifier.width(dimensionResource(2131165280)),
                update = {
                    it.setOnClickListener { onItemClick(item) }
                    it.isChecked = isChecked
                }
            )
        } else if (item !is FileItem || !item.status.uploading()) {
        } else {
            // Reached only for a FileItem that is uploading and not yet uploaded, mirroring the
            // list-mode close icon with the same test tag.
            Image(
                painter = painterResource(2131231053),
                contentDescription = null,
                modifier = modifier
                    .clickable { onCloseClick?.invoke(item.id) }
                    .testTag("com.quarolia.android.encrypt.cloud:id/" + "close_icon")
            )
        }
    }
}
