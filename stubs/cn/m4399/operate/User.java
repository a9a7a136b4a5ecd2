package cn.m4399.operate;

/**
 * Stand-in for the vendor SDK's account, as a successful validation hands it on.
 */
public class User {
    private final String uid;

    public User(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "User[" + uid + "]";
    }
}
