package cn.m4399.operate.model;

/**
 * Stand-in for the vendor SDK's signed-in user.
 */
public class UserModel {
    private final String uid;
    private final String token;
    private final String nick;
    private final String name;
    private final String avatarUrl;
    private final int vipState;
    private boolean vipQqClicked;

    public UserModel(String uid, String token, String nick, String name, String avatarUrl, int vipState) {
        this.uid = uid;
        this.token = token;
        this.nick = nick;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.vipState = vipState;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getNick() {
        return nick;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * 0 for a user without VIP service.
     */
    public int getVipState() {
        return vipState;
    }

    public boolean isVipQqClicked() {
        return vipQqClicked;
    }

    public void setVipQqClicked(boolean vipQqClicked) {
        this.vipQqClicked = vipQqClicked;
    }
}
