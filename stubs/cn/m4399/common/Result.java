package cn.m4399.common;

import org.json.JSONObject;

/**
 * Stand-in for the vendor SDK's server answer: a code (0 for success), a message and a result
 * object, which may be null.
 */
public class Result {
    private final int code;
    private final String message;
    private final JSONObject data;

    public Result(int code, String message, JSONObject data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getData() {
        return data;
    }
}
