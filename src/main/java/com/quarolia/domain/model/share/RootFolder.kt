/*
 * Carries a root folder's item id and two key strings across Android Parcels. writeToParcel and
 * Creator must use the same field order, or values land in the wrong fields.
 */
package com.quarolia.domain.model.share

import android.os.Parcel
import android.os.Parcelable

data class RootFolder(
  val itemId: String,
  val publicKey: String,
  val secretPublicKey: String,
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) = out.run {
    writeString(itemId)
    writeString(publicKey)
    writeString(secretPublicKey)
  }

  class Creator : Parcelable.Creator<RootFolder> {
    /**
     * Reads the strings back in writeToParcel's order. A null string fails here with a
     * NullPointerException.
     */
    override fun createFromParcel(parcel: Parcel) = RootFolder(
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
    )

    override fun newArray(size: Int): Array<RootFolder?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<RootFolder> = Creator()
  }
}
