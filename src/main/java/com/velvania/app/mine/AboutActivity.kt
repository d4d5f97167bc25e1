/*
 * Shows the about screen and fills its version text with the app's version name after a V, so a
 * version name of 1.0 shows as V1.0.
 */
package com.velvania.app.mine

import android.os.Bundle
import app.binding.ActivityAboutBinding
import app.ui.BaseActivity
import com.velvania.app.util.AppInfoUtil

class AboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.tvVersion.text = "V${AppInfoUtil.getVersionName(this)}"
    }
}
