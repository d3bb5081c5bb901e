/*
 * Shows a payment-success screen, then sends the user on to the content they bought. A caller
 * opens it through startAct, which puts the paid amount, the payment method code, the column id
 * and the product type into the intent extras. initUI reads the amount and method back for
 * display. Every exit (back icon, confirm button or system back) goes through onExitDetail, which
 * reads the product type, posts events on the default EventBus and opens the matching course
 * screen before finishing. The presenter is created in attachPresenter and released in onDestroy.
 */
package com.edu.lzdx.liangjianpro.ui.pay.success

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.event.CourseEvent
import com.edu.lzdx.liangjianpro.event.MainEvent
import com.edu.lzdx.liangjianpro.extended.onClickBind
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity
import com.edu.lzdx.liangjianpro.ui.live.LiveActivity
import com.edu.lzdx.liangjianpro.ui.section.SectionActivity
import com.trello.rxlifecycle2.LifecycleTransformer
import org.greenrobot.eventbus.EventBus

/**
 * 支付成功
 */
class PaySuccessActivity : BasePActivity<PaySuccessContract.Presenter<String>>(R.layout.activity_pay_success),
        PaySuccessContract.View {

    /**
     * Intent extra keys: startAct writes them, and initUI and onExitDetail read them back, so both
     * sides stay matched through these constants.
     */
    companion object {
        /**
         * 实际支付
         */
        val STR_FETCH_PAY = "factPay"
        /**
         * 支付类型
         */
        val STR_TYPE = "type"
        /**
         * columnId
         */
        val STR_COLUMN_ID = "columnId"
        /**
         * 商品类型 10; 20:直播; 2:音频; 3:视频
         */
        val STR_PRO_TYPE = "ProductType"

        /**
         * 实际支付 factPay
         * 支付类型 type 1.微信；2.支付宝；4.余额
         * columnId
         * 商品类型 ProductType
         */
        fun startAct(context: Context, factPay: String, type: Int, columnId: String, proType: Int) {
            val intent = Intent(context, PaySuccessActivity::class.java)
            // putExtra returns the same Intent, so all four extras are chained onto it before
            // startActivity.
            context.startActivity(intent.putExtra(STR_FETCH_PAY, factPay)
                    .putExtra(STR_TYPE, type)
                    .putExtra(STR_COLUMN_ID, columnId)
                    .putExtra(STR_PRO_TYPE, proType))
        }
    }

    override fun attachPresenter() {
        mPresenter = PaySuccessPresenter(this)
    }

    override fun initUI() {
        // Shows the factPay string exactly as passed, with no formatting; a missing extra gives
        // null, which TextView shows as empty text.
        findViewById<TextView>(R.id.balance_tv).text = intent.getStringExtra(STR_FETCH_PAY)

        // Codes follow startAct: 1 WeChat, 2 Alipay, 4 balance. Any other code, including the
        // default 0 when the extra is absent, leaves type_tv with its layout text.
        when (intent.getIntExtra(STR_TYPE, 0)) {
            1 -> findViewById<TextView>(R.id.type_tv).text = "微信支付"
            2 -> findViewById<TextView>(R.id.type_tv).text = "支付宝支付"
            4 -> findViewById<TextView>(R.id.type_tv).text = "余额支付"
        }

        // Binds clicks on the back icon and the confirm button to this activity; onClick handles
        // both ids.
        onClickBind(this, findViewById<ImageView>(R.id.back_iv),
                findViewById<Button>(R.id.submit_btn))
    }

    override fun initData() {
    }

    override fun updateUI() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base teardown; PaySuccessPresenter.close clears the presenter's reference
        // to this view.
        mPresenter.close()
    }

    /**
     * 点击返回
     */
    private fun onExitDetail() {
        // A new Intent whose target class is chosen below by product type; this.intent still holds
        // the launch extras.
        val intent = Intent()
        //跳转到课程
        when (this.intent.getIntExtra(PaySuccessActivity.STR_PRO_TYPE, 0)) {
            2 -> {//音频
                EventBus.getDefault().post(CourseEvent("AudioActivity"))
                intent.setClass(this, AudioDesignActivity::class.java)
                intent.putExtra("columnId", this.intent.getStringExtra(PaySuccessActivity.STR_COLUMN_ID))
            }
            3 -> {//视频
                EventBus.getDefault().post(CourseEvent("VideoActivity"))
                intent.setClass(this, VideoActivity::class.java)
                intent.putExtra("columnId", this.intent.getStringExtra(PaySuccessActivity.STR_COLUMN_ID))
            }
            // Type 10 opens SectionActivity through its own startAct and also posts MainEvent. It
            // returns early, so the shared startActivity at the end is skipped.
            10 -> {
                EventBus.getDefault().post(CourseEvent("SectionActivity"))
                EventBus.getDefault().post(MainEvent("pay"))
                SectionActivity.startAct(this, this.intent.getStringExtra(STR_COLUMN_ID))
                finish()
                return
            }
            20 -> {//直播
                EventBus.getDefault().post(CourseEvent("LiveActivity"))
                intent.setClass(this, LiveActivity::class.java)
                // The live screen takes an Int id, so the column id string is parsed here; a
                // non-numeric or missing value throws before any navigation.
                intent.putExtra("liveId", (this.intent.getStringExtra(STR_COLUMN_ID).toInt()))
            }
        }
        // Types 2, 3 and 20 arrive here with a target class set; finish closes the success screen
        // so going back does not return to it.
        startActivity(intent)
        finish()
    }


    /**
     * 点击触发
     */
    override fun onClick(v: View) {
        // Both ids lead to the same exit path.
        when (v.id) {
            R.id.back_iv -> onExitDetail()
            R.id.submit_btn -> onExitDetail()
        }
    }

    /**
     * 返回键
     */
    override fun onBackPressed() {
        // Navigates onward first, then lets the default back handling run.
        onExitDetail()
        super.onBackPressed()
    }

    override fun showToast(str: String) {
    }

    override fun onDialog(show: Boolean) {
    }

    override fun onError(error: Throwable) {
    }

    override fun onDataNullError(error: Throwable) {
    }

    override fun onHttpError(error: Throwable) {
    }

    override fun onNetWorkError(error: Throwable) {
    }

    /**
     * Both transformers delegate to the base activity, so presenter streams can be bound to this
     * screen's lifecycle.
     */
    override fun <R> getLifecycle2(): LifecycleTransformer<R> {
        return bindToLifecycle()
    }

    override fun <R> getLifecycleDestroy(): LifecycleTransformer<R> {
        return bindToLifecycleDestroy()
    }

}
