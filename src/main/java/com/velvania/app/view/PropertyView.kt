/*
 * A settings-style row that inflates a fixed layout into itself, then sets up a title, a value
 * text, a start icon, an arrow and divider lines from XML attributes. The init block first copies
 * every attribute into locals and recycles the array, then inflates the layout and looks up the
 * children, so all view fields are assigned only there. Afterwards, callers change the value
 * through property and the title through setTitle and setTitleColor.
 */
package com.velvania.app.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import com.wyz.novel.R

class PropertyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The value is backed directly by the tvProperty child and no separate copy is kept, so reads
     * always reflect what is shown.
     */
    var property
        get() = propertyView.text.toString()
        set(value) {
            propertyView.text = value
        }
    val lineBottom: View
    val lineTop: View
    val arrow: ImageView
    val titleView: TextView
    val propertyView: TextView
    val redPoint: ImageView

    init {
        // Attributes missing from XML take the defaults given below: arrow shown, both lines
        // hidden and normal weight.
        val array = context.obtainStyledAttributes(attrs, R.styleable.PropertyView)
        val drawable = array.getDrawable(R.styleable.PropertyView_pvDrawable)
        val title = array.getString(R.styleable.PropertyView_pvTitle)
        val textStyle =
            if (array.getBoolean(R.styleable.PropertyView_pvBold, false)) Typeface.BOLD else Typeface.NORMAL
        val property = array.getString(R.styleable.PropertyView_pvProperty)
        val arrowVisible = array.getBoolean(R.styleable.PropertyView_pvShowArrow, true)
        val lineBottom = array.getBoolean(R.styleable.PropertyView_pvShowBottomLine, false)
        val lineTop = array.getBoolean(R.styleable.PropertyView_pvShowTopLine, false)
        // Recycled before inflation because every value needed later has already been copied into
        // locals.
        array.recycle()

        // Passing this as the parent attaches the layout to the view, which lets the findViewById
        // calls below find its children.
        LayoutInflater.from(context).inflate(R.layout.view_property, this)

        // The local booleans lineBottom and lineTop hide the fields of the same names, so the
        // fields must be assigned through this.
        this.lineBottom = findViewById<View>(R.id.viewLineBottom).apply {
            visibility = if (lineBottom) VISIBLE else GONE
        }
        this.lineTop = findViewById<View>(R.id.viewLineTop).apply {
            visibility = if (lineTop) VISIBLE else GONE
        }
        this.arrow = findViewById<ImageView>(R.id.ivArrow).apply {
            visibility = if (arrowVisible) VISIBLE else GONE
        }
        this.titleView = findViewById<TextView>(R.id.tvTitle).apply {
            text = title
            setTypeface(null, textStyle)
            // Places the pvDrawable image at the start edge of the title at its intrinsic size; a
            // null drawable shows no icon.
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        }
        this.propertyView = findViewById<TextView>(R.id.tvProperty).apply {
            text = property
        }
        // No visibility is set for redPoint here, so it keeps whatever the layout declares.
        this.redPoint = findViewById(R.id.ivRedPoint)
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun setTitleColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
    }
}
