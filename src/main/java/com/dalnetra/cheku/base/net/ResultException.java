package com.dalnetra.cheku.base.net;

/** A reply whose code is not 0 (or that carried no data), with the server's code and message. */
public class ResultException extends RuntimeException {

    private final int code;
    private final String msg;

    public ResultException(int code, String msg) {
        // msg is both the exception message and, through getMsg, the server's own text.
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
