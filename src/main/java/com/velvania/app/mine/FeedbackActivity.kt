/*
 * Lets the user enter feedback and a phone number. A watcher keeps the counter text in step with
 * the content length, and the action button runs submit. Submit checks the content, then the
 * phone, and only then saves and closes.
 */
package com.velvania.app.mine

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import app.binding.FragmentFeedbackBinding
import app.ui.BaseActivity
import com.velvania.app.util.SpUtil
import com.velvania.app.util.StringUtil
import com.wyz.novel.R

/**
 * Keeps valid feedback in prefs "user" ("feedback", "feedbackPhone") and closes; a blank content or
 * a bad phone only gets a toast.
 */
class FeedbackActivity : BaseActivity() {

    private lateinit var viewBinding: FragmentFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = FragmentFeedbackBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, so the counter reads 12/200 after twelve characters; a
                // null Editable counts as 0.
                viewBinding.tvCount.text = "${s?.length ?: 0}/200"
            }
        })
        viewBinding.tvAction.setOnClickListener { submit() }
    }

    private fun submit() {
        val content = viewBinding.etContent.text.toString()
        val phone = viewBinding.etPhone.text.toString()
        // Content is checked first, so a blank content is the only toast shown even when the phone
        // is invalid too.
        if (StringUtil.isBlank(content)) {
            Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show()
            return
        }
        if (!StringUtil.isPhoneNumber(phone)) {
            Toast.makeText(this, R.string.feedback_phone_error, Toast.LENGTH_SHORT).show()
            return
        }
        // Both values are written only after both checks pass; on any failure the screen stays
        // open with its input kept.
        SpUtil.putString("user", "feedback", content)
        SpUtil.putString("user", "feedbackPhone", phone)
        Toast.makeText(this, R.string.feedback_done, Toast.LENGTH_SHORT).show()
        finish()
    }
}
