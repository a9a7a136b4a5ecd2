/*
 * Lists the integer result codes that plugins pass to ISDKListener callbacks, covering network,
 * init, login, logout, pay, push alias, parameter, share, update, real-name, switching and sound
 * outcomes. Values from 0x00 to 0x1F are each used exactly once, 0x20 to 0x28 are unused, and the
 * sound codes fill 0x29 to 0x35.
 */
package com.zenbevio.plugin;

public class SDKCode {

    /**
     * Zero is a real code here, meaning no network, so a code of 0 must not be read as success or
     * as unset.
     */
    public final static int CODE_NO_NETWORK = 0x00;//无网络

    public final static int CODE_INIT_SUCCESS = 0x01;//初始化成功
    public final static int CODE_INIT_FAIL = 0x02;//初始化失败
    public final static int CODE_UNINIT = 0x03;//未初始化

    public final static int CODE_LOGIN_SUCCESS = 0x04;//登录成功
    public final static int CODE_LOGIN_FAIL = 0x05;//登录失败
    public final static int CODE_LOGIN_CANCEL = 0x06;//取消登录

    public final static int CODE_UNLOGIN = 0x07;//未登录

    public final static int CODE_LOGOUT_SUCCESS = 0x08;//注销成功
    public final static int CODE_LOGOUT_FAIL = 0x09;

    public final static int CODE_PAY_SUCCESS = 0x0A;//支付成功
    public final static int CODE_PAY_FAIL = 0x0B;
    /**
     * Pay codes are not consecutive: 0x0C and 0x0D sit between PAY_FAIL and PAY_CANCEL and belong
     * to other actions, so match the named constants rather than a numeric range.
     */
    public final static int CODE_PAY_CANCEL = 0x0E;

    public final static int CODE_ACTION_RET_OPEN_CENTER = 0x0C;//中心页面关闭返回

    public final static int CODE_ACTION_WXREFRESH_TOKEN = 0x0D;//微信token刷新成功

    public final static int CODE_PAY_TIMEOUT = 0x0F;//超时

    public final static int CODE_ALIAS_ADD_SUC = 0x10;//推送别名添加成功
    public final static int CODE_ALIAS_ADD_FAIL = 0x11;//推送别名添加失败
    public final static int CODE_ALIAS_REMOVE_SUC = 0x12;//推送别名移除成功
    public final static int CODE_ALIAS_REMOVE_FAIL = 0x13;//推送别名移除失败

    public final static int CODE_PUSH_MSG_RECIEVED = 0x14;//收到推送消息

    public final static int CODE_PARAM_ERROR = 0x15;//参数错误
    public final static int CODE_PARAM_NOT_COMPLETE = 0x16;//参数不全

    public final static int CODE_SHARE_SUCCESS = 0x17;
    public final static int CODE_SHARE_FAILED = 0x18;

    public final static int CODE_UPDATE_SUCCESS = 0x19;
    public final static int CODE_UPDATE_FAILED = 0x1A;

    public final static int CODE_REAL_NAME_REG_SUC = 0x1B;
    public final static int CODE_REAL_NAME_REG_FAILED = 0x1C;

    //防沉迷结果返回
    public final static int CODE_ADDICTION_ANTI_RESULT = 0x1D;

    public final static int CODE_REFLECT_MSG = 0x1E;//反射调用信息

    /**
     * This is the last value in the low block; the next free values are 0x20 to 0x28, so pick a
     * new code from there to avoid clashing with an existing one.
     */
    public final static int CODE_SWITCH_SUCCESS = 0x1F;//账号切换成功

    public final static int CODE_SOUND_SEND_TEXT = 0x2a;    //短消息发送成功
    public final static int CODE_SOUND_SEND_SOUND = 0x2b;    //语音发送成功
    public final static int CODE_SOUND_ADD_GROUP = 0x2c;    //语音添加群成功
    public final static int CODE_SOUND_QUIT_GROUP = 0x2d;    //语音退出群成功
    public final static int CODE_SOUND_DELETE_GROUP = 0x2e;    //语音删除群成功
    public final static int CODE_SOUND_ADD_BLACKLIST = 0x2f;    //语音添加黑名单成功
    public final static int CODE_SOUND_DEL_BLACKLIST = 0x30;    //语音删除黑名单成功
    public final static int CODE_SOUND_GET_BLACKLIST = 0x31;    //语音获取黑名单成功
    public final static int CODE_SOUND_TOKEN_UNUSEABLE = 0x32; //token不能用了
    /**
     * Declared last but valued 0x29, one below CODE_SOUND_SEND_TEXT, so the sound codes run from
     * 0x29 to 0x35 with no gaps.
     */
    public final static int CODE_SOUND_LOGIN = 0x29;//令牌接口通知回调

    public final static int CODE_SOUND_RECV_MESSAGE = 0x33;
    public final static int CODE_SOUND_PLAY_COMPLETE = 0x34;
    public final static int CODE_SOUND_RECORD_COMPLETE = 0x35;
}
