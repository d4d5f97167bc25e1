/*
 * Shows one page of text. newInstance stores the string in the fragment's arguments, and
 * onViewCreated reads it back and puts it into tvContent through a view binding that is created
 * lazily from the fragment's view.
 */
package com.velvania.app.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.binding.ContentItemBinding
import com.wyz.novel.R
import com.velvania.app.base.BaseFragment
import com.velvania.app.util.DialogFragmentViewBindingProperty
import com.velvania.app.util.FragmentViewBindingProperty
import com.velvania.app.util.getValue

class ReadFragment : BaseFragment(R.layout.fragment_read) {

    /**
     * The binding is built from requireView, so it may be read only while the view exists, from
     * onViewCreated onward.
     */
    private val viewBinding: ContentItemBinding by if (this is DialogFragment)
        DialogFragmentViewBindingProperty { fragment: Fragment -> ContentItemBinding.bind(fragment.requireView()) }
    else FragmentViewBindingProperty { fragment: Fragment -> ContentItemBinding.bind(fragment.requireView()) }

    companion object {
        fun newInstance(content: String): ReadFragment {
            val bundle = Bundle().apply {
                // The framework restores arguments when it recreates the fragment, so the page
                // text survives recreation.
                putString("string", content)
            }
            return ReadFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val content = arguments?.getString("string")
        setContent(content)
    }

    fun setContent(content: String?) {
        // Null or blank text leaves tvContent as it is.
        if (content.isNullOrBlank()) return
        viewBinding.tvContent.text = content
    }
}
