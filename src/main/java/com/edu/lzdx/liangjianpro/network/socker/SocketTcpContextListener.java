/*
 * Callback interface that receives one String result per call.
 */
package com.edu.lzdx.liangjianpro.network.socker;

/**
 * 消息监听类
 */
public interface SocketTcpContextListener {
    void getServerContent(String result);
}
