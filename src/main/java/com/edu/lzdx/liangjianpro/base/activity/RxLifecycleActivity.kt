/*
 * Publishes each activity lifecycle event into a BehaviorSubject, which replays the latest event
 * to new subscribers. Its transformers end a stream at a matching event or at one the caller
 * chooses. bindToLifecycle ends at the event opposite the current one. A stream bound after RESUME
 * ends at PAUSE, and one bound after CREATE ends at DESTROY.
 */
package com.edu.lzdx.liangjianpro.base.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import io.reactivex.subjects.BehaviorSubject

/**
 * 绑定生命周期的activity: 请求随界面的生命周期结束
 */
abstract class RxLifecycleActivity : AppCompatActivity() {
    private val lifecycleSubject = BehaviorSubject.create<ActivityEvent>()

    fun <T> bindToLifecycle(): LifecycleTransformer<T> = RxLifecycleAndroid.bindActivity(lifecycleSubject)

    fun <T> bindToLifecycleDestroy(): LifecycleTransformer<T> = bindUntilEvent(ActivityEvent.DESTROY)

    fun <T> bindUntilEvent(event: ActivityEvent): LifecycleTransformer<T> = RxLifecycle.bindUntilEvent(lifecycleSubject, event)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(ActivityEvent.CREATE)
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(ActivityEvent.START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(ActivityEvent.RESUME)
    }

    /**
     * On the way down the event is sent before super, so bound streams stop while the activity is
     * still intact. On the way up it is sent after super.
     */
    override fun onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP)
        super.onStop()
    }

    override fun onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY)
        super.onDestroy()
    }
}
