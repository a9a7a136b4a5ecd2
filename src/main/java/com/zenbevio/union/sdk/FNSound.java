/*
 * Implements the ISound plugin interface by forwarding every call, with its arguments unchanged,
 * to the shared FNSDK singleton. Construction starts the SDK's sound support. Each method fetches
 * the instance anew instead of holding a reference, and no state is kept here besides the log tag.
 */
package com.zenbevio.union.sdk;

import android.app.Activity;
import android.util.Log;

import com.zenbevio.plugin.ISound;

public class FNSound implements ISound
{
	/**
	 * Tag for the Log.e calls below, so both messages go out at error priority.
	 */
	private String TAG = "Android unity--->";
	
	/**
	 * Sound init runs here with the given Activity, so it comes before any other call on this
	 * object.
	 */
	public FNSound(Activity ac) {
		Log.e(TAG , "FNSound init");
		FNSDK.getInstance().initSoundSdk(ac);
	}
	
	@Override
	public void login(String identifier, String userSig) {
		// Only the identifier is logged; userSig is passed on but kept out of the log.
		Log.e(TAG , "FNSound login:" + identifier);
		FNSDK.getInstance().loginSound(identifier, userSig);
	}

	@Override
	public void sendSoundMsg(String receiverId, int chatType) {
		FNSDK.getInstance().sendSoundMsg(receiverId, chatType);
	}

	@Override
	public void sendTextMsg(String receiverId, int chatType, String text) {
		FNSDK.getInstance().sendTextMsg(receiverId, chatType, text);
	}

	@Override
	public void startRecord() {
		FNSDK.getInstance().startRecord();
	}

	@Override
	public boolean stopRecord() {
		return FNSDK.getInstance().stopRecord();
	}

	@Override
	public float playRecord(String url, float volume) {
		return FNSDK.getInstance().playRecord(url, volume);
	}

	@Override
	public void stopPlayRecord(String url) {
		FNSDK.getInstance().stopPlayRecord(url);
	}

	@Override
	public void addGroup(String groupId) {
		FNSDK.getInstance().addGroup(groupId);
	}
	
	@Override
	public void addBlackList(String identifiers) {
		FNSDK.getInstance().addBlackList(identifiers);
	}

	@Override
	public void delBlackList(String identifiers) {
		FNSDK.getInstance().delBlackList(identifiers);
	}

	@Override
	public void getBlackList() {
		FNSDK.getInstance().getBlackList();
	}

	@Override
	public void quitGroup(String groupId) {
		FNSDK.getInstance().quitGroup(groupId);
	}

	@Override
	public void deleteGroup(String groupId) {
		FNSDK.getInstance().deleteGroup(groupId);
	}

	@Override
	public void modifyProfile(String roleName, int sex, String face, String signature) {
		FNSDK.getInstance().modifyProfile(roleName, sex, face, signature);
	}

}
