/*
 * Holds one chapter's index, book id, chapter id and name, and can be serialized with kotlinx or
 * passed between Android components as a Parcel. writeToParcel and CREATOR mirror each other: each
 * nullable Int is written as a presence flag followed by its value, then both strings follow. Any
 * change to the field order on one side must be made on the other side too.
 */
package com.velvania.app.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class ChapterInfo(
    var index: Int? = -1,//章节index
    var bookId: Int? = -1, //书籍id
    var chapterId: String? = "", //章节id
    var chapterName: String? = "" //章节名
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChapterInfo> = object : Parcelable.Creator<ChapterInfo> {
            override fun createFromParcel(parcel: Parcel): ChapterInfo {
                return ChapterInfo(
                    if (parcel.readInt() == 0) null else parcel.readInt(), // 读取 index
                    if (parcel.readInt() == 0) null else parcel.readInt(), // 读取 bookId
                    parcel.readString(), // 读取 chapterId
                    parcel.readString() // 读取 chapterName
                )
            }

            override fun newArray(size: Int): Array<ChapterInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        val index = this.index
        if (index == null) {
            out.writeInt(0) // 0 表示 null
        } else {
            out.writeInt(1)
            out.writeInt(index)
        }
        val bookId = this.bookId
        if (bookId == null) {
            out.writeInt(0) // 0 表示 null
        } else {
            out.writeInt(1)
            out.writeInt(bookId)
        }
        out.writeString(chapterId)
        out.writeString(chapterName)
    }
}
