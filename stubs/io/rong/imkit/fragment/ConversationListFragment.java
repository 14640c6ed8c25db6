// Stand-in for RongCloud IMKit's io.rong.imkit.fragment.ConversationListFragment (the SDK is not served
// here): a list built in code of the in-memory conversations (of the types named in the hosting activity's
// rong://PACKAGE/conversationlist?type=.. data, all types when none), latest first, with names from the
// user/group info providers and unread counts; a tap opens the conversation.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation.ConversationType;

public class ConversationListFragment extends Fragment {

    private final List<RongIM.Chat> chats = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            show();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        ListView list = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        TextView empty = new TextView(getContext());
        empty.setText("暂无会话");
        empty.setGravity(Gravity.CENTER);
        root.addView(list);
        root.addView(empty);
        list.setEmptyView(empty);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.Chat chat = chats.get(position);
                RongIM.getInstance().startConversation(getActivity(), chat.type, chat.targetId, null);
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.watch(refresh);
        show();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIM.unwatch(refresh);
    }

    private void show() {
        List<ConversationType> types = new ArrayList<>();
        Uri uri = getActivity() == null ? null : getActivity().getIntent().getData();
        if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                ConversationType type = ConversationType.setValue(name);
                if (type != null) types.add(type);
            }
        }
        // A provider may answer at once and refresh the cache, which calls show() again: build locally.
        List<RongIM.Chat> found = RongIM.getChats(types);
        List<String> rows = new ArrayList<>();
        for (RongIM.Chat chat : found) {
            RongIM.Message last = chat.messages.get(chat.messages.size() - 1);
            rows.add(RongIM.getTitle(chat.type, chat.targetId) + (chat.unread > 0 ? "（" + chat.unread + "条未读）" : "")
                    + "\n" + last.text);
        }
        chats.clear();
        chats.addAll(found);
        adapter.clear();
        adapter.addAll(rows);
    }
}
