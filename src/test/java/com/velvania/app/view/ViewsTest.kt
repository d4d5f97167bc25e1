/*
 * Checks the shared activity base class and the custom views, with AboutActivity built under
 * Robolectric as the host. BaseActivity.activities holds references read with get(), and live()
 * drops the cleared ones, so the tests see only activities that still exist. The title bar and
 * property view are checked twice: once as inflated from the app's layouts, and once built
 * directly from an attribute set so each attribute's effect shows on its own. The last test drives
 * an alpha animator by fraction rather than by time.
 */
package com.velvania.app.view

import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import animation.AlphaAnimator
import animation.AnimatorFactory
import app.ui.BaseActivity
import com.velvania.app.mine.AboutActivity
import com.wyz.novel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewsTest {

    private fun about() = Robolectric.buildActivity(AboutActivity::class.java).setup()

    private fun live() = BaseActivity.activities.mapNotNull { it.get() }

    @Test
    fun activitiesListHoldsLiveActivities() {
        val first = about()
        val second = about()
        assertTrue(live().containsAll(listOf(first.get(), second.get())))
        // Destroying the first activity must remove it from the list while the second one stays.
        first.pause().stop().destroy()
        assertFalse(live().contains(first.get()))
        assertTrue(live().contains(second.get()))
    }

    @Test
    fun handleBackPopsOnlyWhenMoreThanOneEntry() {
        val activity = about().get()
        val fragments = activity.supportFragmentManager
        // Two fragments are each pushed on the back stack and executed at once, so the count is 2
        // before handleBack runs.
        repeat(2) {
            fragments.beginTransaction().add(Fragment(), "f$it").addToBackStack(null).commit()
            fragments.executePendingTransactions()
        }
        // With two entries, handleBack pops one and keeps the activity. With one entry left it
        // finishes the activity instead of popping, so the count stays 1.
        activity.handleBack()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, fragments.backStackEntryCount)
        assertFalse(activity.isFinishing)
        activity.handleBack()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, fragments.backStackEntryCount)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun titleBarReadsAttributesAndBackFinishes() {
        val activity = about().get()
        val bar = activity.findViewById<CommTitleBarView>(R.id.titleBar)
        assertEquals(activity.getString(R.string.about), bar.titleView.text.toString())
        assertEquals(View.VISIBLE, bar.backView.visibility)
        assertEquals(View.VISIBLE, bar.lineView.visibility)

        // Attribute values are given as strings, which Robolectric converts to each attribute's
        // type.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.tbTitleText, "Title").addAttribute(R.attr.tbMenuText, "Menu")
            .addAttribute(R.attr.tbVisibleBack, "false").addAttribute(R.attr.tbVisibleLine, "false").build()
        val custom = CommTitleBarView(activity, attrs)
        assertEquals("Title", custom.titleView.text.toString())
        assertEquals("Menu", custom.menuView.text.toString())
        // Setting menu text alone does not show the menu view.
        assertEquals(View.GONE, custom.menuView.visibility)
        assertEquals(View.GONE, custom.backView.visibility)
        assertEquals(View.GONE, custom.lineView.visibility)

        bar.backView.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun propertyViewReadsAttributes() {
        val activity = about().get()
        val inflater = LayoutInflater.from(activity)
        // The chapter row layout shows the bottom line and the arrow but not the top line; the
        // version row on the mine page hides both the arrow and the bottom line.
        val chapter = inflater.inflate(R.layout.item_book_chapter, null) as PropertyView
        assertEquals(View.VISIBLE, chapter.lineBottom.visibility)
        assertEquals(View.GONE, chapter.lineTop.visibility)
        assertEquals(View.VISIBLE, chapter.arrow.visibility)

        val mine = inflater.inflate(R.layout.fragment_mine, null)
        val version = mine.findViewById<PropertyView>(R.id.barVersion)
        assertEquals(activity.getString(R.string.version), version.titleView.text.toString())
        assertEquals(View.GONE, version.arrow.visibility)
        assertEquals(View.GONE, version.lineBottom.visibility)

        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.pvBold, "true").addAttribute(R.attr.pvProperty, "Prop")
            .addAttribute(R.attr.pvShowTopLine, "true").addAttribute(R.attr.pvDrawable, "@mipmap/icon_arrow").build()
        val custom = PropertyView(activity, attrs)
        // pvBold makes the title's typeface bold, and pvDrawable sets the title's start compound
        // drawable, which is index 0 of compoundDrawablesRelative.
        assertEquals(Typeface.BOLD, custom.titleView.typeface.style)
        assertEquals("Prop", custom.property)
        assertEquals(View.VISIBLE, custom.lineTop.visibility)
        assertNotNull(custom.titleView.compoundDrawablesRelative[0])
    }

    @Test
    fun alphaAnimatorFadesToOpaqueIn300ms() {
        val view = View(about().get())
        val factory: AnimatorFactory = AlphaAnimator(0.2f)
        // single() fails unless the factory makes exactly one animator for the view.
        val animator = factory.createAnimators(view).single() as ObjectAnimator
        assertEquals(300L, animator.duration)
        assertEquals("alpha", animator.propertyName)
        animator.setCurrentFraction(0f)
        assertEquals(0.2f, view.alpha, 1e-4f)
        // Halfway, alpha is 0.2 + 0.5 * (1 - 0.2) = 0.6, so the animation runs from the given
        // start alpha up to 1.
        animator.setCurrentFraction(0.5f)
        assertEquals(0.6f, view.alpha, 1e-4f)
        animator.setCurrentFraction(1f)
        assertEquals(1f, view.alpha, 1e-4f)
    }
}
