/*
 * Forwards voice and chat requests from the app to an ISound plugin obtained through
 * PluginWrapper. A single shared instance holds the plugin reference. init must run before the
 * other methods. Until then, every call does nothing or returns a default value (false or 0).
 */
package com.zenbevio.sdk;

import android.util.Log;

import com.zenbevio.plugin.ISound;
import com.zenbevio.plugin.PluginWrapper;

public class SDKSound {
	/**
	 * Created on the first getInstance call and reused by every later call.
	 */
	private static SDKSound instance;
	private String TAG = "Android unity--->";
	private ISound soundPlugin;

	public static SDKSound getInstance() {
		if (instance == null)
			instance = new SDKSound();
		return instance;
	}

	public void init() {
		Log.e(TAG, "sound init");
		// initPlugin's result is cast to ISound. If this never runs, soundPlugin stays null and
		// the methods below skip the plugin.
		soundPlugin = (ISound) PluginWrapper.getInstance().initPlugin(ISound.PLUGIN_TYPE);

	}

	public void login(String identifier, String userSig) {
		Log.e(TAG, "sound login");
		// Unlike the other methods, login logs a message when no plugin is loaded instead of
		// skipping silently.
		if (soundPlugin == null) {
			Log.e(TAG, "sound login null");

		} else {
			soundPlugin.login(identifier, userSig);
		}

	}

	public void modifyProfile(String roleName, int sex, String face,
			String signature) {
		if (soundPlugin != null) {
			soundPlugin.modifyProfile(roleName, sex, face, signature);
		}
	}

	public void addGroup(String groupId) {
		if (soundPlugin != null) {
			soundPlugin.addGroup(groupId);
		}
	}

	public void sendTextMsg(String receiverId, int chatType, String text) {
		if (soundPlugin != null) {
			soundPlugin.sendTextMsg(receiverId, chatType, text);
		}
	}

	public void sendSoundMsg(String receiverId, int chatType) {
		if (soundPlugin != null) {
			soundPlugin.sendSoundMsg(receiverId, chatType);
		}
	}

	public void startRecord() {
		if (soundPlugin != null) {
			soundPlugin.startRecord();

		}
	}

	/**
	 * False is returned both when no plugin is loaded and when the plugin itself returns false, so
	 * callers cannot tell these apart.
	 */
	public boolean stopRecord() {
		if (soundPlugin == null) {
			return false;
		} else {
			return soundPlugin.stopRecord();
		}
	}

	/**
	 * Returns 0 without a plugin. Otherwise it returns whatever float the plugin reports for
	 * playing url at the given volume.
	 */
	public float playRecord(String url, float volume) {
		if (soundPlugin == null) {
			return 0;
		} else {
			return soundPlugin.playRecord(url, volume);
		}
	}

	public void stopPlayRecord(String url) {
		if (soundPlugin != null) {
			soundPlugin.stopPlayRecord(url);
		}
	}

	public void addBlackList(String identifiers) {
		if (soundPlugin != null) {
			soundPlugin.addBlackList(identifiers);
		}
	}

	public void delBlackList(String identifiers) {
		if (soundPlugin != null) {
			soundPlugin.delBlackList(identifiers);
		}
	}

	public void getBlackList() {
		if (soundPlugin != null) {
			soundPlugin.getBlackList();
		}
	}

	public void quitGroup(String groupId) {
		if (soundPlugin != null) {
			soundPlugin.quitGroup(groupId);
		}
	}

	public void deleteGroup(String groupId) {
		if (soundPlugin != null) {
			soundPlugin.deleteGroup(groupId);
		}
	}
}
