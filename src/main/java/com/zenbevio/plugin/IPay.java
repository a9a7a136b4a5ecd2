/*
 * Declares the single pay call that SDKPay forwards, argument for argument, to the class
 * PluginWrapper builds for PLUGIN_TYPE.
 */
package com.zenbevio.plugin;

public interface IPay {

    /**
     * Ties pay implementations to type 2 in Constants.
     */
    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_PAY;

    public void pay(String orderId, String productName, String productDesc, String price, String productCount, int rate,
            String productId, String coinName, String callbackInfo, String serverId, String roleName, String roleId, String level);

}
