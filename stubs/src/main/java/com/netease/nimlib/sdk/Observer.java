// Stand-in for the NIM SDK: receives events from the in-process chat room.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
