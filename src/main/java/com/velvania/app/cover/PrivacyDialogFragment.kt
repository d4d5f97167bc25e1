/*
 * Shows a centered consent dialog whose message marks the user-agreement and privacy-policy
 * phrases as colored links, and passes Agree or Disagree taps to a host-set PrivacyListener before
 * dismissing itself. onCreateView inflates the binding, and onViewCreated then uses it to wire
 * both buttons and build the message through the companion's setProtocolView. setProtocolView
 * works on any TextView: it finds two occurrences of each phrase and gives each one a click span
 * and a primary-color span. Link taps go to openWebPage, which only opens the URL when the caller
 * passed enableClick = true.
 */
package com.velvania.app.cover

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import com.velvania.app.base.BaseDialogFragment
import com.velvania.app.util.AppContextUtil
import com.velvania.app.util.AppInfoUtil
import com.velvania.app.util.LogUtil
import com.velvania.app.util.NoUnderlineClickableSpan
import com.wyz.novel.R
import app.binding.DialogPrivacyBinding

class PrivacyDialogFragment : BaseDialogFragment(), View.OnClickListener {

  interface PrivacyListener {
    fun onAgree()
    fun onDisagree()
  }

  /**
   * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var viewBinding: DialogPrivacyBinding
  private var listener: PrivacyListener? = null

  override fun getGravity(): Int = Gravity.CENTER

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindClickListeners()
    val context = AppContextUtil.getAppContext()
    // enableClick = true makes the link spans in this dialog actually open their pages.
    setProtocolView(
      viewBinding.tvMessage,
      context.getString(R.string.user_protocol_content),
      enableClick = true
    )
  }

  private fun bindClickListeners() {
    viewBinding.tvAgree.setOnClickListener(this)
    viewBinding.tvDisagree.setOnClickListener(this)
  }

  /**
   * Dismisses only when the dialog is added. An exception thrown while dismissing is printed, not
   * rethrown.
   */
  fun dismissSafely() {
    if (isAdded) {
      try {
        dismissAllowingStateLoss()
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  /**
   * A null listener leaves both buttons working, but they only dismiss the dialog and report
   * nothing.
   */
  fun setListener(listener: PrivacyListener?) {
    this.listener = listener
  }

  /**
   * The listener runs before dismissSafely, so the host's callback sees the dialog still added;
   * ids other than the two buttons return without dismissing.
   */
  override fun onClick(v: View) {
    when (v.id) {

      R.id.tvAgree -> {
        listener?.onAgree()
      }

      R.id.tvDisagree -> {
        listener?.onDisagree()
      }

      else -> return

    }
    dismissSafely()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    viewBinding = DialogPrivacyBinding.inflate(inflater, container, false)
    return viewBinding.root
  }

  /**
   * Drops the listener so the dialog keeps no reference to the host's callback after onDestroy.
   */
  override fun onDestroy() {
    super.onDestroy()
    listener = null
  }

  companion object {
    /**
     * Every call is logged, but with openInBrowser false nothing else happens, so spans built with
     * enableClick = false are colored yet inert.
     */
    fun openWebPage(
      openInBrowser: Boolean,
      url: String,
      title: String? = null,
    ) {
      LogUtil.debug("gotoWebPage() called with: openBrowser = $openInBrowser, url = $url, title = $title")
      if (openInBrowser) {
        AppInfoUtil.openUrl(url)
      }
    }

    fun setProtocolView(
      tvMessage: TextView,
      titleMsg: String,
      @ColorRes color: Int = R.color.text_2,
      enableClick: Boolean = false
    ) {
      try {
        val context = AppContextUtil.getAppContext()
        val userProtocol = context.getString(R.string.user_privacy_protocol_user)
        val privacyProtocol = context.getString(R.string.user_privacy_protocol_privacy)
        // The whole text first gets the given color, text_2 by default, and the phrase ranges are
        // then covered by the primary color.
        val builder = SpannableString(titleMsg)
        builder.setSpan(
          ForegroundColorSpan(AppContextUtil.getColor(color)),
          0, titleMsg.length,
          Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // indexOf gives -1 when a phrase is missing, and a negative start makes setSpan throw, so
        // titleMsg must contain each phrase twice for the text to be set.
        val userProtocolStart = titleMsg.indexOf(userProtocol, startIndex = 0)
        val userProtocolEnd = userProtocolStart + userProtocol.length
        // The second search starts where the first match ends, so matches never overlap; for a
        // 4-char phrase found at 2, end is 6 and the next search starts at 6.
        val userProtocolStart2 =
          titleMsg.indexOf(userProtocol, startIndex = userProtocolEnd)
        val userProtocolEnd2 = userProtocolStart2 + userProtocol.length

        val privacyProtocolStart = titleMsg.indexOf(privacyProtocol, startIndex = 0)
        val privacyProtocolEnd = privacyProtocolStart + privacyProtocol.length
        val privacyProtocolStart2 =
          titleMsg.indexOf(privacyProtocol, startIndex = privacyProtocolEnd)
        val privacyProtocolEnd2 = privacyProtocolStart2 + privacyProtocol.length
        LogUtil.debug("initProtocolView() called with: userProtocolStart = $userProtocolStart, userProtocolEnd: $userProtocolEnd")
        LogUtil.debug("initProtocolView() called with: privacyProtocolEnd = $privacyProtocolEnd, privacyProtocolStart: $privacyProtocolStart")
        builder.setSpan(
          NoUnderlineClickableSpan {
            openWebPage(enableClick, "https://files.example/doc/user.htm")
          },
          userProtocolStart, userProtocolEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
          ForegroundColorSpan(AppContextUtil.getColor(R.color.colorPrimary)),
          userProtocolStart, userProtocolEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
          NoUnderlineClickableSpan {
            openWebPage(enableClick, "https://files.example/doc/user.htm")
          },
          userProtocolStart2, userProtocolEnd2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
          ForegroundColorSpan(AppContextUtil.getColor(R.color.colorPrimary)),
          userProtocolStart2, userProtocolEnd2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
          NoUnderlineClickableSpan {
            openWebPage(enableClick, "https://files.example/doc/privacy.htm")
          },
          privacyProtocolStart, privacyProtocolEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
          ForegroundColorSpan(AppContextUtil.getColor(R.color.colorPrimary)),
          privacyProtocolStart, privacyProtocolEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
          NoUnderlineClickableSpan {
            openWebPage(enableClick, "https://files.example/doc/privacy.htm")
          },
          privacyProtocolStart2, privacyProtocolEnd2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
          ForegroundColorSpan(AppContextUtil.getColor(R.color.colorPrimary)),
          privacyProtocolStart2, privacyProtocolEnd2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tvMessage.text = builder
        // LinkMovementMethod is what lets the ClickableSpans receive taps, and the transparent
        // highlight color hides the press highlight on a tapped link.
        tvMessage.movementMethod = LinkMovementMethod.getInstance()
        tvMessage.highlightColor =
          AppContextUtil.getColor(android.R.color.transparent)
      } catch (e: Exception) {
        // Any failure, such as a missing phrase, is only logged, and tvMessage keeps the text it
        // had before.
        LogUtil.error("setProtocolView() called with: e = $e")
      }
    }
  }
}
