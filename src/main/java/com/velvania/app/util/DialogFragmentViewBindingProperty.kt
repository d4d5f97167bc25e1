package com.velvania.app.util

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * Property delegate for ViewBinding storage in DialogFragment.
 */
class DialogFragmentViewBindingProperty<in F : DialogFragment, out VB : ViewBinding>
        (viewBinder: (F) -> VB) : LifecycleViewBindingProperty<F, VB>(viewBinder) {

    override fun getLifecycleOwner(thisRef: F): LifecycleOwner? {
        // When showsDialog is true, the dialog fragment itself is the owner instead of its view
        // lifecycle.
        return if (thisRef.showsDialog) {
            thisRef
        } else {
            try {
                // viewLifecycleOwner throws IllegalStateException when no view exists; this is
                // logged and null is returned, so callers must handle a missing owner.
                thisRef.viewLifecycleOwner
            } catch (e: IllegalStateException) {
                LogUtil.error("DialogFragmentViewBindingProperty getLifecycleOwner() called with: e = $e")
                null
            }
        }
    }
}
