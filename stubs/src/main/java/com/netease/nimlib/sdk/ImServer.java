// Stand-in for NetEase's IM server: the accounts and chat rooms the app's backend creates there, each room's members and history.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ImServer {
    private static final Map<String, String[]> ACCOUNTS = new HashMap<>();
    private static final Map<String, Set<ImClient>> MEMBERS = new HashMap<>();
    /**
     * History lives only in this process's memory and is lost when the process ends, unlike the
     * NIM server, which keeps chat room history.
     */
    private static final Map<String, List<ChatRoomMessage>> HISTORY = new HashMap<>();
    private static long lastRoom = 9000;
    private static long lastTime;

    private ImServer() {
    }

    /** The backend creates or updates an IM account: its token, nick and avatar. */
    public static synchronized void account(String accid, String token, String nick, String avatar) {
        ACCOUNTS.put(accid, new String[]{token, nick, avatar});
    }

    /** The backend creates a chat room: its id. */
    public static synchronized long createRoom() {
        lastRoom++;
        MEMBERS.put(String.valueOf(lastRoom), new LinkedHashSet<>());
        HISTORY.put(String.valueOf(lastRoom), new ArrayList<>());
        return lastRoom;
    }

    static synchronized boolean checkToken(String accid, String token) {
        return ACCOUNTS.containsKey(accid) && ACCOUNTS.get(accid)[0].equals(token);
    }

    static synchronized ChatRoomMember enter(ImClient c, String room) {
        if (c.account == null || !MEMBERS.containsKey(room)) return null;
        MEMBERS.get(room).add(c);
        String[] a = ACCOUNTS.get(c.account);
        return new ChatRoomMember(a[1], a[2]);
    }

    static synchronized void exit(ImClient c, String room) {
        if (MEMBERS.containsKey(room)) MEMBERS.get(room).remove(c);
    }

    /** Stores the message and answers the other members in the room, or null when the sender is not in it. */
    static synchronized List<ImClient> send(ImClient c, ChatRoomMessage msg) {
        String room = msg.getSessionId();
        if (!MEMBERS.containsKey(room) || !MEMBERS.get(room).contains(c)) return null;
        String[] a = ACCOUNTS.get(c.account);
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        msg.setTime(lastTime);
        msg.setFromAccount(c.account);
        msg.setChatRoomMessageExtension(new ChatRoomMessageExtension(a[1], a[2]));
        HISTORY.get(room).add(msg);
        List<ImClient> others = new ArrayList<>(MEMBERS.get(room));
        others.remove(c);
        return others;
    }

    /** Up to limit messages older than startTime (0: the newest), newest first. */
    static synchronized List<ChatRoomMessage> history(String room, long startTime, int limit) {
        List<ChatRoomMessage> all = HISTORY.getOrDefault(room, new ArrayList<>());
        List<ChatRoomMessage> page = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && page.size() < limit; i--) {
            if (startTime == 0 || all.get(i).getTime() < startTime) page.add(all.get(i));
        }
        return page;
    }
}
