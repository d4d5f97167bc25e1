/*
 * Turns the bundled asset files into beans. readAsset loads a text file or gives null, and each
 * getter decodes or splits that text; getChapterContent is built on getParagraphs.
 */
package com.velvania.app.util

import com.velvania.app.bean.BookInfo
import com.velvania.app.bean.ChapterInfo
import kotlinx.serialization.builtins.ListSerializer

/**
 * Reads the books bundled under assets/book/: books.json lists them, <bookId>/chapters.json lists a
 * book's chapters, and <bookId>/<index>.txt holds a chapter, one paragraph a line.
 */
object ChapterRepository {

    /**
     * Any failure to open or read is logged and turned into null, and use closes the reader either
     * way.
     */
    private fun readAsset(path: String): String? = try {
        AppContextUtil.getAppContext().assets.open("book/$path").bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        LogUtil.error("readAsset() called with: path = $path, e = $e")
        null
    }

    /**
     * An unreadable list gives an empty one.
     */
    fun getBooks(): MutableList<BookInfo> {
        // Only a missing or unreadable file gives the empty list; malformed JSON is not caught
        // here and throws from decodeFromString.
        val json = readAsset("books.json") ?: return mutableListOf()
        return getJson().decodeFromString(ListSerializer(BookInfo.serializer()), json).toMutableList()
    }

    fun getChapters(bookId: Int?): List<ChapterInfo>? {
        // A null bookId is written into the path as the text null.
        val json = readAsset("$bookId/chapters.json") ?: return null
        return getJson().decodeFromString(ListSerializer(ChapterInfo.serializer()), json)
    }

    /**
     * The chapter's non-blank lines, trimmed; null when the chapter is missing.
     */
    fun getParagraphs(bookId: Int?, index: Int?): List<String>? =
        readAsset("$bookId/$index.txt")?.lines()?.map { it.trim() }?.filter { it.isNotEmpty() }

    /**
     * Joins the cleaned paragraphs with newlines, so the lines '  a', a blank line and ' b ' give
     * a and b separated by one newline.
     */
    fun getChapterContent(bookId: Int?, index: Int?): String? =
        getParagraphs(bookId, index)?.joinToString("\n")
}
