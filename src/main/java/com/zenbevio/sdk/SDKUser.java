/*
 * Keeps one lazily created SDKUser whose methods mirror IUser one for one, each forwarding its
 * arguments unchanged. init has to follow PluginWrapper.init, since initPlugin reads the table and
 * activity that call stores; before it, no entry is found and the plugin stays null.
 */
package com.zenbevio.sdk;

import android.util.Log;

import com.zenbevio.plugin.IUser;
import com.zenbevio.plugin.PluginWrapper;

/**
 * Every method forwards to the plugin that init() obtained. Before init, or if initPlugin returned
 * null, calls do nothing.
 */
public class SDKUser {
	private static SDKUser instance;
	private String TAG = "Android unity--->";
	private IUser userPlugin;

	public static SDKUser getInstance() {
		if (instance == null)
			instance = new SDKUser();
		return instance;
	}

	public void init() {
		Log.e(TAG, "user init");
		userPlugin = (IUser) PluginWrapper.getInstance().initPlugin(IUser.PLUGIN_TYPE);
	}

	public void login() {
		if (userPlugin != null) {
			userPlugin.login();
		}
	}

	public void switchLogin() {
		if (userPlugin != null) {
			userPlugin.switchLogin();
		}
	}

	public void logout() {
		if (userPlugin != null) {
			userPlugin.logout();
		}
	}

	public void LogLoginFinish(String msg) {
		if (userPlugin != null) {
			userPlugin.LogLoginFinish(msg);
		}
	}

	public void exit() {
		if (userPlugin != null) {
			userPlugin.exit();
		}
	}

	public void submitExtraData(String roleId, String roleName, String roleLevel, String serverId,
			String serverName) {
		if (userPlugin != null) {
			userPlugin.submitExtraData(roleId, roleName, roleLevel, serverId, serverName);
		}
	}

	/**
	 * roleLevel is passed last, matching IUser, whereas submitExtraData above takes it third.
	 */
	public void onCreateRole(String roleId, String roleName, String serverId, String serverName,
			String roleLevel) {
		if (userPlugin != null) {
			userPlugin.onCreateRole(roleId, roleName, serverId, serverName, roleLevel);
		}
	}

	/**
	 * Level comes before server id here, the reverse of the role-then-server order in the two
	 * methods above.
	 */
	public void onLogSelectServer(String roleLevel, String serverId) {
		if (userPlugin != null) {
			userPlugin.onLogSelectServer(roleLevel, serverId);
		}
	}

	public void onUpgrade(String roleLevel, String serverId) {
		if (userPlugin != null) {
			userPlugin.onUpgrade(roleLevel, serverId);
		}
	}
}
