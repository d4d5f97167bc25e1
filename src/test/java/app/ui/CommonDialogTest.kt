/*
 * Checks CommonDialog inside a Robolectric AboutActivity. It covers which views and buttons show
 * for the given texts, how button clicks reach the listeners or dismiss the dialog, and the window
 * size in portrait and landscape.
 */
package app.ui

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.velvania.app.mine.AboutActivity
import com.wyz.novel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonDialogTest {

    private fun show(dialog: CommonDialog): CommonDialog {
        dialog.show()
        // Idles the main looper so work the dialog posts during show has run before any assertion.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    private fun activity() = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

    /**
     * Reads the same platform dimension as ScreenUtil.getStatusBarHeight, without its 0 fallback.
     */
    private fun statusBar(): Int {
        val res = Resources.getSystem()
        return res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"))
    }

    @Test
    fun twoButtonsShowTextsAndRouteClicks() {
        val activity = activity()
        val clicks = mutableListOf<Int>()
        val dialog = CommonDialog(activity, "Title", "Message")
        dialog.setPositiveListener { _, which -> clicks += which }
        // Recording which as -1 - which keeps the two listeners' entries apart.
        dialog.negativeListener = DialogInterface.OnClickListener { _, which -> clicks += -1 - which }
        show(dialog)

        assertEquals(View.VISIBLE, dialog.titleView.visibility)
        assertEquals("Title", dialog.titleView.text.toString())
        assertEquals(View.VISIBLE, dialog.messageView.visibility)
        assertEquals("Message", dialog.messageView.text.toString())
        assertEquals(View.VISIBLE, dialog.leftButton.visibility)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.view_divider).visibility)

        dialog.rightButton.performClick()
        dialog.leftButton.performClick()
        // The positive listener received which 1 and the negative one received 0, giving -1 - 0 =
        // -1; with listeners set, neither click closes the dialog.
        assertEquals(listOf(1, -1), clicks)
        assertTrue(dialog.isShowing)

        val attrs = dialog.window!!.attributes
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, attrs.width)
        val screen = activity.resources.displayMetrics.heightPixels
        assertTrue(statusBar() > 0)
        // The dialog fills the width and the screen height less the status bar; the positive check
        // above keeps this from passing with a zero height.
        assertEquals(screen - statusBar(), attrs.height)

        dialog.negativeListener = null
        // Without a negative listener, the left button dismisses the dialog instead.
        dialog.leftButton.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun singleButtonWithoutTextsHidesViewsAndDismisses() {
        // Set before the activity is built so its resources use the landscape configuration.
        RuntimeEnvironment.setQualifiers("+land")
        val activity = activity()
        val dialog = show(CommonDialog(activity, null, "", true))
        // In landscape the window width equals the display height.
        assertEquals(activity.resources.displayMetrics.heightPixels, dialog.window!!.attributes.width)

        assertEquals(View.GONE, dialog.titleView.visibility)
        assertEquals(View.GONE, dialog.messageView.visibility)
        assertEquals(View.GONE, dialog.leftButton.visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.view_divider).visibility)
        val dp65 = activity.resources.getDimension(R.dimen.dp65).toInt()
        val right = dialog.rightButton.layoutParams as LinearLayout.LayoutParams
        // With one button, that button gets dp65 margins on both sides and the button row a dp16
        // bottom margin.
        assertEquals(listOf(dp65, dp65), listOf(right.leftMargin, right.rightMargin))
        val row = dialog.buttonLayout.layoutParams as LinearLayout.LayoutParams
        assertEquals(activity.resources.getDimension(R.dimen.dp16).toInt(), row.bottomMargin)

        dialog.rightButton.performClick()
        assertFalse(dialog.isShowing)
    }
}
