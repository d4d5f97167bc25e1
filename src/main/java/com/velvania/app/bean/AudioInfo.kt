/*
 * Holds one audio item's type, name, duration, position and path as a mutable data class that can
 * be passed in a Parcel. writeToParcel and CREATOR must stay in step: three strings and two ints,
 * read back in exactly the order they were written.
 */
package com.velvania.app.bean

import android.os.Parcel
import android.os.Parcelable

data class AudioInfo(
        var type: String = "",
        var name: String = "",
        var duration: Int = 0,
        var position: Int = 0,
        var path: String = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(name)
        out.writeInt(duration)
        out.writeInt(position)
        out.writeString(path)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioInfo> = object : Parcelable.Creator<AudioInfo> {
            override fun createFromParcel(parcel: Parcel): AudioInfo {
                // The non-null assertions hold because the three String fields are non-nullable,
                // so writeToParcel never writes a null string.
                return AudioInfo(parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AudioInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
