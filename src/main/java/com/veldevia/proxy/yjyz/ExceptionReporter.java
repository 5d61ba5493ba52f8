package com.veldevia.proxy.yjyz;

/**
 * Reports SDK-internal exceptions to the SDK's log.
 */
public class ExceptionReporter {
    public static final ExceptionReporter instance = new ExceptionReporter();

    public static ExceptionReporter getInstance() {
        return instance;
    }

    /**
     * Only logs; nothing is rethrown, so callers carry on after reporting.
     */
    public void report(Throwable t) {
        LoggerHolder.getLogger().error(t);
    }
}
