/*
 * Binds each ChapterInfo in the list to one item_book_chapter row through BaseQuickAdapter, which
 * calls convert for every row it shows.
 */
package com.velvania.app.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wyz.novel.R
import com.velvania.app.bean.ChapterInfo
import com.velvania.app.view.PropertyView

internal class ChapterAdapter(list: MutableList<ChapterInfo>) :
    BaseQuickAdapter<ChapterInfo, BaseViewHolder>(R.layout.item_book_chapter, list) {

    override fun convert(holder: BaseViewHolder, item: ChapterInfo) {
        // Only the chapter name reaches the row.
        holder.getView<PropertyView>(R.id.propertyView).setTitle(item.chapterName)
    }
}
