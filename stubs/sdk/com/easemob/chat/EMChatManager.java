package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMChatRoomChangeListener;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMValueCallBack;
import com.easemob.chat.EMCallStateChangeListener.CallError;
import com.easemob.chat.EMCallStateChangeListener.CallState;
import com.easemob.exceptions.EMServiceNotReadyException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Easemob chat SDK 2.x: the chat manager. There is no chat server: login accepts
 * any non-empty user and password, conversations and joined rooms are kept in memory per user, a
 * sent message is stored and reported sent, and a call finds no peer, so it ends unanswered
 * {@link #NO_ANSWER_MS} ms after it starts. Callbacks run on the caller's thread; the unanswered
 * end is posted on the main Looper.
 *
 * Members (exact signatures):
 * static EMChatManager getInstance();
 * void login(String user, String pwd, EMCallBack callback); void logout();
 * boolean isConnected(); String getCurrentUser(); void loadAllConversations();
 * void registerEventListener(EMEventListener); void addConnectionListener(EMConnectionListener);
 * void unregisterEventListener(EMEventListener); void removeConnectionListener(EMConnectionListener);
 * void sendMessage(EMMessage message, EMCallBack callback);
 * EMConversation getConversation(String username); EMMessage getMessage(String msgId);
 * void joinChatRoom(String roomId, EMValueCallBack&lt;EMChatRoom&gt; callback);
 * EMChatRoom getChatRoom(String roomId); void leaveChatRoom(String roomId);
 * void addChatRoomChangeListener(EMChatRoomChangeListener);
 * void removeChatRoomChangeListener(EMChatRoomChangeListener);
 * void makeVoiceCall(String username) throws EMServiceNotReadyException;
 * void makeVideoCall(String username) throws EMServiceNotReadyException; void endCall();
 * void addVoiceCallStateChangeListener(EMCallStateChangeListener);
 * void addVideoCallStateChangeListener(EMCallStateChangeListener);
 * void removeCallStateChangeListener(EMCallStateChangeListener).
 * Other classes: EMChat.getInstance().init(Context); EMMessage (enums Type {TXT, IMAGE, VOICE},
 * Direct {SEND, RECEIVE}, Status {CREATE, INPROGRESS, SUCCESS, FAIL}, ChatType {Chat, GroupChat,
 * ChatRoom}; static createSendMessage(Type); setReceipt(String); getTo(); getFrom(); getMsgId();
 * setMsgId(String); long getMsgTime(); getType(); getChatType(); setChatType(ChatType);
 * addBody(MessageBody); MessageBody getBody(); public Direct direct; public Status status);
 * TextMessageBody(String).getMessage(); ImageMessageBody(File).getLocalUrl();
 * VoiceMessageBody(File, int seconds).getLocalUrl()/getLength(); EMConversation (getUserName(),
 * getAllMessages(), loadMoreMsgFromDB(String, int), loadMoreGroupMsgFromDB(String, int),
 * getMsgCount(), getUnreadMsgCount(), resetUnreadMsgCount(), addMessage(EMMessage));
 * EMChatRoom (getId(), getName()); EMVideoCallHelper.getInstance() with
 * setSurfaceView(SurfaceView local, SurfaceView remote) and onWindowResize(int w, int h, int format);
 * com.easemob.util.VoiceRecorder(Handler): String startRecording(String appKey, String
 * toChatUsername, Context), void discardRecording(), int stopRecoding(), String getVoiceFilePath(),
 * String getVoiceFileName(String username), boolean isRecording(); while recording it sends the
 * handler empty messages whose what is the mic level 0..13.
 */
public class EMChatManager {

	/** How long an unanswered call rings before it ends. */
	public static final long NO_ANSWER_MS = 5000;

	static final int ERROR_NOT_LOGGED_IN = -1001;
	static final int ERROR_INVALID_USER = -1002;

	private static final EMChatManager instance = new EMChatManager();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Map<String, Map<String, EMConversation>> conversationsByUser =
			new HashMap<String, Map<String, EMConversation>>();
	private final Map<String, EMChatRoom> rooms = new HashMap<String, EMChatRoom>();
	private final List<EMEventListener> eventListeners = new CopyOnWriteArrayList<EMEventListener>();
	private final List<EMConnectionListener> connectionListeners =
			new CopyOnWriteArrayList<EMConnectionListener>();
	private final List<EMChatRoomChangeListener> roomListeners =
			new CopyOnWriteArrayList<EMChatRoomChangeListener>();
	private final List<EMCallStateChangeListener> voiceCallListeners =
			new CopyOnWriteArrayList<EMCallStateChangeListener>();
	private final List<EMCallStateChangeListener> videoCallListeners =
			new CopyOnWriteArrayList<EMCallStateChangeListener>();

	private String currentUser;
	private List<EMCallStateChangeListener> callListeners;
	private Runnable noAnswer;

	public static EMChatManager getInstance() {
		return instance;
	}

	public synchronized void login(String user, String pwd, EMCallBack callback) {
		if (user == null || user.length() == 0 || pwd == null || pwd.length() == 0) {
			callback.onError(ERROR_INVALID_USER, "invalid user or password");
			return;
		}
		currentUser = user;
		rooms.clear();
		callback.onSuccess();
		for (EMConnectionListener listener : connectionListeners) {
			listener.onConnected();
		}
	}

	public synchronized void logout() {
		endCall();
		currentUser = null;
		rooms.clear();
	}

	public synchronized boolean isConnected() {
		return currentUser != null;
	}

	public synchronized String getCurrentUser() {
		return currentUser;
	}

	/** Loads the newest page of every conversation of the logged-in user. */
	public synchronized void loadAllConversations() {
		for (EMConversation conversation : conversations().values()) {
			conversation.resetWindow();
		}
	}

	public void registerEventListener(EMEventListener listener) {
		eventListeners.add(listener);
	}

	public void addConnectionListener(EMConnectionListener listener) {
		connectionListeners.add(listener);
	}

	public void unregisterEventListener(EMEventListener listener) {
		eventListeners.remove(listener);
	}

	public void removeConnectionListener(EMConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	/** Stores the message in the conversation with its receipt and reports it sent. */
	public void sendMessage(EMMessage message, EMCallBack callback) {
		synchronized (this) {
			if (currentUser == null) {
				message.status = EMMessage.Status.FAIL;
			} else {
				message.status = EMMessage.Status.INPROGRESS;
				getConversation(message.getTo()).addMessage(message);
				message.status = EMMessage.Status.SUCCESS;
			}
		}
		if (message.status == EMMessage.Status.FAIL) {
			callback.onError(ERROR_NOT_LOGGED_IN, "not logged in");
		} else {
			callback.onProgress(100, "100%");
			callback.onSuccess();
		}
	}

	/** The conversation with a user, group or room, made empty the first time. */
	public synchronized EMConversation getConversation(String username) {
		Map<String, EMConversation> conversations = conversations();
		EMConversation conversation = conversations.get(username);
		if (conversation == null) {
			conversation = new EMConversation(username);
			conversations.put(username, conversation);
		}
		return conversation;
	}

	/** The stored message with that id, or null. */
	public synchronized EMMessage getMessage(String msgId) {
		for (EMConversation conversation : conversations().values()) {
			EMMessage message = conversation.getMessage(msgId);
			if (message != null) {
				return message;
			}
		}
		return null;
	}

	public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
		EMChatRoom room = null;
		synchronized (this) {
			if (currentUser != null) {
				room = rooms.get(roomId);
				if (room == null) {
					room = new EMChatRoom(roomId, roomId);
					rooms.put(roomId, room);
				}
			}
		}
		if (room == null) {
			callback.onError(ERROR_NOT_LOGGED_IN, "not logged in");
		} else {
			callback.onSuccess(room);
		}
	}

	/** A joined room, or null. */
	public synchronized EMChatRoom getChatRoom(String roomId) {
		return rooms.get(roomId);
	}

	public synchronized void leaveChatRoom(String roomId) {
		rooms.remove(roomId);
	}

	public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
		roomListeners.add(listener);
	}

	public void removeChatRoomChangeListener(EMChatRoomChangeListener listener) {
		roomListeners.remove(listener);
	}

	public void makeVoiceCall(String username) throws EMServiceNotReadyException {
		startCall(voiceCallListeners);
	}

	public void makeVideoCall(String username) throws EMServiceNotReadyException {
		startCall(videoCallListeners);
	}

	/** Hangs up the call in progress, if any. */
	public void endCall() {
		List<EMCallStateChangeListener> listeners;
		synchronized (this) {
			listeners = callListeners;
			callListeners = null;
			if (noAnswer != null) {
				mainHandler.removeCallbacks(noAnswer);
				noAnswer = null;
			}
		}
		if (listeners != null) {
			announce(listeners, CallState.DISCONNNECTED, CallError.ERROR_NONE);
		}
	}

	public void addVoiceCallStateChangeListener(EMCallStateChangeListener listener) {
		voiceCallListeners.add(listener);
	}

	public void addVideoCallStateChangeListener(EMCallStateChangeListener listener) {
		videoCallListeners.add(listener);
	}

	public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
		voiceCallListeners.remove(listener);
		videoCallListeners.remove(listener);
	}

	private void startCall(final List<EMCallStateChangeListener> listeners)
			throws EMServiceNotReadyException {
		synchronized (this) {
			if (currentUser == null) {
				throw new EMServiceNotReadyException("not logged in");
			}
			if (noAnswer != null) {
				mainHandler.removeCallbacks(noAnswer);
			}
			callListeners = listeners;
			noAnswer = new Runnable() {
				@Override
				public void run() {
					synchronized (EMChatManager.this) {
						if (noAnswer != this) {
							return;
						}
						noAnswer = null;
						callListeners = null;
					}
					announce(listeners, CallState.DISCONNNECTED, CallError.ERROR_NORESPONSE);
				}
			};
			mainHandler.postDelayed(noAnswer, NO_ANSWER_MS);
		}
		announce(listeners, CallState.CONNECTING, CallError.ERROR_NONE);
	}

	private static void announce(List<EMCallStateChangeListener> listeners, CallState state,
			CallError error) {
		for (EMCallStateChangeListener listener : listeners) {
			listener.onCallStateChanged(state, error);
		}
	}

	/** The logged-in user's conversations; an empty map that is not kept when nobody is. */
	private Map<String, EMConversation> conversations() {
		if (currentUser == null) {
			return new HashMap<String, EMConversation>();
		}
		Map<String, EMConversation> conversations = conversationsByUser.get(currentUser);
		if (conversations == null) {
			conversations = new HashMap<String, EMConversation>();
			conversationsByUser.put(currentUser, conversations);
		}
		return conversations;
	}
}
