/*
 * Describes a non-content row in a content list, whose kind is picked by StateType, together with
 * its click handlers and optional secondary button settings. Every inherited ContentItem field
 * defaults to empty or zero, so a row can be built from its type alone. writeToParcel and the
 * nested Creator mirror each other field for field, so adding or reordering a property needs
 * matching edits in both.
 */
package com.quarolia.domain.model.locker.contentitem

import android.os.Parcel
import android.os.Parcelable
import com.quarolia.domain.enums.ActionState
import com.quarolia.domain.model.FilePreview
import java.io.Serializable

data class StateItem(
    override val id: String = "",
    override val title: String = "",
    override val modtime: String = "",
    override val itemsCount: Int = 0,
    override val path: String = "",
    override val size: Long = 0,
    override val fileSize: String = "",
    override val filePreview: FilePreview? = null,

    val type: StateType,
    val isShared: Boolean = false,
    val isMoveMode: Boolean = false,
    val click: (() -> Unit)? = null,
    val disabledClick: (() -> Unit)? = null,
    val useSecondaryButton: Boolean = false,
    val secondaryActionState: ActionState = ActionState.HIDDEN,
    val secondaryButtonLabel: Int = 0,
    val secondaryButtonClick: (() -> Unit)? = null,
    val isEditor: Boolean = false,
) : ContentItem() {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<StateItem> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(modtime)
        dest.writeInt(itemsCount)
        dest.writeString(path)
        dest.writeLong(size)
        dest.writeString(fileSize)
        // Same presence flag as in other items: 0 for no preview, 1 followed by the preview's
        // fields.
        if (filePreview == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            filePreview.writeToParcel(dest, flags)
        }
        // Enums travel by constant name and are rebuilt with valueOf, so a renamed StateType or
        // ActionState constant cannot read a parcel that holds the old name.
        dest.writeString(type.name)
        // Booleans are stored as ints, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        dest.writeInt(if (isShared) 1 else 0)
        dest.writeInt(if (isMoveMode) 1 else 0)
        // Each handler is cast to java.io.Serializable and written as an object, or as null when
        // it is absent; the reader casts it back to a function type.
        dest.writeSerializable(click as Serializable?)
        dest.writeSerializable(disabledClick as Serializable?)
        dest.writeInt(if (useSecondaryButton) 1 else 0)
        dest.writeString(secondaryActionState.name)
        dest.writeInt(secondaryButtonLabel)
        dest.writeSerializable(secondaryButtonClick as Serializable?)
        dest.writeInt(if (isEditor) 1 else 0)
    }

    class Creator : Parcelable.Creator<StateItem> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = StateItem(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            when (parcel.readInt()) {
                0 -> null
                else -> FilePreview.CREATOR.createFromParcel(parcel)
            },
            StateType.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readSerializable() as (() -> Unit)?,
            parcel.readSerializable() as (() -> Unit)?,
            parcel.readInt() != 0,
            ActionState.valueOf(parcel.readString()!!),
            parcel.readInt(),
            parcel.readSerializable() as (() -> Unit)?,
            parcel.readInt() != 0,
        )

        override fun newArray(size: Int) = arrayOfNulls<StateItem>(size)
    }
}
