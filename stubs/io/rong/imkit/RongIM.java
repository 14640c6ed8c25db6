// Stand-in for RongCloud IMKit's io.rong.imkit.RongIM (the SDK and its server are not served here): an
// in-memory IM. connect takes the token as the user id (no server to look it up), conversations and their
// messages live in this process, the conversation list opens through the app's "rong://" intent filter and
// chats open io.rong.imkit.ConversationActivity. receiveMessage and reportConnectionStatus are the
// stand-in's own entry points for what the server would push (incoming messages, a kick).
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    /** One message of a conversation. */
    public static class Message {
        public final String senderId;
        public final String text;
        public final long time;

        Message(String senderId, String text) {
            this.senderId = senderId;
            this.text = text;
            this.time = System.currentTimeMillis();
        }
    }

    /** One conversation (type + target id) with its messages. */
    public static class Chat {
        public final ConversationType type;
        public final String targetId;
        public final List<Message> messages = new ArrayList<>();
        public int unread;

        Chat(ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    private static final RongIM INSTANCE = new RongIM();
    private static Context context;
    private static String currentUserId;
    private static RongIMClient.ConnectionStatusListener statusListener;
    private static UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;
    private static GroupInfoProvider groupInfoProvider;
    private static boolean cacheGroupInfo;
    private static final Map<String, UserInfo> users = new HashMap<>();
    private static final Map<String, Group> groups = new HashMap<>();
    private static final Map<String, Chat> chats = new LinkedHashMap<>();
    private static final Map<String, String> titles = new HashMap<>();
    private static final Map<IUnReadMessageObserver, List<ConversationType>> observers = new LinkedHashMap<>();
    private static final List<Runnable> watchers = new ArrayList<>();
    private static String openChat;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (context == null) {
            callback.onError(RongIMClient.ErrorCode.NOT_INIT);
        } else if (token == null || token.isEmpty()) {
            callback.onTokenIncorrect();
        } else {
            currentUserId = token;
            callback.onSuccess(currentUserId);
        }
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        statusListener = listener;
    }

    /** Stand-in entry point: the server reports a connection status (e.g. a kick by another client). */
    public static void reportConnectionStatus(ConnectionStatus status) {
        if (status != ConnectionStatus.CONNECTED) currentUserId = null;
        if (statusListener != null) statusListener.onChanged(status);
    }

    /** The connected user's id, or null when not connected. */
    public static String getCurrentUserId() {
        return currentUserId;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
        cacheGroupInfo = isCacheGroupInfo;
    }

    public void logout() {
        currentUserId = null;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        users.put(userInfo.getUserId(), userInfo);
        changed();
    }

    /** Opens the conversation list (the app's activity with the rong://PACKAGE/conversationlist filter). */
    public void startConversationList(Context ctx, Map<String, Boolean> supportedConversation) {
        Uri.Builder uri = Uri.parse("rong://" + ctx.getPackageName() + "/conversationlist").buildUpon();
        if (supportedConversation != null) {
            for (Map.Entry<String, Boolean> e : supportedConversation.entrySet()) {
                uri.appendQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        start(ctx, new Intent(Intent.ACTION_VIEW, uri.build()));
    }

    public void startPrivateChat(Context ctx, String targetId, String title) {
        startConversation(ctx, ConversationType.PRIVATE, targetId, title);
    }

    public void startGroupChat(Context ctx, String targetId, String title) {
        startConversation(ctx, ConversationType.GROUP, targetId, title);
    }

    public void startConversation(Context ctx, ConversationType type, String targetId, String title) {
        if (title != null) titles.put(key(type, targetId), title);
        Uri uri = Uri.parse("rong://" + ctx.getPackageName() + "/conversation/" + type.getName()).buildUpon()
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title).build();
        start(ctx, new Intent(ctx, ConversationActivity.class).setData(uri));
    }

    private static void start(Context ctx, Intent intent) {
        if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, ConversationType... types) {
        observers.put(observer, Arrays.asList(types));
        observer.onCountChanged(unreadCount(types));
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        observers.remove(observer);
    }

    /** Sends a message from the connected user; false when not connected or the text is empty. */
    public static boolean sendMessage(ConversationType type, String targetId, String text) {
        if (currentUserId == null || text == null || text.trim().isEmpty()) return false;
        chat(type, targetId).messages.add(new Message(currentUserId, text.trim()));
        changed();
        return true;
    }

    /** Stand-in entry point: a message from another user arrives; it counts as unread unless its chat is open. */
    public static void receiveMessage(ConversationType type, String targetId, String senderId, String text) {
        Chat chat = chat(type, targetId);
        chat.messages.add(new Message(senderId, text));
        if (!key(type, targetId).equals(openChat)) chat.unread++;
        changed();
    }

    /** Marks a chat as the one on screen (null: none) and clears its unread count. */
    public static void setOpenChat(ConversationType type, String targetId) {
        openChat = type == null ? null : key(type, targetId);
        Chat chat = type == null ? null : chats.get(openChat);
        if (chat != null && chat.unread > 0) {
            chat.unread = 0;
            changed();
        }
    }

    public static Chat getChat(ConversationType type, String targetId) {
        return chats.get(key(type, targetId));
    }

    /** Conversations of the given types (all when none given), latest message first. */
    public static List<Chat> getChats(List<ConversationType> types) {
        List<Chat> list = new ArrayList<>();
        for (Chat chat : chats.values()) {
            if (types.isEmpty() || types.contains(chat.type)) list.add(chat);
        }
        java.util.Collections.sort(list, new java.util.Comparator<Chat>() {
            @Override
            public int compare(Chat a, Chat b) {
                return Long.compare(lastTime(b), lastTime(a));
            }
        });
        return list;
    }

    private static long lastTime(Chat chat) {
        return chat.messages.isEmpty() ? 0 : chat.messages.get(chat.messages.size() - 1).time;
    }

    /** A user's name from the cache or the UserInfoProvider; the id itself when unknown. */
    public static String getUserName(String userId) {
        String name = userName(userId);
        return name != null ? name : userId;
    }

    /** The title of a conversation: the user's / group's name from the providers, else the title it was opened with. */
    public static String getTitle(ConversationType type, String targetId) {
        String name = type == ConversationType.PRIVATE ? userName(targetId) : groupName(targetId);
        if (name == null) name = titles.get(key(type, targetId));
        return name != null && !name.isEmpty() ? name : targetId;
    }

    private static String userName(String userId) {
        UserInfo info = users.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheUserInfo) users.put(userId, info);
        }
        return info == null ? null : info.getName();
    }

    private static String groupName(String groupId) {
        Group group = groups.get(groupId);
        if (group == null && groupInfoProvider != null) {
            group = groupInfoProvider.getGroupInfo(groupId);
            if (group != null && cacheGroupInfo) groups.put(groupId, group);
        }
        return group == null ? null : group.getName();
    }

    /** Stand-in entry point: forgets every conversation, cached name, provider and listener (a fresh install). */
    public static void reset() {
        currentUserId = null;
        openChat = null;
        userInfoProvider = null;
        groupInfoProvider = null;
        users.clear();
        groups.clear();
        chats.clear();
        titles.clear();
        observers.clear();
        watchers.clear();
    }

    /** Screens showing IM data register here to be told when it changes. */
    public static void watch(Runnable watcher) {
        watchers.add(watcher);
    }

    public static void unwatch(Runnable watcher) {
        watchers.remove(watcher);
    }

    private static Chat chat(ConversationType type, String targetId) {
        String key = key(type, targetId);
        Chat chat = chats.get(key);
        if (chat == null) {
            chat = new Chat(type, targetId);
            chats.put(key, chat);
        }
        return chat;
    }

    private static String key(ConversationType type, String targetId) {
        return type.getName() + ":" + targetId;
    }

    private static int unreadCount(ConversationType... types) {
        int count = 0;
        for (Chat chat : chats.values()) {
            if (Arrays.asList(types).contains(chat.type)) count += chat.unread;
        }
        return count;
    }

    private static void changed() {
        for (Map.Entry<IUnReadMessageObserver, List<ConversationType>> e : new ArrayList<>(observers.entrySet())) {
            e.getKey().onCountChanged(unreadCount(e.getValue().toArray(new ConversationType[0])));
        }
        for (Runnable watcher : new ArrayList<>(watchers)) watcher.run();
    }
}
