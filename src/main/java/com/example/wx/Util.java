package com.example.wx;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.zenbevio.plugin.DefaultSDK;

/**
 * Reads the device through the activity that DefaultSDK was initialised with. A value that the
 * device withholds, such as one behind a refused permission, comes back null.
 */
public class Util {

	private static Activity context() {
		return DefaultSDK.getInstance().getContext();
	}

	private static PackageInfo packageInfo() throws PackageManager.NameNotFoundException {
		return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
	}

	/**
	 * The manifest's versionCode, or 0 when the package can't be read.
	 */
	public static int getVersionCode() {
		try {
			return packageInfo().versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static String getVersionName() {
		try {
			return packageInfo().versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getDevID() {
		return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getIMEI() {
		try {
			return telephony().getDeviceId();
		} catch (SecurityException e) {
			return null;
		}
	}

	public static String getOperators() {
		return telephony().getNetworkOperatorName();
	}

	/**
	 * The active network's type name, such as "WIFI" or "MOBILE", or "NONE" with no network.
	 */
	public static String getNetworkStatus() {
		ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			NetworkInfo info = cm.getActiveNetworkInfo();
			return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
		} catch (SecurityException e) {
			return null;
		}
	}

	/**
	 * Width by height in pixels, such as "1080*1920".
	 */
	public static String getResolutionRatio() {
		DisplayMetrics metrics = context().getResources().getDisplayMetrics();
		return metrics.widthPixels + "*" + metrics.heightPixels;
	}

	public static String getAndroidOSVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	/**
	 * Android answers 02:00:00:00:00:00 to an app that may not read the address: that is null here.
	 */
	public static String getMacAddress() {
		try {
			WifiManager wifi = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			return "02:00:00:00:00:00".equals(mac) ? null : mac;
		} catch (SecurityException e) {
			return null;
		}
	}

	/**
	 * The memory still free for apps, in megabytes.
	 */
	public static String getmem_UNUSED() {
		ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		return String.valueOf(info.availMem / (1024 * 1024));
	}

	private static TelephonyManager telephony() {
		return (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
	}
}
