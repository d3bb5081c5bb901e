/*
 * Shows a full-width privacy consent dialog whose message contains a tappable 《用户隐私政策》 link that
 * opens PrivacyPolicyActivity. Agreeing is delegated to onClickListener1. Declining is handled
 * inside the dialog in two steps: the first tap swaps in str1, hides thankText and relabels the
 * button, and the second tap exits the process. setText rebuilds the spannable text on each call,
 * so the link is reapplied to the current message.
 */
package com.edu.lzdx.liangjianpro.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.ui.privacypolicy.PrivacyPolicyActivity

class PrivacyPolicyDialog(
    context: Context,
    themeResId: Int,
    val onClickListener1: View.OnClickListener
) : Dialog(context, themeResId) {
    /**
     * Both messages contain 《用户隐私政策》 exactly once, which setText relies on to place the link.
     */
    val str = "为了更好地保障您的权益，请您认真阅读《用户隐私政策》的全部内容，我们非常重视您的个人信息和隐私保护，因此请您确保在完全理解并确认接受上述协议的前提下开始使用我们提供的各项服务"
    val str1 = "我们深知个人信息安全的重要性，您需要同意接受我们的《用户隐私政策》方可继续使用我们的产品和服务的，若您不同意，我们将无法为您提供相关服务。"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.privacy_policy_dialog)
        initView()
    }
    private fun initView() {
        setText(str)
        // thankText starts visible and is hidden only after the first decline.
        findViewById<TextView>(R.id.thankText).visibility = View.VISIBLE
        val window = this.window!!
        //设置居中
        window.setGravity(Gravity.CENTER)
        //设置屏幕适配
        window.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        findViewById<TextView>(R.id.agreeText).setOnClickListener(onClickListener1)
        findViewById<TextView>(R.id.disagreeText).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
               // The button label doubles as the state: 不同意 advances to the exit step, 退出应用 ends
               // the process, and any other label does nothing.
               if(findViewById<TextView>(R.id.disagreeText).text == "不同意"){
                   findViewById<TextView>(R.id.disagreeText).text = "退出应用"
                   findViewById<TextView>(R.id.thankText).visibility = View.GONE
                   setText(str1)
               }else if(findViewById<TextView>(R.id.disagreeText).text == "退出应用"){
                  System.exit(0)
               }
            }
        })
    }
    private fun setText(str: String){
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(str)
        // 《用户隐私政策》 is 8 characters long and opens the privacy policy page
        val indexStart = str.indexOf("《")
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                PrivacyPolicyActivity.startAct(context)
            }

            // Replaces the default link styling with a fixed blue and no underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#00a0e9")
                ds.isUnderlineText = false
            }
        }, indexStart, indexStart + 8, 0)
        // LinkMovementMethod is needed for the TextView to route touches to the ClickableSpan.
        findViewById<TextView>(R.id.webViewDialog).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.webViewDialog).setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }
}
