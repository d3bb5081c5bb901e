/*
 * Pushes fragment lifecycle events, including view creation and destruction, into a
 * BehaviorSubject and offers transformers that end streams on those events. bindToLifecycle ends
 * at the opposite event: a stream bound after CREATE_VIEW ends at DESTROY_VIEW, and one bound
 * after RESUME ends at PAUSE. bindToLifecycleDestroy waits for DESTROY, so its streams outlive the
 * fragment's view.
 */
package com.edu.lzdx.liangjianpro.base.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.FragmentEvent
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import io.reactivex.subjects.BehaviorSubject

/**
 * 绑定生命周期的fragment: 请求随界面的生命周期结束
 */
abstract class RxLifecycleFragment : Fragment() {
    private val lifecycleSubject = BehaviorSubject.create<FragmentEvent>()

    fun <T> bindToLifecycle(): LifecycleTransformer<T> = RxLifecycleAndroid.bindFragment(lifecycleSubject)

    fun <T> bindToLifecycleDestroy(): LifecycleTransformer<T> = RxLifecycle.bindUntilEvent(lifecycleSubject, FragmentEvent.DESTROY)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Super runs first, so CREATE_VIEW is already published when BaseFragment's onViewCreated
        // goes on to call attachPresenter and initData.
        super.onViewCreated(view, savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW)
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(FragmentEvent.START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(FragmentEvent.RESUME)
    }

    override fun onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP)
        super.onStop()
    }

    /**
     * The event is sent before super, so streams tied to the view stop before the view hierarchy
     * is torn down.
     */
    override fun onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)
        super.onDestroyView()
    }

    override fun onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY)
        super.onDestroy()
    }
}
