/*
 * Keeps one lazily created SDKPay; init asks PluginWrapper for the class configured under
 * IPay.PLUGIN_TYPE and keeps it, and pay passes all thirteen arguments to it in the same order.
 */
package com.zenbevio.sdk;

import android.util.Log;

import com.zenbevio.plugin.IPay;
import com.zenbevio.plugin.PluginWrapper;

/**
 * Forwards to the plugin that init() obtained; without one, pay does nothing.
 */
public class SDKPay {
	private static SDKPay instance;
	private String TAG = "Android unity--->";
	private IPay payPlugin;

	public static SDKPay getInstance() {
		if (instance == null)
			instance = new SDKPay();
		return instance;
	}

	public void init() {
		Log.e(TAG, "pay init");
		// PluginWrapper.init must have loaded the table first, or initPlugin finds no entry and
		// payPlugin stays null.
		payPlugin = (IPay) PluginWrapper.getInstance().initPlugin(IPay.PLUGIN_TYPE);
	}

	public void pay(String orderId, String productName, String productDesc, String price,
			String productCount, int rate, String productId, String coinName, String callbackInfo,
			String serverId, String roleName, String roleId, String level) {
		if (payPlugin != null) {
			payPlugin.pay(orderId, productName, productDesc, price, productCount, rate, productId,
					coinName, callbackInfo, serverId, roleName, roleId, level);
		}
	}
}
