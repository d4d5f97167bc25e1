/*
 * Describes one book and keeps a shelf of books in a companion-level list that is mirrored as JSON
 * through SpUtil under "user" and "shelfList". getShelfList loads that list from storage only
 * while it is empty. putBook and deleteBook change the list in memory and then rewrite the whole
 * stored JSON. Parcel writing and reading must keep the same field order and the bookId presence
 * flag.
 */
package com.velvania.app.bean

import android.os.Parcel
import android.os.Parcelable
import com.velvania.app.util.LogUtil
import com.velvania.app.util.SpUtil
import com.velvania.app.util.getJson
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
class BookInfo(
    var id: String = "",
    var bookId: Int? = 0,
    var bookName: String? = "",
    var author: String? = "",
    var cover: String? = "",
    var coverPath: String? = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // A leading flag marks whether bookId is present
        val bookId = this.bookId
        if (bookId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(bookId)
        }
        out.writeString(bookName)
        out.writeString(author)
        out.writeString(cover)
        out.writeString(coverPath)
    }

    companion object {
        /**
         * This list is shared by all callers and starts empty. If putBook or deleteBook runs
         * before getShelfList, storage is rewritten from this list alone.
         */
        private val shelfBooks = mutableListOf<BookInfo>()

        fun deleteBook(bookInfo: BookInfo) {
            // Books are matched by bookId, not id, and two null bookIds count as a match. If no
            // book matches, nothing is written.
            shelfBooks.find { it.bookId == bookInfo.bookId }?.let {
                shelfBooks.remove(it)
                val json = try {
                    getJson().encodeToString(ListSerializer(serializer()), shelfBooks)
                } catch (e: Exception) {
                    LogUtil.error("Json e: $e")
                    null
                }
                // If encoding failed, json is null, and that null is what gets passed to SpUtil.
                SpUtil.putString("user", "shelfList", json)
                LogUtil.debug("deleteBook() called with: bookInfo = ${bookInfo.bookName}")
            }

        }

        fun getShelfList(): List<BookInfo> {
            // An empty shelf rereads storage on every call.
            if (shelfBooks.isEmpty()) {
                val shelfListJson = SpUtil.getString("user", "shelfList", null)
                // Missing, blank or undecodable JSON leaves the list empty.
                val list = if (!shelfListJson.isNullOrBlank()) try {
                    getJson().decodeFromString(ListSerializer(serializer()), shelfListJson)
                } catch (e: Exception) {
                    LogUtil.error("Json e: $e")
                    null
                } else null
                list?.let { shelfBooks.addAll(it) }
            }
            // Returns the cached list itself rather than a copy, so later putBook and deleteBook
            // changes show through it.
            return shelfBooks
        }

        fun putBook(bookInfo: BookInfo) {
            // A book whose bookId is already on the shelf is ignored and nothing is written.
            shelfBooks.find { it.bookId == bookInfo.bookId }?.let {
                return
            }
            shelfBooks.add(bookInfo)
            val json = try {
                getJson().encodeToString(ListSerializer(serializer()), shelfBooks)
            } catch (e: Exception) {
                LogUtil.error("Json e: $e")
                null
            }
            SpUtil.putString("user", "shelfList", json)
            LogUtil.debug("putBook() called with: bookInfo = ${bookInfo.bookName}")
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BookInfo> = object : Parcelable.Creator<BookInfo> {
            override fun createFromParcel(parcel: Parcel): BookInfo {
                // Reads the presence flag first. A 0 gives a null bookId; any other value means
                // the next int is the bookId.
                return BookInfo(parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<BookInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
