/*
 * Closes the chat screen when the room it shows is destroyed or when the current user is kicked
 * from it; joins and exits of other members are ignored.
 */
package com.ralmetia;

import com.easemob.EMChatRoomChangeListener;
import com.easemob.chat.EMChatManager;

class ChatRoomChangeListener implements EMChatRoomChangeListener {

    final ChatActivity activity;

    ChatRoomChangeListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChatRoomDestroyed(String roomId, String roomName) {
        if (roomId.equals(activity.toChatId)) {
            activity.finish();
        }
    }

    @Override
    public void onMemberJoined(String roomId, String participant) {

    }

    @Override
    public void onMemberExited(String roomId, String roomName, String member) {

    }

    @Override
    public void onMemberKicked(String roomId, String roomName, String member) {
        // Both checks are needed so a kick in another room, or of another member here, does not
        // close this screen; leaveChatRoom runs before finish.
        if (roomId.equals(activity.toChatId) && EMChatManager.getInstance().getCurrentUser().equals(member)) {
            EMChatManager.getInstance().leaveChatRoom(activity.toChatId);

            activity.finish();
        }
    }

}
