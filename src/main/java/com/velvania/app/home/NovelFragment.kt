/*
 * Shows one book card: onCreate reads the BookInfo and list position stored by newInstance, and
 * onViewCreated fills in name, author and an asset cover and starts an endless arrow bounce that
 * onDestroyView cancels. The cover is loaded twice, once into the image view and once as a bitmap
 * whose recognized color tints the card and is saved in HomeFragment.bgColorMap under the
 * position. Tapping the card opens ChapterActivity.
 */
package com.velvania.app.home

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.binding.BookItemBinding
import com.wyz.novel.R
import com.velvania.app.base.BaseFragment
import com.velvania.app.bean.BookInfo
import com.velvania.app.util.AppContextUtil
import com.velvania.app.util.BitmapRecognizer
import com.velvania.app.util.DialogFragmentViewBindingProperty
import com.velvania.app.util.FragmentViewBindingProperty
import com.velvania.app.util.ImageLoader
import com.velvania.app.util.getValue
import com.velvania.app.util.LogUtil

class NovelFragment : BaseFragment(R.layout.fragment_novel) {

    /**
     * Both branches bind through requireView(), so this property can be read only while the
     * fragment has a view, from onViewCreated until the view is destroyed.
     */
    private val viewBinding: BookItemBinding by if ((this as Fragment) is DialogFragment) {
        DialogFragmentViewBindingProperty { fragment: Fragment -> BookItemBinding.bind(fragment.requireView()) }
    } else {
        FragmentViewBindingProperty { fragment: Fragment -> BookItemBinding.bind(fragment.requireView()) }
    }

    companion object {
        /**
         * The keys "obj" and "int" are the ones onCreate reads back, so changing one side alone
         * loses the data.
         */
        fun newInstance(bookInfo: BookInfo, position: Int): NovelFragment {
            val fragment = NovelFragment()
            val bundle = Bundle()
            bundle.putParcelable("obj", bookInfo)
            bundle.putInt("int", position)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var position: Int = 0
    private lateinit var bookInfo: BookInfo


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the card falls back to an empty BookInfo and position 0.
        bookInfo = arguments?.getParcelable<BookInfo>("obj") ?: BookInfo()
        position = arguments?.getInt("int") ?: 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animator repeats forever, so it is stopped here rather than left driving a view that
        // no longer exists.
        arrowAnimator?.cancel()
    }

    private var arrowAnimator: ObjectAnimator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        arrowAnimator = viewBinding.ivArrow.startArrowAnimation()
    }

    private fun initView() {
        viewBinding.tvName.text = bookInfo.bookName.toString()
        viewBinding.tvAuthor.text = bookInfo.author.toString()
        val imgUrl = "file:///android_asset/book/" + bookInfo.bookId + "/" + bookInfo.coverPath
        LogUtil.debug("initView() called imgUrl = $imgUrl")

        // This load only supplies the bitmap for BitmapRecognizer; the visible cover is set by
        // loadImageInto below.
        ImageLoader.loadImageWithCallback(
            AppContextUtil.getAppContext(),
            imgUrl,
            object : ImageLoader.ImageLoadCallback {
                override fun onLoadingSuccess(uri: String, bitmap: Bitmap) {
                    BitmapRecognizer.recognize(
                        bitmap
                    ) { color ->
                        activity?.runOnUiThread {
                            // Runs through activity, so a result arriving after the fragment is
                            // detached is dropped; a transparent result leaves the background as
                            // it was.
                            if (color != Color.TRANSPARENT) {
                                //保留颜色的RGB，透明度设为0x33
                                val alphaColor = (51 shl 24) or (0x00ffffff and color)
                                // Keeping the low 24 bits, 0xFF336699 becomes 0x33336699.
                                viewBinding.layoutRoot.setBackgroundColor(alphaColor)
                                // Keyed by position, so each card records its own tint.
                                HomeFragment.bgColorMap.put(position, alphaColor)
                            }
                        }
                    }
                }
            })

        ImageLoader.loadImageInto(AppContextUtil.getAppContext(), imgUrl, viewBinding.ivCover)

        viewBinding.layoutRoot.setOnClickListener {
            ChapterActivity.launch(AppContextUtil.getAppContext(), bookInfo)
        }
    }

    fun View.startArrowAnimation(): ObjectAnimator? {
        return try {
            // Moves the view down 10 px and back every 2000 ms; a failure is logged and yields
            // null, which the safe call in onDestroyView tolerates.
            ObjectAnimator.ofFloat(this, "translationY", 0f, 10.0f, 0f).apply {
                this.repeatCount = ObjectAnimator.INFINITE
                duration = 2000
                start()
            }
        } catch (e: Exception) {
            LogUtil.error("translationY() called with: e = $e")
            null
        }
    }

    override fun onResume() {
        super.onResume()
        // Finds the first shelf entry with this bookId; the result is only logged.
        var isExist: BookInfo? = null
        for (book in BookInfo.getShelfList()) {
            if (book.bookId == bookInfo.bookId) {
                isExist = book
                break
            }
        }

        val isBookExist = isExist != null
        LogUtil.debug("onResume() called isExist = $isBookExist")

    }
}
