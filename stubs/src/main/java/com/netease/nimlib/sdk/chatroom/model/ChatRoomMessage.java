// Stand-in for the NIM SDK: a chat room text message; sender and extension are set when it is sent.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class ChatRoomMessage {
    private final String roomId;
    private final String content;
    private final long time = System.currentTimeMillis();
    private String fromAccount;
    private ChatRoomMessageExtension extension;

    public ChatRoomMessage(String roomId, String content) {
        this.roomId = roomId;
        this.content = content;
    }

    public String getSessionId() {
        return roomId;
    }

    public String getContent() {
        return content;
    }

    public MsgTypeEnum getMsgType() {
        return MsgTypeEnum.text;
    }

    public long getTime() {
        return time;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public ChatRoomMessageExtension getChatRoomMessageExtension() {
        return extension;
    }

    public void setChatRoomMessageExtension(ChatRoomMessageExtension extension) {
        this.extension = extension;
    }
}
