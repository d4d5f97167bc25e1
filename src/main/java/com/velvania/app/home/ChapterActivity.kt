/*
 * Shows one book's cover, name, author and chapter list, and opens the reader for a tapped
 * chapter. launch passes the BookInfo as the Parcelable extra "obj". onCreate reads it back, fills
 * the header through showBookInfo and lists chapters from ChapterRepository. The cover is loaded
 * twice from the app assets: once into the image view, and once as a bitmap whose recognized
 * color, at 20% alpha, tints the content background.
 */
package com.velvania.app.home

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import com.velvania.app.bean.BookInfo
import com.velvania.app.bean.ChapterInfo
import com.velvania.app.util.AppContextUtil
import com.velvania.app.util.BitmapRecognizer
import com.velvania.app.util.ChapterRepository
import com.velvania.app.util.ImageLoader
import app.binding.ActivityChapterBinding
import app.ui.BaseActivity

class ChapterActivity : BaseActivity() {

  companion object {
    fun launch(context: Context, bookInfo: BookInfo) {
      Intent(context, ChapterActivity::class.java)
        .putExtra("obj", bookInfo)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .let {
          context.startActivity(it)
        }
    }
  }

  private lateinit var viewBinding: ActivityChapterBinding

  private fun showChapters(
    info: BookInfo,
    chapters: List<ChapterInfo>?
  ) {
    // A null or empty list leaves the RecyclerView without an adapter.
    chapters ?: return
    if (chapters.isEmpty()) {
      return
    }
    val adapter = ChapterAdapter(chapters.toMutableList())
    viewBinding.recyclerView.adapter = adapter
    adapter.setOnItemClickListener { adapter, view, position ->
      val chapterInfo = adapter.getItem(position) as? ChapterInfo ?: return@setOnItemClickListener
      // The tapped item itself is changed, with its list position and book id written onto it
      // before it is passed to ReadActivity2.
      chapterInfo.index = position
      chapterInfo.bookId = info.bookId
      ReadActivity2.start(AppContextUtil.getAppContext(), chapterInfo)
    }
  }

  private fun showBookInfo(
    bookInfo: BookInfo
  ) {
    val uri = "file:///android_asset/book/${bookInfo.bookId}/${bookInfo.coverPath}"
    ImageLoader.loadImageInto(
      AppContextUtil.getAppContext(),
      uri,
      viewBinding.ivCover
    )
    viewBinding.tvName.text = bookInfo.bookName
    viewBinding.tvAuthor.text = bookInfo.author
    ImageLoader.loadImageWithCallback(AppContextUtil.getAppContext(), uri,
      object : ImageLoader.ImageLoadCallback {
        override fun onLoadingSuccess(uri: String, bitmap: Bitmap) {
          BitmapRecognizer.recognize(bitmap) { color ->
            runOnUiThread {
              // TRANSPARENT counts as no result, and the background is left as it is.
              if (color != Color.TRANSPARENT) {
                // 0.2 * 255 = 51.0, giving alpha 51 (0x33), so a color 0xFF336699 becomes
                // 0x33336699.
                val alpha: Int = (0.2 * 255).toInt()
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                val argbColor = Color.argb(alpha, red, green, blue)
                viewBinding.layoutContent.setBackgroundColor(argbColor)
              }
            }
          }
        }
      })
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewBinding = ActivityChapterBinding.inflate(layoutInflater)
    setContentView(viewBinding.root)
    // A missing extra falls back to a default BookInfo rather than failing.
    val bookInfo: BookInfo = intent.getParcelableExtra("obj") ?: BookInfo()
    showBookInfo(bookInfo)
    showChapters(bookInfo, ChapterRepository.getChapters(bookInfo.bookId))
  }

}
