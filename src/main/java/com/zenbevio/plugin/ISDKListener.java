package com.zenbevio.plugin;

public interface ISDKListener {

    /**
     * 支付结果回调
     * @param code 参考 SDKCode
     * @param message 返回消息
     */
    void onPayResult(int code, String message);

    /**
     * 用户行为结果回调
     * @param code 参考 SDKCode
     * @param message 返回消息
     */
    void onActionResult(int code, String message);

    /**
     * Sound plugin results, sent by DefaultSDK.onSoundResult to every registered listener.
     */
    void onSoundResult(int code, String message);

}
