/*
 * Declares what a sound plugin (type 6) provides: sign-in with an identifier and signature, text
 * and voice messages to a receiver of a given chat type, group and blacklist management, profile
 * editing, and voice recording and playback; only stopRecord and playRecord return a value.
 */
package com.zenbevio.plugin;

public interface ISound {

    /**
     * Ties sound implementations to type 6 in Constants.
     */
    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_SOUND;

    public void login(String identifier, String userSig);

    public void getBlackList();

    public void sendTextMsg(String receiverId, int chatType, String text);

    public void sendSoundMsg(String receiverId, int chatType);

    public void quitGroup(String groupId);

    public void delBlackList(String identifiers);

    public void deleteGroup(String groupId);

    public void addGroup(String groupId);

    public void addBlackList(String identifiers);

    public void modifyProfile(String roleName, int sex, String face, String signature);

    public void startRecord();

    public boolean stopRecord();

    public float playRecord(String url, float volume);

    public void stopPlayRecord(String url);

}
