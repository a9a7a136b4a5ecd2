package com.zenbevio.sdk;

import android.util.Log;

import com.zenbevio.plugin.ISound;
import com.zenbevio.plugin.PluginWrapper;

/**
 * Every method forwards to the plugin that init() obtained. Before init, or if initPlugin returned
 * null, calls do nothing and results fall back to false or 0.
 */
public class SDKSound {
	private static SDKSound instance;
	private String TAG = "Android unity--->";
	private ISound soundPlugin;

	public static SDKSound getInstance() {
		if (instance == null)
			instance = new SDKSound();
		return instance;
	}

	/**
	 * Calling init again replaces the plugin reference. A null result leaves the wrapper inert
	 * instead of throwing, because casting null succeeds.
	 */
	public void init() {
		Log.e(TAG, "sound init");
		// 6 selects the sound plugin
		soundPlugin = (ISound) PluginWrapper.getInstance().initPlugin(6);

	}

	public void login(String token, String acountType) {
		Log.e(TAG, "sound login");
		// Only this method logs a missing plugin, so a login attempted before init shows up in the
		// log.
		if (soundPlugin == null) {
			Log.e(TAG, "sound login null");

		} else {
			soundPlugin.login(token, acountType);
		}

	}

	public void modifyProfile(String modifyType, int sex, String face,
			String introduceSign) {
		if (soundPlugin != null) {
			soundPlugin.modifyProfile(modifyType, sex, face, introduceSign);
		}
	}

	public void addGroup(String groupId) {
		if (soundPlugin != null) {
			soundPlugin.addGroup(groupId);
		}
	}

	public void sendTextMsg(String receriveId, int groupType, String text) {
		if (soundPlugin != null) {
			soundPlugin.sendTextMsg(receriveId, groupType, text);
		}
	}

	public void sendSoundMsg(String receriveId, int groupType) {
		if (soundPlugin != null) {
			soundPlugin.sendSoundMsg(receriveId, groupType);
		}
	}

	public void startRecord() {
		if (soundPlugin != null) {
			soundPlugin.startRecord();

		}
	}

	public boolean stopRecord() {
		if (soundPlugin == null) {
			return false;
		} else {
			return soundPlugin.stopRecord();
		}
	}

	/**
	 * Returns 0 when no plugin is loaded, which callers cannot tell apart from a plugin result of
	 * 0.
	 */
	public float playRecord(String mediaUrl, float curPostion) {
		if (soundPlugin == null) {
			return 0;
		} else {
			return soundPlugin.playRecord(mediaUrl, curPostion);
		}
	}

	public void stopPlayRecord(String mediaUrl) {
		if (soundPlugin != null) {
			soundPlugin.stopPlayRecord(mediaUrl);
		}
	}

	public void addBlackList(String userId) {
		if (soundPlugin != null) {
			soundPlugin.addBlackList(userId);
		}
	}

	public void delBlackList(String userId) {
		if (soundPlugin != null) {
			soundPlugin.delBlackList(userId);
		}
	}

	public void getBlackList() {
		if (soundPlugin != null) {
			soundPlugin.getBlackList();
		}
	}

	public void quitGroup(String uuid) {
		if (soundPlugin != null) {
			soundPlugin.quitGroup(uuid);
		}
	}

	public void deleteGroup(String uuid) {
		if (soundPlugin != null) {
			soundPlugin.deleteGroup(uuid);
		}
	}
}
