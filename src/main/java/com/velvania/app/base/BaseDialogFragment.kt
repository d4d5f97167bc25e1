/*
 * Applies the gravity in onStart, once the dialog and its window exist; when the fragment has no
 * dialog, the safe calls skip it.
 */
package com.velvania.app.base

import android.view.Gravity
import androidx.fragment.app.DialogFragment

/**
 * The dialog's window takes the gravity that getGravity gives, bottom unless a subclass says
 * otherwise.
 */
open class BaseDialogFragment : DialogFragment() {

    open fun getGravity(): Int = Gravity.BOTTOM

    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(getGravity())
    }
}
