// Stand-in for the NIM SDK: a chat room text message; the IM server sets its time, sender and extension when it is sent.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class ChatRoomMessage {
    private final String roomId;
    private final String content;
    private long time;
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

    /**
     * Always text here, unlike the NIM SDK, which returns the message's own type.
     */
    public MsgTypeEnum getMsgType() {
        return MsgTypeEnum.text;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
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
