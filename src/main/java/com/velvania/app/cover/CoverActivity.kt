/*
 * Shows the cover layout and then opens MainActivity after a 500 ms delay, finishing itself. On a
 * first run it first asks for consent through a non-cancelable privacy dialog. The consent flag
 * lives in SpUtil under "user"/"private". Agreeing stores true and starts the same timer.
 * Disagreeing finishes the activity without opening MainActivity.
 */
package com.velvania.app.cover

import android.content.Intent
import android.os.Bundle
import com.wyz.novel.R
import com.velvania.app.activity.MainActivity
import com.velvania.app.util.AppContextUtil
import com.velvania.app.util.FastClickUtil
import com.velvania.app.util.MainThreadHandler
import com.velvania.app.util.SpUtil
import app.ui.BaseActivity

class CoverActivity : BaseActivity() {

    private fun startJumpTimer() {
        // The runnable runs 500 ms later on the main thread, and finish() takes the cover off the
        // back stack so Back from MainActivity does not return here.
        MainThreadHandler.getMainHandler().postDelayed(Runnable {
            val intent = Intent(AppContextUtil.getAppContext(), MainActivity::class.java)
            startActivity(intent)
            finish()

        }, 500)
    }

    private fun showPrivacyDialog() {
        val dialogFragment = PrivacyDialogFragment()
        // Back presses and outside touches cannot close the dialog, so the user must pick Agree or
        // Disagree.
        dialogFragment.isCancelable = false
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(dialogFragment, "privacy")
        transaction.commitAllowingStateLoss()
        dialogFragment.setListener(object : PrivacyDialogFragment.PrivacyListener {
            override fun onAgree() {
                // When FastClickUtil reports a fast click, the flag is not saved and no timer
                // starts, though the dialog still dismisses itself after this callback returns.
                if (FastClickUtil.isFastClick()) {
                    return
                }
                SpUtil.putBoolean("user", "private", true)
                startJumpTimer()

            }

            override fun onDisagree() {
                finish()
            }
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cover)
        // Defaults to false, so a fresh install always shows the dialog.
        val private = SpUtil.getBoolean("user", "private", false)
        if (private) {
            startJumpTimer()
        } else {
            showPrivacyDialog()
        }

    }
}
