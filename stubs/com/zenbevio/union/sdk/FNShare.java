package com.zenbevio.union.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.zenbevio.plugin.DefaultSDK;
import com.zenbevio.plugin.IShare;
import com.zenbevio.plugin.SDKCode;

/**
 * Stand-in for the channel's share service, which can't be had here: it hands the share to
 * Android's share sheet and reports the outcome through DefaultSDK.onActionResult.
 */
public class FNShare implements IShare {
	private Activity activity;

	public FNShare(Activity ac) {
		activity = ac;
	}

	@Override
	public void share() {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
		try {
			activity.startActivity(Intent.createChooser(send, null));
			DefaultSDK.getInstance().onActionResult(SDKCode.CODE_SHARE_SUCCESS, "shared");
		} catch (ActivityNotFoundException e) {
			DefaultSDK.getInstance().onActionResult(SDKCode.CODE_SHARE_FAILED, "share failed: " + e.getMessage());
		}
	}
}
