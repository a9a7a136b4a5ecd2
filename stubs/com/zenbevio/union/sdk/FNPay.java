package com.zenbevio.union.sdk;

import android.app.Activity;
import android.util.Log;

import com.zenbevio.plugin.DefaultSDK;
import com.zenbevio.plugin.IPay;
import com.zenbevio.plugin.SDKCode;

/**
 * Stand-in for the channel's billing service, which can't be had here: it logs the order and
 * always answers unpaid through DefaultSDK.onPayResult.
 */
public class FNPay implements IPay {
	private String TAG = "Android unity--->";

	public FNPay(Activity ac) {
	}

	@Override
	public void pay(String orderId, String productName, String productDesc, String price, String productCount, int rate,
			String productId, String coinName, String callbackInfo, String serverId, String roleName, String roleId, String level) {
		Log.e(TAG, "FNPay pay:" + orderId + "," + productName + "," + productDesc + "," + price + "," + productCount + "," + rate
				+ "," + productId + "," + coinName + "," + callbackInfo + "," + serverId + "," + roleName + "," + roleId + "," + level);
		DefaultSDK.getInstance().onPayResult(SDKCode.CODE_PAY_FAIL, "order " + orderId + " unpaid: no billing service");
	}
}
