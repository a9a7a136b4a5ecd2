/*
 * Declares the user plugin's sign-in, exit, and role and server reporting calls, which SDKUser
 * forwards from its own methods of the same names.
 */
package com.zenbevio.plugin;

public interface IUser {

    /**
     * Ties sign-in implementations to type 1 in Constants.
     */
    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_USER;

    public void login();

    public void switchLogin();

    public void logout();

    public void LogLoginFinish(String msg);

    public void exit();

    public void submitExtraData(String roleId, String roleName, String roleLevel, String serverId, String serverName);

    /**
     * roleLevel comes last here, not third as in submitExtraData.
     */
    public void onCreateRole(String roleId, String roleName, String serverId, String serverName, String roleLevel);

    public void onLogSelectServer(String roleLevel, String serverId);

    public void onUpgrade(String roleLevel, String serverId);

}
