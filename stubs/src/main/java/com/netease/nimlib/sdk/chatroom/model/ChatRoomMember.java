// Stand-in for the NIM SDK: a chat room member's nick and avatar.
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomMember {
    private final String nick;
    private final String avatar;

    public ChatRoomMember(String nick, String avatar) {
        this.nick = nick;
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }
}
