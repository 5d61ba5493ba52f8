package com.veldevia.proxy.yjyz.exception;

/**
 * A one-key login failure with its YJYZErr code (0 when the cause has no code).
 */
public class YJYZException extends Exception {
    public final YJYZErr err;

    /**
     * err may be null; then the message is null and getCode() returns 0.
     */
    public YJYZException(YJYZErr err) {
        super(err == null ? null : err.message);
        this.err = err;
    }

    public YJYZException(YJYZErr err, Throwable cause) {
        super(err == null ? null : err.message, cause);
        this.err = err;
    }

    /**
     * There is no YJYZErr here, so getCode() is 0 and the message is the cause's toString().
     */
    public YJYZException(Throwable cause) {
        super(cause);
        this.err = null;
    }

    public int getCode() {
        return err == null ? 0 : err.code;
    }
}
