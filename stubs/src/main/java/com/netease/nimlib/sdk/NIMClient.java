// Stand-in for the NIM SDK: the app's IM client (an ImClient of the IM stand-in server).
package com.netease.nimlib.sdk;

public class NIMClient {
    private static final ImClient CLIENT = new ImClient();

    public static <T> T getService(Class<T> clazz) {
        // Any other service class fails the cast with ClassCastException; the NIM SDK supplies
        // many more services.
        return clazz.cast(CLIENT);
    }
}
