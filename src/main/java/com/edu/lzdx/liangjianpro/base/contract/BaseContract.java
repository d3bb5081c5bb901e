/*
 * Pairs a view interface with a presenter interface typed by the data it holds. The view's
 * callbacks split errors into general, empty-data, HTTP and network kinds and toggle a dialog. The
 * view also supplies lifecycle transformers for binding presenter streams.
 */
package com.edu.lzdx.liangjianpro.base.contract;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * MVP契约基类
 */
public interface BaseContract {

    interface BaseView {
        void showToast(String str);

        void onError(Throwable error);

        void onDataNullError(Throwable error);

        void onHttpError(Throwable error);

        void onNetWorkError(Throwable error);

        void onDialog(boolean show);

        void updateUI();

        <R> LifecycleTransformer<R> getLifecycle2();

        <R> LifecycleTransformer<R> getLifecycleDestroy();
    }

    interface BasePresenter<T> {
        void fetch();

        T getData();

        void refreshData();

        void close();
    }
}
