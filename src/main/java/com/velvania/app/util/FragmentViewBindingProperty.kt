/*
 * Supplies a fragment's view lifecycle owner to the shared binding delegate, or null when there is
 * no view.
 */
package com.velvania.app.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * Property delegate for ViewBinding storage in a Fragment.
 */
class FragmentViewBindingProperty<in F : Fragment, out VB : ViewBinding>
    (viewBinder: (F) -> VB) : LifecycleViewBindingProperty<F, VB>(viewBinder) {

    override fun getLifecycleOwner(thisRef: F): LifecycleOwner? {
        return try {
            thisRef.viewLifecycleOwner
        } catch (e: IllegalStateException) {
            LogUtil.error("FragmentViewBindingProperty getLifecycleOwner() called with: e = $e")
            null
        }
    }
}
