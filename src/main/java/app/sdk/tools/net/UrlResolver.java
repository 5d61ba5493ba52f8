package app.sdk.tools.net;

/**
 * Resolves an SDK url before it is requested; no host mapping is configured, so the url is used as
 * given.
 */
public class UrlResolver {

    public static String resolve(String url) {
        // Returns the same reference it was given, including null.
        return url;
    }
}
