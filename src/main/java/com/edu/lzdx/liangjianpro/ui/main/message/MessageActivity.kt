/*
 * Shows the message list in a single fragment and handles leaving the screen. The back view,
 * onBackPressed and the back key all finish the activity. When the screen was opened with the
 * isFromWelcomeActivity extra set to true, they start MainActivity first. The presenter is created
 * in attachPresenter and closed in onDestroy. The error, dialog and toast callbacks from the view
 * contract are empty, so nothing is shown here for them.
 */
package com.edu.lzdx.liangjianpro.ui.main.message

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.KeyEvent
import android.view.View
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.bean.BaseListJson
import com.edu.lzdx.liangjianpro.bean.MessageABean
import com.edu.lzdx.liangjianpro.event.TabSelectEvent
import com.edu.lzdx.liangjianpro.extended.onClickBind
import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity
import com.trello.rxlifecycle2.LifecycleTransformer
import kotlinx.android.synthetic.main.activity_message.*
import org.greenrobot.eventbus.EventBus

/**
 * 消息列表
 */
class MessageActivity : BasePActivity<MessageContract.Presenter<BaseListJson<MessageABean>>>(R.layout.activity_message), MessageContract.View {

    /**
     * Read in initData. It decides whether leaving the screen opens MainActivity first.
     */
    var isFromWelcomeActivity = false
    val mutableList = mutableListOf<Fragment>()
    companion object {
        /**
         * 启动Activity
         */
         fun startAct(context: Context, isFromWelcomeActivity:Boolean) {
            var intent = Intent(context, MessageActivity::class.java)
            // This key must match the one initData reads, or the flag is read as false.
            intent.putExtra("isFromWelcomeActivity",isFromWelcomeActivity)
            context.startActivity(intent)
        }
    }

    override fun attachPresenter() {
        mPresenter = MessagePresenter(this)
    }

    override fun initUI() {
        // The single list fragment sits at index 0; a fragment restored after recreation is reused
        // instead of adding another one to the container.
        val restored = supportFragmentManager.findFragmentById(R.id.rl_fragment)
        mutableList.add(restored ?: MessageListFragment())
        if (restored == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.rl_fragment, mutableList?.get(0))
            transaction.commit()
        }

        onClickBind(this, iv_back)
    }

    override fun initData() {
        isFromWelcomeActivity = intent.getBooleanExtra("isFromWelcomeActivity",false)
    }


    override fun updateUI() {

    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.close()
    }

    override fun onClick(v: View) {
        if(v.id == R.id.iv_back){
            // For the back view and the back key, TabSelectEvent is posted on the default EventBus
            // right after MainActivity is started. onBackPressed starts MainActivity without
            // posting it.
            if(isFromWelcomeActivity){
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                EventBus.getDefault().post(TabSelectEvent())// 发送广播，选中菜单栏
            }
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if(isFromWelcomeActivity){
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key here. Any other key falls through to super.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(isFromWelcomeActivity){
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                EventBus.getDefault().post(TabSelectEvent())// 发送广播，选中菜单栏
            }
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Lets presenters compose a lifecycle binding from the base activity into their Rx chains.
     * ProfessionHotPresenter uses the destroy variant.
     */
    override fun <R> getLifecycle2(): LifecycleTransformer<R> {
        return bindToLifecycle()
    }

    override fun <R> getLifecycleDestroy(): LifecycleTransformer<R> {
        return bindToLifecycleDestroy()
    }

    override fun onDataNullError(error: Throwable) {
    }

    override fun onDialog(show: Boolean) {
    }

    override fun onError(error: Throwable) {
    }

    override fun onHttpError(error: Throwable) {
    }

    override fun onNetWorkError(error: Throwable) {
    }

    override fun showToast(str: String) {
    }

}
