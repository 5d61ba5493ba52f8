package com.dalnetra.cheku.bean;

/** The server's reply envelope: code 0 is success, msg the server's message, data the payload. */
public class BaseBean<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        // A reply without a code field parses as 0 and so counts as success.
        return code == 0;
    }
}
