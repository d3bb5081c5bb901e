// Stand-in for the live push SDK: receives status messages from the capture.
package com.netease.LSMediaCapture;

public interface lsMessageHandler {
    void handleMessage(int msg, Object object);
}
