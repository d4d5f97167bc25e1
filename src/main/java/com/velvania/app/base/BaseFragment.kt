/*
 * Passes the layout id to Fragment, which inflates it as the fragment's view.
 */
package com.velvania.app.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

open class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId)
