/*
 * Keeps one lazily created SDKShare holding the plugin that init builds through PluginWrapper
 * under IShare.PLUGIN_TYPE.
 */
package com.zenbevio.sdk;

import android.util.Log;

import com.zenbevio.plugin.IShare;
import com.zenbevio.plugin.PluginWrapper;

/**
 * Forwards to the plugin that init() obtained; without one, share does nothing.
 */
public class SDKShare {
	private static SDKShare instance;
	private String TAG = "Android unity--->";
	private IShare sharePlugin;

	public static SDKShare getInstance() {
		if (instance == null)
			instance = new SDKShare();
		return instance;
	}

	public void init() {
		Log.e(TAG, "share init");
		// A second init replaces the plugin with a newly built instance, or with null once the
		// table lacks the type.
		sharePlugin = (IShare) PluginWrapper.getInstance().initPlugin(IShare.PLUGIN_TYPE);
	}

	public void share() {
		if (sharePlugin != null) {
			sharePlugin.share();
		}
	}
}
