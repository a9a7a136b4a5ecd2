package com.zenbevio.union.sdk;

import android.app.Activity;
import android.util.Log;

import com.zenbevio.plugin.DefaultSDK;
import com.zenbevio.plugin.IUser;
import com.zenbevio.plugin.SDKCode;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the channel's sign-in service, which can't be had here. Each login signs in a new
 * account with a generated id and token; results go to DefaultSDK.onActionResult as JSON.
 */
public class FNUser implements IUser {
	private String TAG = "Android unity--->";
	private Activity activity;
	private String userId;

	public FNUser(Activity ac) {
		activity = ac;
	}

	@Override
	public void login() {
		signIn(SDKCode.CODE_LOGIN_SUCCESS);
	}

	@Override
	public void switchLogin() {
		signIn(SDKCode.CODE_SWITCH_SUCCESS);
	}

	private void signIn(int code) {
		userId = "fn" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
		JSONObject account = new JSONObject();
		try {
			account.put("userId", userId);
			account.put("token", UUID.randomUUID().toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		DefaultSDK.getInstance().onActionResult(code, account.toString());
	}

	@Override
	public void logout() {
		if (userId == null) {
			DefaultSDK.getInstance().onActionResult(SDKCode.CODE_LOGOUT_FAIL, "logout failed: nobody signed in");
			return;
		}
		String left = userId;
		userId = null;
		DefaultSDK.getInstance().onActionResult(SDKCode.CODE_LOGOUT_SUCCESS, left);
	}

	@Override
	public void exit() {
		activity.finish();
	}

	@Override
	public void LogLoginFinish(String msg) {
		Log.e(TAG, "FNUser LogLoginFinish:" + msg);
	}

	@Override
	public void submitExtraData(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
		Log.e(TAG, "FNUser submitExtraData:" + roleId + "," + roleName + "," + roleLevel + "," + serverId + "," + serverName);
	}

	@Override
	public void onCreateRole(String roleId, String roleName, String serverId, String serverName, String roleLevel) {
		Log.e(TAG, "FNUser onCreateRole:" + roleId + "," + roleName + "," + serverId + "," + serverName + "," + roleLevel);
	}

	@Override
	public void onLogSelectServer(String roleLevel, String serverId) {
		Log.e(TAG, "FNUser onLogSelectServer:" + roleLevel + "," + serverId);
	}

	@Override
	public void onUpgrade(String roleLevel, String serverId) {
		Log.e(TAG, "FNUser onUpgrade:" + roleLevel + "," + serverId);
	}
}
