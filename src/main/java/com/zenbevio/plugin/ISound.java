package com.zenbevio.plugin;

public interface ISound {

    /**
     * Interface fields are implicitly public static final. This value ties sound implementations
     * to type 6 in Constants.
     */
    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_SOUND;

    public void login(String userID, String token);

    public void getBlackList();

    public void sendTextMsg(String roomName, int duration, String extra);

    public void sendSoundMsg(String roomName, int duration);

    public void quitGroup(String roomName);

    public void delBlackList(String blacklist);

    public void deleteGroup(String roomName);

    public void addGroup(String roomName);

    public void addBlackList(String blacklist);

    public void modifyProfile(String platFormAcountAisy, int sex, String address, String linkphone);

    public void startRecord();

    public boolean stopRecord();

    public float playRecord(String url, float durtion);

    public void stopPlayRecord(String url2);

}
