package app.prefs;

/**
 * The 62 digits of the base-62 share key made from the user's phone number.
 */
public class Base62 {
    /**
     * A digit's value is its index here: '0' is 0, 'a' is 10, 'A' is 36. Reordering these
     * characters changes every key.
     */
    public static final char[] CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
}
