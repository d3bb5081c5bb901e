// Stand-in for the NIM SDK: an in-process IM client; its chat rooms keep history and deliver messages to other members' observers.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NIMClient {
    private static final Client CLIENT = new Client();

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(CLIENT);
    }

    private static class Client implements AuthService, ChatRoomService, ChatRoomServiceObserver {
        private String account;
        private final Map<String, Set<String>> members = new HashMap<>();
        private final Map<String, List<ChatRoomMessage>> history = new HashMap<>();
        private final Map<Observer<List<ChatRoomMessage>>, String> observers = new LinkedHashMap<>();

        @Override
        public synchronized InvocationFuture<LoginInfo> login(LoginInfo info) {
            if (info == null || info.getAccount() == null || info.getAccount().isEmpty()) {
                return new InvocationFuture<>(null, 400);
            }
            account = info.getAccount();
            return new InvocationFuture<>(info, 200);
        }

        @Override
        public synchronized InvocationFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
            if (account == null || data == null || data.getRoomId() == null) return new InvocationFuture<>(null, 403);
            members.computeIfAbsent(data.getRoomId(), k -> new HashSet<>()).add(account);
            return new InvocationFuture<>(new EnterChatRoomResultData(new ChatRoomMember(account, "")), 200);
        }

        @Override
        public InvocationFuture<Void> sendMessage(ChatRoomMessage msg, boolean resend) {
            String room = msg.getSessionId();
            List<Observer<List<ChatRoomMessage>>> targets = new ArrayList<>();
            synchronized (this) {
                if (!inRoom(account, room)) return new InvocationFuture<>(null, 403);
                msg.setFromAccount(account);
                msg.setChatRoomMessageExtension(new ChatRoomMessageExtension(account, ""));
                history.computeIfAbsent(room, k -> new ArrayList<>()).add(msg);
                for (Map.Entry<Observer<List<ChatRoomMessage>>, String> e : observers.entrySet()) {
                    if (!account.equals(e.getValue()) && inRoom(e.getValue(), room)) targets.add(e.getKey());
                }
            }
            for (Observer<List<ChatRoomMessage>> o : targets) {
                o.onEvent(new ArrayList<>(Arrays.asList(msg)));
            }
            return new InvocationFuture<>(null, 200);
        }

        @Override
        public synchronized InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryExType(String roomId, long startTime,
                int limit, QueryDirectionEnum direction, MsgTypeEnum[] types) {
            List<MsgTypeEnum> wanted = Arrays.asList(types);
            List<ChatRoomMessage> all = history.getOrDefault(roomId, new ArrayList<>());
            List<ChatRoomMessage> page = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0 && page.size() < limit; i--) {
                ChatRoomMessage m = all.get(i);
                if ((startTime == 0 || m.getTime() < startTime) && wanted.contains(m.getMsgType())) page.add(m);
            }
            return new InvocationFuture<>(page, 200);
        }

        @Override
        public synchronized void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
            if (register) observers.put(observer, account);
            else observers.remove(observer);
        }

        private boolean inRoom(String who, String room) {
            return who != null && members.containsKey(room) && members.get(room).contains(who);
        }
    }
}
