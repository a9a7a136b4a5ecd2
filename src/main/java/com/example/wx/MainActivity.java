/*
 * Hosts the Unity game and bridges it to a platform SDK, an analytics library, a location service,
 * and the camera and gallery. Calls from the game arrive as public methods. Most of them wrap an
 * SDK call in a Runnable handed to DefaultSDK.runOnMainThread, and their results return later
 * through the ISDKListener set in onCreate, which maps result codes to
 * UnityPlayer.UnitySendMessage calls on the object named by driver. Lifecycle callbacks are
 * forwarded to DefaultSDK the same way. onResume acquires a full wake lock created in onCreate,
 * and onPause and onStop release it. Photo and location requests keep their state in fields that
 * the result callbacks read and overwrite.
 */
package com.example.wx;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.zenbevio.plugin.DefaultSDK;
import com.zenbevio.plugin.ISDKListener;
import com.zenbevio.plugin.SDKCode;
import com.zenbevio.sdk.SDKPay;
import com.zenbevio.sdk.SDKShare;
import com.zenbevio.sdk.SDKSound;
import com.zenbevio.sdk.SDKUser;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity{
	/**
	 * Log tag for every message in this class, all of which are logged at error level.
	 */
	private String TAG = "Android unity--->";
	
	/**
	 * Both stay null until onCreate fills them. onResume uses wakeLock without a null check, while
	 * onPause and onStop check it first.
	 */
	PowerManager powerManager = null;
	PowerManager.WakeLock wakeLock= null;

	/**
	 * Name of the Unity GameObject that receives callbacks.
	 */
	private String driver = "Driver";
	
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Runtime permission requests exist only from API 23. Below that level, manifest
		// permissions are granted at install time.
		if (Build.VERSION.SDK_INT >= 23)
		{
			String[] mPermissionList = new String[] {
					Manifest.permission.ACCESS_COARSE_LOCATION,
					Manifest.permission.READ_PHONE_STATE,
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE};
			// Only the first entry, coarse location, decides whether to ask. When it is already
			// granted, no request is made for the other three even if they are missing. The
			// request uses code 0.
			int checkPermission = checkSelfPermission(mPermissionList[0]);
			if(checkPermission != PackageManager.PERMISSION_GRANTED){//PERMISSION_GRANTED
				requestPermissions(mPermissionList, 0);
			}
		}		
		
		//获得系统电源类
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        //获得电源锁,这里声明的是FULL_WAKE_LOCK
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        //不使用引用计数，一次release即释放
        wakeLock.setReferenceCounted(false);
		
		// init receives the activity before the onCreate lifecycle event is forwarded; keep this
		// order when adding SDK setup.
		DefaultSDK.getInstance().init(this);
		DefaultSDK.getInstance().onCreate();
		

		// The listener registered here is the only route by which SDK results reach Unity. Each
		// branch passes msg unchanged, and Unity receives it by method name as a string.
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
		        //设置SDK监听方法，用于接收SDK方法调用结果的回调	
				DefaultSDK.getInstance().setSDKListener(new ISDKListener(){
					
					/**
					 * @Description 支付接口回调
					 * @param ret 返回码
					 * @param msg 结果描述
					 */
					@Override
					public void onPayResult(int ret, String msg) {
												
					}
					/**
					 * @Description 其他接口结果回调
					 * @param ret 返回码
					 * @param msg 结果描述
					 */
					@Override
					public void onActionResult(int ret, String msg) {						
						// Every action code is logged before dispatch, including codes that match
						// no branch.
						Log.e(TAG,"发送回调信息:ret=" + ret + ";msg=" + msg);
						// Login success, failure and cancel all go to LoginResult, so Unity must
						// read the outcome from msg. Codes with no branch here are only logged.
						if(ret == SDKCode.CODE_LOGIN_FAIL || ret == SDKCode.CODE_LOGIN_SUCCESS || ret == SDKCode.CODE_LOGIN_CANCEL){
							Log.e(TAG,"发送登录信息:ret=" + ret + ";msg=" + msg);
							// A single Unity method receives all three login outcomes, so renaming
							// it on either side breaks login for success, failure and cancel
							// alike.
							UnityPlayer.UnitySendMessage(driver, "LoginResult", msg);
						}else if(ret == SDKCode.CODE_SWITCH_SUCCESS){
							Log.e(TAG,"发送切换账号信息:ret=" + ret + ";msg=" + msg);
							UnityPlayer.UnitySendMessage(driver, "SwitchUserCB", msg);
						}else if(ret == SDKCode.CODE_LOGOUT_SUCCESS || ret == SDKCode.CODE_LOGOUT_FAIL){
							// Unity receives both logout success and logout failure as LogoutCB.
							UnityPlayer.UnitySendMessage(driver, "LogoutCB", msg);
							Log.e(TAG,"发送注销信息:ret=" + ret + ";msg=" + msg);
						}
					}	
					
					@Override
					public void onSoundResult(int ret, String msg) {
						// Every sound code is logged first, so unmatched codes still leave a
						// trace.
						Log.e(TAG,"语音回调信息:ret=" + ret + ";msg=" + msg);
						// Each sound code but CODE_SOUND_RECORD_COMPLETE maps to exactly one Unity
						// method, and other codes are only logged. The target names are matched by
						// exact string, including the lowercase "onUserSigExpired".
						if(ret == SDKCode.CODE_SOUND_LOGIN){//登录
							UnityPlayer.UnitySendMessage(driver, "OnChatLogin", msg);
						}else if(ret == SDKCode.CODE_SOUND_SEND_TEXT){//发送文本消息结果
							Log.e(TAG,  "语音发送文本消息");
							UnityPlayer.UnitySendMessage(driver, "OnChatSendText", msg);
						}else if(ret == SDKCode.CODE_SOUND_SEND_SOUND){//发送语音接口结果
							Log.e(TAG,  "语音发送语音消息");
							UnityPlayer.UnitySendMessage(driver, "OnChatSendSound", msg);
						}else if(ret == SDKCode.CODE_SOUND_RECV_MESSAGE){//接收到的消息
							Log.e(TAG,  "语音接收文本消息");
							UnityPlayer.UnitySendMessage(driver, "OnChatRecvMessage", msg);
						}else if(ret == SDKCode.CODE_SOUND_ADD_GROUP){//添加该群结果
							Log.e(TAG,  "语音添加群组");
							UnityPlayer.UnitySendMessage(driver, "OnChatJoinGroup", msg);
						}else if(ret == SDKCode.CODE_SOUND_QUIT_GROUP){//退出该群结果
							Log.e(TAG,  "语音退出群组");
							UnityPlayer.UnitySendMessage(driver, "OnChatQuitGroup", msg);
						}else if(ret == SDKCode.CODE_SOUND_DELETE_GROUP){//解除该群结果
							Log.e(TAG,  "语音解散群组");
							UnityPlayer.UnitySendMessage(driver, "OnChatDeleteGroup", msg);
						}else if(ret == SDKCode.CODE_SOUND_GET_BLACKLIST){//黑名单列表
							Log.e(TAG,  "语音获得黑名单列表");
							UnityPlayer.UnitySendMessage(driver, "OnChatGetBlackList", msg);
						}else if(ret == SDKCode.CODE_SOUND_ADD_BLACKLIST){//添加黑名单
							Log.e(TAG,  "语音添加黑名单");
							UnityPlayer.UnitySendMessage(driver, "OnChatAddBlackList", msg);
						}else if(ret == SDKCode.CODE_SOUND_DEL_BLACKLIST){//删除黑名单
							Log.e(TAG,  "语音删除黑名单");
							UnityPlayer.UnitySendMessage(driver, "OnChatDelBlackList", msg);
						}else if(ret == SDKCode.CODE_SOUND_TOKEN_UNUSEABLE){//验证过期返回
							UnityPlayer.UnitySendMessage(driver, "onUserSigExpired", msg);
						}else if(ret == SDKCode.CODE_SOUND_PLAY_COMPLETE){//播放完毕
							UnityPlayer.UnitySendMessage(driver, "OnChatSoundComplete", msg);
						}
					}
				});
			}
		});
	}
	

	@Override
	public boolean onTouchEvent (MotionEvent event){

        // No branch does any work, so the return value always comes from the base activity.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            
            break;
            
        case MotionEvent.ACTION_MOVE:
        	
        

            break;

        case MotionEvent.ACTION_UP:
            break;
        }
		return super.onTouchEvent(event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.e(TAG,"onStart");
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// Forwards onStart to the SDK after the base class has run its own onStart.
				DefaultSDK.getInstance().onStart();
			}
		});		
	}

	@Override
	protected void onStop() {
		super.onStop();	
		Log.e(TAG,"onStop");
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// The SDK's onStop runs before the wake lock is released. Because onPause always
				// precedes onStop, the lock has usually been released already. A failure in this
				// second release is printed and not rethrown.
				DefaultSDK.getInstance().onStop();
				try {
					if (wakeLock != null) {
						wakeLock.release();
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});	
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e(TAG,"onRestart");
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				DefaultSDK.getInstance().onRestart();
			}
		});		
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		Log.e(TAG,"onPause");
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// The lock is not reference-counted, so this single release frees it however many
				// times onResume acquired it.
				DefaultSDK.getInstance().onPause();
				try {
					if (wakeLock != null) {
						wakeLock.release();
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});		
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e(TAG,"onResume");
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// The lock is acquired before the SDK's onResume. It relies on onCreate, which
				// Android always runs before onResume, having set wakeLock.
				wakeLock.acquire();
				DefaultSDK.getInstance().onResume();
			}
		});		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e(TAG,"onDestroy");
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// Forwards onDestroy only after the base class has torn down.
				DefaultSDK.getInstance().onDestroy();
			}
		});		
	}


	/**
	 * The outcome arrives later in onActionResult and is sent to Unity as LoginResult.
	 */
	public void login(){
		Log.e(TAG,"登陆");
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				SDKUser.getInstance().login();
			}
		});
	}
	
	/**

	 * @Description SDK切换账号接口
	 */
	public void switchLogin(){
		Log.e(TAG,"切换账号");
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// The result reaches Unity as SwitchUserCB, but only for CODE_SWITCH_SUCCESS.
				// Other codes are only logged.
				SDKUser.getInstance().switchLogin();
			}
		});	
	}
	
	/**

	 * @Description SDK注销接口
	 */
	public void logout(){
		Log.e(TAG,"注销");
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// Both success and failure come back as LogoutCB.
				SDKUser.getInstance().logout();
			}
		});	
	}
//-------------------------数据统计日志-----------------------------------	
	/**
	 * @Description 日志：登录完成之后接口
	 * @param msg 日志内容
	 */
	public void LogLoginFinish(final String msg){
		Log.e(TAG,"登录完成日志");
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// msg is captured as a final parameter and handed unchanged to the SDK.
				SDKUser.getInstance().LogLoginFinish(msg);
			}
		});	
	}
	
	/**
	 * SDK支付接口
	 * @param orderId 订单号
	 * @param productName 商品名称
	 * @param productDesc 商品描述
	 * @param price 价格
	 * @param productCount 商品个数
	 * @param rate 游戏内货币和人民币兑换比率。
	 * @param productId 商品ID
	 * @param coinName 游戏内货币名称。
	 * @param callbackInfo 支付扩展信息
	 * @param serverId 服务器ID
	 * @param roleName 角色名称
	 * @param roleId 角色ID
	 * @param level 角色级别
	 */
	public void pay(final String orderId, final String productName, final String productDesc, final String price
			, final String productCount, final int rate, final String productId, final String coinName, final String callbackInfo, final String serverId, final String roleName, final String roleId, final String level){
		// Every argument is written to the log before the call is queued. Any pay result comes
		// back through onPayResult.
		Log.e(TAG,"支付:orderId=" + orderId + ";productName=" + productName + ";productDesc=" + productDesc + ";price=" + price
				+ ";productCount=" + productCount + ";rate=" + rate + ";productId=" + productId + ";coinName=" + coinName + ";callbackInfo=" + callbackInfo
				+ ";serverId=" + serverId + ";roleName=" + roleName + ";roleId=" + roleId + ";level=" + level);
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// Arguments are passed in the same order as this method's signature. Reordering
				// either list silently swaps fields, because most of them are Strings.
				SDKPay.getInstance().pay(orderId, productName, productDesc, price, productCount,rate
						, productId, coinName, callbackInfo, serverId, roleName, roleId, level);
			}
		});
	}
	
	/**
	 * 获取版本号
	 */
	public void getVersionCode(){
		Log.e(TAG,"获取版本号");
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// Unlike most calls here, this answer comes from Util, not from the SDK listener.
				// The number is turned into a String because UnitySendMessage carries only
				// strings.
				UnityPlayer.UnitySendMessage(driver, "getVersionCodeInfo", String.valueOf(Util.getVersionCode()));
			}
		});	
	}


	public void loginSoundSdk(final String identifier, final String userSig) {
		Log.e(TAG,  "Main语音登录");
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// The login result returns through onSoundResult as OnChatLogin.
				SDKSound.getInstance().login(identifier, userSig);
			}
		});
	}

	public void modifyProfile(final String roleName, final int sex, final String face, final String signature) {
		Log.e(TAG,  "Main发送语音消息");
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// All four values are handed to SDKSound unchanged; sex stays an int.
				SDKSound.getInstance().modifyProfile(roleName, sex, face, signature);
			}
		});
	}

	public void sendSoundMsg(final String receiverId, final int chatType) {
		Log.e(TAG,  "Main发送语音消息");
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// The send result returns as OnChatSendSound.
				SDKSound.getInstance().sendSoundMsg(receiverId, chatType);
			}
		});
	}

	public void sendTextMsg(final String receiverId, final int chatType, final String text) {
		Log.e(TAG,  "Main发送文本消息");
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// The send result returns as OnChatSendText.
				SDKSound.getInstance().sendTextMsg(receiverId, chatType, text);
			}
		});
	}


	/**
	 * 检查录音权限,需要主动调用一次
	 */
	public void checkRecordPermission(){
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// The recorder is declared outside the try block so that finally can release it
				// whatever step failed.
				MediaRecorder m_recorder = null;
				try {
					// mkdirs creates any missing parent folders. A previous test file is deleted
					// so the recorder writes a new one.
					String m_strSmallVoicePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wxdzz";
					File fileSmall = new File(m_strSmallVoicePath);
					if(!fileSmall.exists())fileSmall.mkdirs();
					m_strSmallVoicePath += "/test.mp4";
					fileSmall = new File(m_strSmallVoicePath);
					if(fileSmall.exists())fileSmall.delete();
					m_recorder = new MediaRecorder();
					// MediaRecorder requires this exact order: source, format, encoder, output
					// file, prepare, then start. Moving a step throws, and the catch block below
					// hides that failure.
					m_recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
					m_recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
					m_recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
					m_recorder.setOutputFile(m_strSmallVoicePath);
					m_recorder.prepare();
					m_recorder.start();
					// The recorder captures about 100 ms before stopping. Every exception is
					// swallowed, so the caller receives no result either way.
					Thread.sleep(100);
					m_recorder.stop();
				} catch (Exception e) {
				} finally {
					// Releasing the recorder frees the microphone for the sound SDK, also when an
					// earlier step throws.
					if (m_recorder != null) m_recorder.release();
				}
			}
		});
	}

	public void startRecord() {
		Log.e(TAG,  "Main录音");
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// Recording starts through the SDK. stopRecord below ends it.
				SDKSound.getInstance().startRecord();
			}
		});
	}

	public boolean stopRecord() {
		Log.e(TAG,  "Main停止录音");
		// The call runs directly on the caller's thread, without runOnMainThread, so that its
		// boolean can be returned to the game.
		return SDKSound.getInstance().stopRecord();
	}

	public void stopPlayRecord(final String url) {
		Log.e(TAG,  "Main停止播放" + url);		
		// Called directly on the caller's thread, like stopRecord.
		SDKSound.getInstance().stopPlayRecord(url);		
	}


	public float playRecord(String url, float volume) {
		Log.e(TAG, "开始播放语音：" + url);
		// Runs directly so that the float from SDKSound can be returned. url and volume are passed
		// unchanged.
		return SDKSound.getInstance().playRecord(url, volume);
	}

	public void addBlackList(final String identifiers) {
		Log.e(TAG,  "Main添加黑名单");
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// identifiers is passed as one string. The result returns as OnChatAddBlackList.
				SDKSound.getInstance().addBlackList(identifiers);
			}
		});
	}

	public void delBlackList(final String identifiers) {
		Log.e(TAG,  "Main删除黑名单");
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// The result returns as OnChatDelBlackList.
				SDKSound.getInstance().delBlackList(identifiers);
			}
		});
	}

	public void getBlackList() {
		Log.e(TAG,  "Main获取黑名单列表");
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// The list arrives asynchronously as OnChatGetBlackList, not as a return value.
				SDKSound.getInstance().getBlackList();
			}
		});
	}

	public void addGroup(final String groupId) {
		Log.e(TAG, "添加群组Main");
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// The result returns as OnChatJoinGroup.
				SDKSound.getInstance().addGroup(groupId);
			}
		});
	}

	public void quitGroup(final String groupId) {
		Log.e(TAG, "退出群组Main");
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// The result returns as OnChatQuitGroup.
				SDKSound.getInstance().quitGroup(groupId);
			}
		});
	}

	public void deleteGroup(final String groupId) {
		Log.e(TAG,  "Main解散群组");
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// The result returns as OnChatDeleteGroup.
				SDKSound.getInstance().deleteGroup(groupId);
			}
		});
	}


	public void GetDeviceInfo(){
		Log.e(TAG,  "获取设备信息");
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// Each value comes from a separate Util call. deviceType and osName are fixed
				// strings.
				String deviceId = Util.getDevID();
				String mno = Util.getOperators();
				String nm = Util.getNetworkStatus();
				String screen = Util.getResolutionRatio();
				String osVersion = Util.getAndroidOSVersion();
				String deviceType = "android";
				String deviceName = Util.getDeviceModel();
				String osName = "android";
				String IMEI = Util.getIMEI();
				String macAddr = Util.getMacAddress();
				String version = Util.getVersionName();
				String getmem_UNUSED = Util.getmem_UNUSED();
				
				
				JSONObject deviceInfo = new JSONObject();
				try {			
					// Android's JSONObject.put removes the key when the value is null, so a Util
					// call that returns null leaves its key out of the JSON.
					deviceInfo.put("deviceId", deviceId);
					deviceInfo.put("mno", mno);
					deviceInfo.put("nm", nm);
					deviceInfo.put("screen", screen);
					deviceInfo.put("osVersion", osVersion);
					deviceInfo.put("deviceType", deviceType);
					deviceInfo.put("deviceName", deviceName);
					deviceInfo.put("osName", osName);
					deviceInfo.put("imei", IMEI);
					deviceInfo.put("macAddress", macAddr);
					deviceInfo.put("version", version);
					deviceInfo.put("getmem_UNUSED", getmem_UNUSED);
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e(TAG, "json异常:" + e.getMessage());
				}		
				Log.e(TAG, "deviceInfo =" + deviceInfo.toString());
				// The JSON is sent even after a JSONException, in which case it holds only the
				// keys put before the failure.
				UnityPlayer.UnitySendMessage(driver, "ReceiveDeviceInfo", deviceInfo.toString());
			}
		});
	}

	public void shareImage( final String path,final String title, final String description, final String url) {
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				Log.e(TAG, "分享");
				// The SDK's share is called with no arguments.
				SDKShare.getInstance().share();
			}
		});
	}
	public void exit() {
		Log.e(TAG,"调用退出");
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// Exit is handed to SDKUser through runOnMainThread, like the other user calls.
				SDKUser.getInstance().exit();
			}
		});
	}
	public void submitExtraData(final String roleId, final String roleName, final String roleLevel, final String serverId, final String serverName) {
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// The five role and server values are passed through in the same order.
				SDKUser.getInstance().submitExtraData(roleId, roleName, roleLevel, serverId, serverName);
			}
		});
	}
	public void onCreateRole(final String roleId, final String roleName, final String serverId, final String serverName) {
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// The fixed "1" is passed as the fifth argument on every call.
				SDKUser.getInstance().onCreateRole(roleId, roleName, serverId, serverName, "1");
			}
		});
	}
	public void LogSelectServer(final String roleLevel, final String serverId) {
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// Forwards to a method named onLogSelectServer, which differs from this method's
				// own name.
				SDKUser.getInstance().onLogSelectServer(roleLevel, serverId);
			}
		});
	}
	public void onUpgrade(final String roleLevel, final String serverId) {
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// roleLevel and serverId are passed unchanged.
				SDKUser.getInstance().onUpgrade(roleLevel, serverId);
			}
		});
	}
	
	
	
	public void setEvent(String eventId, String eventData){
		Log.e(TAG, "eventData:" + eventData);
		// Any eventId other than the three below is sent with this map left empty.
		Map<String, Object> map = new HashMap<String, Object>();
		if(eventId.equals("onAddUpMode")){
			// eventData is split on a literal "|" (escaped because split takes a regex). Only the
			// first field is used here.
			String[] strs = eventData.split("\\|");
			map.put("mode", strs[0]);
		}else if(eventId.equals("pickWeapon")){
			// This branch needs at least four fields. For example, "2|5|0|3" gives weaponType=2,
			// level=5, index1=0 and index2=3.
			String[] strs = eventData.split("\\|");
			map.put("weaponType", strs[0]);//武器类型
			map.put("level", strs[1]); //武器等级
			map.put("index1", strs[2]);
			map.put("index2", strs[3]);
		}else if(eventId.equals("finishBattle")){
			// This branch also needs at least four fields, read in the order roleLevel, win,
			// totalRound, times. Every value stays a String.
			String[] strs = eventData.split("\\|");			
			map.put("roleLevel", strs[0]);//人物等级
			map.put("win", strs[1]); //输赢
			map.put("totalRound", strs[2]);	//多少局完成
			map.put("times", strs[3]);	//第几次
		}		
		Log.e(TAG, "自定义事件:"+"eventId:" + eventId + ";map:" + map.toString());
		// The event is sent straight to TalkingDataGA on the caller's thread, without
		// runOnMainThread.
		TalkingDataGA.onEvent(eventId, map);		
	}
	
	public void onPurchase( String item, int itemNumber, double priceInVirtualCurrency){
		Log.e(TAG, "金币消耗:"+"item:" + item + ";itemNumber:"+ itemNumber + ";price:"+ priceInVirtualCurrency);
		// The item name, count and virtual price are passed unchanged after logging.
		TDGAItem.onPurchase(item, itemNumber, priceInVirtualCurrency);
	}
	
	public void onReward( double virtualCurrencyAmount, String reason){
		Log.e(TAG, "奖励获得"+"virtualCurrencyAmount:" + virtualCurrencyAmount + ";reason:"+ reason);
		// The amount and reason are passed unchanged after logging.
		TDGAVirtualCurrency.onReward(virtualCurrencyAmount, reason);
	}
	
//----------------------拍照相关代码------------------------------------------
	
	private    final static  int REQUEST_PICK_PHOTO_CODE =2;  
	/**
	 * onActivityResult uses these codes to tell a camera result (1) from a gallery result (2).
	 */
	private final  static  int   REQUEST_TAKE_PHOTO_CODE = 1 ; //定义请求码常量  
	/**
	 * photo holds the latest avatar bitmap and is replaced by each result. destroyBitmap recycles
	 * it only on the camera path.
	 */
	private Bitmap photo;  
	//保存的头像文件路径  
	private String picPath;
	
	/**
	 * typeId 1 opens the camera and 2 opens the gallery. Any other value does nothing.
	 */
	public void setHead(int typeId){
		Log.e(TAG,  "设置头像");
	if(typeId == 1){
		
		destroyBitmap(); 
		// The camera opens only when external storage is mounted, because the photo is saved there
		// afterwards. Otherwise the user sees a toast.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断sdcard存在
			Intent  intent  =  new  Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent,REQUEST_TAKE_PHOTO_CODE);
		}else{
			Toast.makeText(this, "没有SD卡", Toast.LENGTH_LONG).show();
		}
	}else if (typeId== 2) {
			// The crop and return-data extras are requested, but the result handler reads the Uri
			// from the returned data.
			Intent  intent  =  new  Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			intent.putExtra("crop",true);
			intent.putExtra("return-data",true);
			startActivityForResult(intent,REQUEST_PICK_PHOTO_CODE);
	}
	}
	  @Override  
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {   
	        super.onActivityResult(requestCode, resultCode, data);  
	        // RESULT_OK is -1. Cancelled or failed picks fall through with nothing changed.
	        if (resultCode == RESULT_OK) {//resultCode--->-1 
	        	 
	        	//拍照
	            if (requestCode == REQUEST_TAKE_PHOTO_CODE) {  
	            	
	            	/**
	            	 * 数据是使用Intent返回  
	            	 */  
	            	 Uri uri = data.getData();
	            	 // The code first tries the file at the Uri's path. If that yields no bitmap,
	            	 // it falls back to the thumbnail in the extras under "data".
	            	 if (uri != null){
	            		 photo = BitmapFactory.decodeFile(uri.getPath());
	            	 }
	            	 if (photo == null){
	            		 Bundle bundle = data.getExtras();    // 从data中取出传回的缩略图的数据 
	            		 if(bundle == null){
	            			 Toast.makeText(this, "拍照失败", Toast.LENGTH_LONG).show();
	            			 return;
	            		 }
	            		 photo = (Bitmap) bundle.get("data");  
	            	 }
	            	

	            	
	                 FileOutputStream outputStream = null;  
	                 try   
	                 { 
	                	// The folder sits directly under external storage. mkdir creates only that
	                	// last level, which is enough because the storage root exists.
	                	String sdcardPath =  Environment.getExternalStorageDirectory()+"/meitian_photos";
			         	File localFile = new File(sdcardPath);  
			         if ( !localFile.exists() ) {  
					           localFile.mkdir(); 
				      } 
	                	   // The pattern is year, month, day, then seconds and milliseconds, with
	                	   // no hour or minute. For example, 9 s 250 ms past a minute gives "MT" +
	                	   // date + "09250.jpg".
	                	   SimpleDateFormat sdf =new   SimpleDateFormat("yyyyMMddssSSS");
	                	   String picName = "MT"+sdf.format( new   Date() ) + ".jpg"; 	

	                    File   fileCatchImagePath  = new File(sdcardPath, picName);  
	                    outputStream = new FileOutputStream(fileCatchImagePath);  
	                    // The JPEG is written at quality 100. picPath changes only when the write
	                    // succeeds; on an exception it keeps its previous value.
	                    photo.compress(Bitmap.CompressFormat.JPEG,  100, outputStream);  	                    			       	
	                    picPath =  fileCatchImagePath.getPath();			       
	                
	                 }
	                 catch  (Exception  e)   
	                 {  
	                     e.printStackTrace();
	                 }
	                 // finally在try或者catch后面执行，不管是否出现异常，finally都会执行  
	                 finally  
	                 {  
	                     // 先判空，再关闭流，防止出现NullPointException  
	                     if  (outputStream !=  null )   
	                     {  
	                         try   
	                         {  
	                             // The stream is closed in finally so that the file handle is
	                             // freed on both the success and failure paths.
	                             outputStream.close();  
	                         }
	                         catch  (Exception  e)   
	                         { 
	                             e.printStackTrace();  
	                         }  
	                     }  
	                 }  
	            	
	                    	// This return keeps the camera result from reaching the gallery
	                    	// branch.
	                    	return;
	          }else if(requestCode == REQUEST_PICK_PHOTO_CODE){	        
	        	  /* <-------------------返回的是Uri-----------------> */
	   			Uri uri = data.getData();
				// Reads the image's file path from the media store's DATA column of the first row
				// of the returned Uri. Without a cursor or a row the picture stays as it was.
				String[] filePathColumn = {MediaStore.Images.Media.DATA};
				// The query asks for only the DATA column.
				Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						// picPath and photo are both replaced from the first row. The bitmap is
						// decoded from that path.
						picPath = cursor.getString(columnIndex);  //图片在的SD卡中的路径
						photo = BitmapFactory.decodeFile(picPath);
					}
					cursor.close();
				}
	        	  
	          }
	            } 
	    }
	    /** 
	     * 回收头像位图 
	     */  
	    private   void  destroyBitmap()   
	    { 
	        // The isRecycled check lets repeated calls run without recycling twice. Nulling the
	        // field lets later null checks see that there is no bitmap.
	        if  (photo !=  null  && !photo.isRecycled())   
	        { 
	            //回收并且置为null  
	            photo.recycle();  
	            photo =  null ;  
	        }  
	    }  

	    
	    public void GetCity(){
	    	Log.e(TAG,"获取位置");
	    	// Each call builds a new manager reference, request and listener, overwriting the
	    	// fields below. The request level 3 is passed as-is.
	    	manager = TencentLocationManager.getInstance(this);
	    	request = TencentLocationRequest.create();
	    	request.setRequestLevel(3);
	    	listener = new LocationListener();
	    	// This works as a one-shot lookup, because the listener unregisters itself after its
	    	// first fix.
	    	manager.requestLocationUpdates(request, listener);
	    }
	    
	    /**
	     * These fields are shared with LocationListener, which reads manager to stop the updates.
	     */
	    private TencentLocationManager manager;
		private TencentLocationRequest request;
		private LocationListener listener;
		
		/**
		 * Inner class so the callback can reach manager to unregister itself.
		 */
		private class LocationListener implements
				TencentLocationListener {
			@Override
			public void onLocationChanged(TencentLocation location,
					int error, String desc) {
				/* 位置发生变化 */
				Log.e(TAG, "位置:" + location + "-" + error + "-" + desc);
				// Each address part is logged separately for debugging. Only the city goes to
				// Unity.
				Log.e(TAG, "省份:" + location.getProvince());
				Log.e(TAG, "城市:" + location.getCity());
				Log.e(TAG, "行政区:" + location.getDistrict());
				Log.e(TAG, "街道：" + location.getStreet());
				// The listener removes itself after the first fix, so any later fixes are not
				// sent.
				manager.removeUpdates(this);
				
				// getCity is sent as-is to the Unity object named by driver.
				UnityPlayer.UnitySendMessage(driver,"JavaCityBack",location.getCity());
			}

			@Override
			public void onStatusUpdate(String name, int status,
					String desc) {
				/* 定位状态变化 */
				Log.e(TAG, "onStatusUpdate:" + name + "-" + status + "-" + desc);
			}
		}
}
