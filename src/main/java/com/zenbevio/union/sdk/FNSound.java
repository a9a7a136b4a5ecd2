package com.zenbevio.union.sdk;

import android.app.Activity;
import android.util.Log;

import com.zenbevio.plugin.ISound;

/**
 * Adapter that forwards every ISound call unchanged to the FNSDK singleton and returns its results
 * as they come; the log tag is its only state.
 */
public class FNSound implements ISound
{
	private String TAG = "Android unity--->";
	
	/**
	 * The sound SDK is initialised with the given activity each time an instance is built.
	 */
	public FNSound(Activity ac) {
		Log.e(TAG , "FNSound init");
		FNSDK.getInstance().initSoundSdk(ac);
	}
	
	@Override
	public void login(String identifier, String userSig) {
		// Only the identifier is written to the log; userSig is passed on without being logged.
		Log.e(TAG , "FNSound login:" + identifier);
		FNSDK.getInstance().loginSound(identifier, userSig);
	}

	@Override
	public void sendSoundMsg(String recver, int chatType) {
		FNSDK.getInstance().sendSoundMsg(recver, chatType);
	}

	@Override
	public void sendTextMsg(String recver, int chatType, String str) {
		FNSDK.getInstance().sendTextMsg(recver, chatType, str);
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
	public float playRecord(String recver, float delay) {
		return FNSDK.getInstance().playRecord(recver, delay);
	}

	@Override
	public void stopPlayRecord(String recver) {
		FNSDK.getInstance().stopPlayRecord(recver);
	}

	@Override
	public void addGroup(String groupid) {
		FNSDK.getInstance().addGroup(groupid);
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
	public void quitGroup(String groupid) {
		FNSDK.getInstance().quitGroup(groupid);
	}

	@Override
	public void deleteGroup(String groupid) {
		FNSDK.getInstance().deleteGroup(groupid);
	}

	@Override
	public void modifyProfile(String roleName, int sex, String face, String signature) {
		FNSDK.getInstance().modifyProfile(roleName, sex, face, signature);
	}

}
