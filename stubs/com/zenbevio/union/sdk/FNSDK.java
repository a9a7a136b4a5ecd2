package com.zenbevio.union.sdk;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.Log;

import com.zenbevio.plugin.DefaultSDK;
import com.zenbevio.plugin.SDKCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the voice chat service behind FNSound, which can't be had here. It keeps the login,
 * groups, blacklist and profile in memory, records with MediaRecorder into the app's own storage
 * and plays with MediaPlayer. Every call answers through DefaultSDK.onSoundResult under its
 * CODE_SOUND_* code with a JSON message: "ret" 0 and the call's values, or "ret" -1 and "error".
 */
public class FNSDK {
	private static FNSDK instance;
	private String TAG = "Android unity--->";

	private Activity activity;
	private String identifier;
	private JSONObject profile = new JSONObject();
	private Set<String> groups = new LinkedHashSet<String>();
	private Set<String> blackList = new LinkedHashSet<String>();

	private MediaRecorder recorder;
	private File recordingFile;
	private long recordStart;
	private File recording;
	private long recordingMillis;

	private MediaPlayer player;
	private String playingUrl;

	public static FNSDK getInstance() {
		if (instance == null)
			instance = new FNSDK();
		return instance;
	}

	public void initSoundSdk(Activity ac) {
		activity = ac;
	}

	public void loginSound(String identifier, String userSig) {
		if (isEmpty(identifier) || isEmpty(userSig)) {
			answer(SDKCode.CODE_SOUND_LOGIN, "empty identifier or userSig");
			return;
		}
		this.identifier = identifier;
		answer(SDKCode.CODE_SOUND_LOGIN, null, "identifier", identifier);
	}

	public void modifyProfile(String roleName, int sex, String face, String signature) {
		profile = put(new JSONObject(), "roleName", roleName, "sex", sex, "face", face, "signature", signature);
	}

	public void sendTextMsg(String receiverId, int chatType, String text) {
		if (failsLogin(SDKCode.CODE_SOUND_SEND_TEXT, receiverId)) {
			return;
		}
		answer(SDKCode.CODE_SOUND_SEND_TEXT, null, "receiver", receiverId, "chatType", chatType, "text", text,
				"sender", identifier, "profile", profile);
		if (receives(receiverId)) {
			answer(SDKCode.CODE_SOUND_RECV_MESSAGE, null, "sender", identifier, "receiver", receiverId,
					"chatType", chatType, "text", text);
		}
	}

	public void startRecord() {
		if (recorder != null) {
			return;
		}
		File dir = new File(activity.getFilesDir(), "fnsound");
		dir.mkdirs();
		recordingFile = new File(dir, "rec" + System.currentTimeMillis() + ".m4a");
		recorder = new MediaRecorder();
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			recorder.setOutputFile(recordingFile.getAbsolutePath());
			recorder.prepare();
			recorder.start();
			recordStart = SystemClock.elapsedRealtime();
		} catch (Exception e) {
			Log.e(TAG, "FNSDK record failed: " + e);
			recorder.release();
			recorder = null;
		}
	}

	/**
	 * False when no recording is under way, or when the recorder caught no sound.
	 */
	public boolean stopRecord() {
		if (recorder == null) {
			return false;
		}
		MediaRecorder stopping = recorder;
		recorder = null;
		try {
			stopping.stop();
			recording = recordingFile;
			recordingMillis = SystemClock.elapsedRealtime() - recordStart;
			return true;
		} catch (RuntimeException e) {
			Log.e(TAG, "FNSDK stop record failed: " + e);
			return false;
		} finally {
			stopping.release();
		}
	}

	/**
	 * Sends the last finished recording; it is gone once sent.
	 */
	public void sendSoundMsg(String receiverId, int chatType) {
		if (failsLogin(SDKCode.CODE_SOUND_SEND_SOUND, receiverId)) {
			return;
		}
		if (recording == null) {
			answer(SDKCode.CODE_SOUND_SEND_SOUND, "no recording to send");
			return;
		}
		answer(SDKCode.CODE_SOUND_SEND_SOUND, null, "receiver", receiverId, "chatType", chatType,
				"url", recording.getAbsolutePath(), "duration", recordingMillis, "sender", identifier);
		if (receives(receiverId)) {
			answer(SDKCode.CODE_SOUND_RECV_MESSAGE, null, "sender", identifier, "receiver", receiverId,
					"chatType", chatType, "url", recording.getAbsolutePath(), "duration", recordingMillis);
		}
		recording = null;
	}

	/**
	 * Plays url at the given volume (0 to 1) and returns its length in seconds, or 0 when it can't
	 * be played. Its end answers CODE_SOUND_PLAY_COMPLETE with the url.
	 */
	public float playRecord(final String url, float volume) {
		stopPlayRecord(playingUrl);
		MediaPlayer mp = new MediaPlayer();
		try {
			mp.setDataSource(url);
			mp.prepare();
		} catch (Exception e) {
			Log.e(TAG, "FNSDK play failed: " + e);
			mp.release();
			return 0;
		}
		mp.setVolume(volume, volume);
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer done) {
				stopPlayRecord(url);
				answer(SDKCode.CODE_SOUND_PLAY_COMPLETE, null, "url", url);
			}
		});
		player = mp;
		playingUrl = url;
		mp.start();
		return mp.getDuration() / 1000f;
	}

	public void stopPlayRecord(String url) {
		if (player != null && playingUrl.equals(url)) {
			player.release();
			player = null;
			playingUrl = null;
		}
	}

	public void addGroup(String groupId) {
		if (!failsLogin(SDKCode.CODE_SOUND_ADD_GROUP, groupId)) {
			groups.add(groupId);
			answer(SDKCode.CODE_SOUND_ADD_GROUP, null, "groupId", groupId);
		}
	}

	public void quitGroup(String groupId) {
		if (failsLogin(SDKCode.CODE_SOUND_QUIT_GROUP, groupId)) {
			return;
		}
		if (!groups.remove(groupId)) {
			answer(SDKCode.CODE_SOUND_QUIT_GROUP, "group not joined: " + groupId);
			return;
		}
		answer(SDKCode.CODE_SOUND_QUIT_GROUP, null, "groupId", groupId);
	}

	public void deleteGroup(String groupId) {
		if (!failsLogin(SDKCode.CODE_SOUND_DELETE_GROUP, groupId)) {
			groups.remove(groupId);
			answer(SDKCode.CODE_SOUND_DELETE_GROUP, null, "groupId", groupId);
		}
	}

	/**
	 * identifiers may name several users, separated by commas.
	 */
	public void addBlackList(String identifiers) {
		if (!failsLogin(SDKCode.CODE_SOUND_ADD_BLACKLIST, identifiers)) {
			blackList.addAll(Arrays.asList(identifiers.split(",")));
			answerBlackList(SDKCode.CODE_SOUND_ADD_BLACKLIST);
		}
	}

	public void delBlackList(String identifiers) {
		if (!failsLogin(SDKCode.CODE_SOUND_DEL_BLACKLIST, identifiers)) {
			blackList.removeAll(Arrays.asList(identifiers.split(",")));
			answerBlackList(SDKCode.CODE_SOUND_DEL_BLACKLIST);
		}
	}

	public void getBlackList() {
		if (!failsLogin(SDKCode.CODE_SOUND_GET_BLACKLIST, "blackList")) {
			answerBlackList(SDKCode.CODE_SOUND_GET_BLACKLIST);
		}
	}

	private void answerBlackList(int code) {
		answer(code, null, "blackList", new JSONArray(blackList));
	}

	/**
	 * The only receivers this service has: the logged-in identifier and the groups it joined. A
	 * message to one of them is also delivered, as CODE_SOUND_RECV_MESSAGE.
	 */
	private boolean receives(String receiverId) {
		return receiverId.equals(identifier) || groups.contains(receiverId);
	}

	/**
	 * Answers the failure under code, and returns true, when nobody is logged in or id is empty.
	 */
	private boolean failsLogin(int code, String id) {
		if (identifier == null) {
			answer(code, "not logged in");
		} else if (isEmpty(id)) {
			answer(code, "empty id");
		} else {
			return false;
		}
		return true;
	}

	private void answer(int code, String error, Object... values) {
		JSONObject msg = put(new JSONObject(), values);
		put(msg, "ret", error == null ? 0 : -1);
		if (error != null) {
			put(msg, "error", error);
		}
		DefaultSDK.getInstance().onSoundResult(code, msg.toString());
	}

	private static JSONObject put(JSONObject json, Object... keysAndValues) {
		try {
			for (int i = 0; i < keysAndValues.length; i += 2) {
				json.put((String) keysAndValues[i], keysAndValues[i + 1]);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
