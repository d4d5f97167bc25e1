/*
 * Backs the viewBindingFragment delegate. A property read goes through the getValue extension to
 * getBinding, which binds with viewBinder and caches the result against the lifecycle owner that a
 * subclass names. viewBindingFragment binds from requireView, so reads are valid only while the
 * fragment has a view.
 */
package com.velvania.app.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * Builds the binding on first read and keeps it while the owner lives; the owner's destruction
 * drops it. Without a live owner each read binds again and nothing is kept.
 */
abstract class LifecycleViewBindingProperty<in F : Any, out VB : ViewBinding>(
    private val viewBinder: (F) -> VB
) {

    /**
     * Null until a read with a live owner, and reset to null by the ON_DESTROY observer.
     */
    private var viewBinding: VB? = null

    abstract fun getLifecycleOwner(thisRef: F): LifecycleOwner?

    /**
     * thisRef is taken as Any because fragments choose between the two delegates at run time (by
     * whether they are a DialogFragment); it is always an F.
     */
    fun getBinding(thisRef: Any): VB {
        // A cached binding is returned without calling viewBinder or adding another observer.
        viewBinding?.let { return it }
        @Suppress("UNCHECKED_CAST")
        val owner = thisRef as F
        val binding = viewBinder(owner)
        val lifecycle = getLifecycleOwner(owner)?.lifecycle
        // A destroyed lifecycle never sends ON_DESTROY again, so a binding cached at that point
        // would never be released.
        if (lifecycle != null && lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // The observer removes itself, so each cached binding has exactly one
                        // observer and it fires once.
                        source.lifecycle.removeObserver(this)
                        viewBinding = null
                    }
                }
            })
            viewBinding = binding
        }
        return binding
    }
}

/**
 * An extension, not a member: Kotlin 2 finds no member getValue on a delegate that an `if` picks.
 */
operator fun <VB : ViewBinding> LifecycleViewBindingProperty<*, VB>.getValue(
    thisRef: Any,
    property: KProperty<*>
): VB = getBinding(thisRef)

/**
 * Binds the fragment's view with [bind], e.g. `ViewPagerBinding::bind`.
 */
fun <VB : ViewBinding> Fragment.viewBindingFragment(bind: (View) -> VB): FragmentViewBindingProperty<Fragment, VB> =
    FragmentViewBindingProperty { fragment: Fragment -> bind(fragment.requireView()) }
