/*
 * Checks BookInfo's shelf storage and the Parcelable round trips of BookInfo, ChapterInfo and
 * AudioInfo.
 */
package com.velvania.app.bean

import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BeansTest {

    /**
     * Reads BookInfo's private static shelfBooks list by reflection; clearing it makes
     * getShelfList load the shelf again from what was saved.
     */
    private fun cache() = BookInfo::class.java.getDeclaredField("shelfBooks")
        .apply { isAccessible = true }.get(null) as MutableList<*>

    /**
     * Runs before and after every test so no in-memory shelf carries over between tests.
     */
    @Before @After
    fun emptyShelf() = cache().clear()

    private fun ids() = BookInfo.getShelfList().map { "${it.bookId}:${it.bookName}" }

    @Test
    fun shelfKeepsOneBookPerIdAndSavesDeletions() {
        BookInfo.putBook(BookInfo("a", 1, "One", "Ann", "c1", "p1"))
        BookInfo.putBook(BookInfo("b", 2, "Two"))
        // A second book with bookId 1 is ignored, so the first entry and its name stay.
        BookInfo.putBook(BookInfo("c", 1, "Again"))
        assertEquals(listOf("1:One", "2:Two"), ids())

        cache().clear()
        // After the cache is cleared, the same books come back from storage with every field.
        assertEquals(listOf("1:One", "2:Two"), ids())
        val one = BookInfo.getShelfList()[0]
        assertEquals(listOf("a", "Ann", "c1", "p1"), listOf(one.id, one.author, one.cover, one.coverPath))

        // Deletion matches on bookId: a different id with bookId 1 still removes One.
        BookInfo.deleteBook(BookInfo("x", 1))
        cache().clear()
        assertEquals(listOf("2:Two"), ids())
    }

    private fun <T> roundTrip(value: Parcelable, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        // Rewinds the parcel so the creator reads from the start of what was written.
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun parcelRoundTripsKeepEveryField() {
        // Both a fully filled bean and one with every nullable field null must survive.
        for (book in listOf(BookInfo("i", 7, "N", "A", "C", "P"), BookInfo("j", null, null, null, null, null))) {
            val back = roundTrip(book, BookInfo.CREATOR)
            assertEquals(listOf(book.id, book.bookId, book.bookName, book.author, book.cover, book.coverPath),
                listOf(back.id, back.bookId, back.bookName, back.author, back.cover, back.coverPath))
        }
        for (chapter in listOf(ChapterInfo(-1, 7, "c", "name"), ChapterInfo(null, null, null, null), ChapterInfo(3, null))) {
            val back = roundTrip(chapter, ChapterInfo.CREATOR)
            assertEquals(listOf(chapter.index, chapter.bookId, chapter.chapterId, chapter.chapterName),
                listOf(back.index, back.bookId, back.chapterId, back.chapterName))
        }
        val audio = AudioInfo("mp3", "song", 180, 42, "/a/b")
        // AudioInfo is compared as a whole, so this relies on its equals.
        assertEquals(audio, roundTrip(audio, AudioInfo.CREATOR))
    }
}
