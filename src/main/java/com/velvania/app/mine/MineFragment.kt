/*
 * Fills the profile tab once its view exists. The version row shows the app's version name, and
 * two rows open AboutActivity and FeedbackActivity. The two protocol rows pass their document
 * addresses to PrivacyDialogFragment.openWebPage.
 */
package com.velvania.app.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.ProfileBinding
import com.velvania.app.base.BaseFragment
import com.velvania.app.cover.PrivacyDialogFragment
import com.velvania.app.util.AppInfoUtil
import com.velvania.app.util.getValue
import com.velvania.app.util.viewBindingFragment
import com.wyz.novel.R

/**
 * The "mine" tab: version, About, Feedback and the two protocol pages of the consent dialog.
 */
class MineFragment : BaseFragment(R.layout.fragment_mine) {

    /**
     * Bound lazily from requireView through viewBindingFragment, so it can only be read while the
     * fragment has a view, as in onViewCreated.
     */
    private val viewBinding by viewBindingFragment(ProfileBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same version name that AboutActivity shows, read again each time the view is
        // created.
        viewBinding.barVersion.property = AppInfoUtil.getVersionName(requireContext())
        viewBinding.barAbout.setOnClickListener {
            startActivity(Intent(requireContext(), AboutActivity::class.java))
        }
        viewBinding.barFeedback.setOnClickListener {
            startActivity(Intent(requireContext(), FeedbackActivity::class.java))
        }
        viewBinding.barProtocolUser.setOnClickListener {
            PrivacyDialogFragment.openWebPage(true, "https://files.example/doc/user.htm")
        }
        viewBinding.barProtocolPrivate.setOnClickListener {
            PrivacyDialogFragment.openWebPage(true, "https://files.example/doc/privacy.htm")
        }
    }
}
