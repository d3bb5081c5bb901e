// Stand-in for the NIM SDK on one device: logs in to the IM stand-in server, enters its chat rooms, sends, pulls history and hears what other members send.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ImClient implements AuthService, ChatRoomService, ChatRoomServiceObserver {
    volatile String account;
    private final List<Observer<List<ChatRoomMessage>>> observers = new ArrayList<>();

    @Override
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || !ImServer.checkToken(info.getAccount(), info.getToken())) return new InvocationFuture<>(null, 302);
        account = info.getAccount();
        return new InvocationFuture<>(info, 200);
    }

    @Override
    public InvocationFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        ChatRoomMember member = data == null ? null : ImServer.enter(this, data.getRoomId());
        return member == null ? new InvocationFuture<>(null, 404) : new InvocationFuture<>(new EnterChatRoomResultData(member), 200);
    }

    @Override
    public void exitChatRoom(String roomId) {
        ImServer.exit(this, roomId);
    }

    @Override
    public InvocationFuture<Void> sendMessage(ChatRoomMessage msg, boolean resend) {
        List<ImClient> others = ImServer.send(this, msg);
        if (others == null) return new InvocationFuture<>(null, 403);
        // Other members' observers run on the sender's thread before sendMessage returns, rather
        // than later as in the NIM SDK.
        for (ImClient c : others) c.receive(msg);
        return new InvocationFuture<>(null, 200);
    }

    @Override
    public InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryExType(String roomId, long startTime, int limit,
            QueryDirectionEnum direction, MsgTypeEnum[] types) {
        List<ChatRoomMessage> page = ImServer.history(roomId, startTime, limit);
        page.removeIf(m -> !Arrays.asList(types).contains(m.getMsgType()));
        return new InvocationFuture<>(page, 200);
    }

    @Override
    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        synchronized (observers) {
            if (register) observers.add(observer);
            else observers.remove(observer);
        }
    }

    private void receive(ChatRoomMessage msg) {
        List<Observer<List<ChatRoomMessage>>> targets;
        synchronized (observers) {
            targets = new ArrayList<>(observers);
        }
        for (Observer<List<ChatRoomMessage>> o : targets) o.onEvent(new ArrayList<>(Collections.singletonList(msg)));
    }
}
