package anet.channel.http3detect;

import anet.channel.strategy.ConnProtocol;
import anet.channel.strategy.IConnStrategy;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Host, session sequence and protocol that Http3DetectTask's probe sessions use.
 */
final class DetectConfig {
    /**
     * One counter shared by every probe session in the process; it starts at 1, and callers draw
     * sequence numbers from it through getSeqCounter.
     */
    private static final AtomicInteger seqCounter = new AtomicInteger(1);

    static String getDetectHost() {
        return System.getProperty("cheku.server", "https://gate.servicehub.example").replaceFirst("^[a-z]+://", "");
    }

    static AtomicInteger getSeqCounter() {
        return seqCounter;
    }

    // The same address, timeouts and retries as the given strategy, over HTTP/3.
    static IConnStrategy wrapStrategy(final IConnStrategy strategy) {
        // Made once per wrap and returned on every getProtocol call. The other getters read the
        // wrapped strategy on each call, so later changes to it show through.
        final ConnProtocol http3 = ConnProtocol.valueOf("http3", "1rtt", null);
        return new IConnStrategy() {
            public String getIp() { return strategy.getIp(); }
            public int getIpType() { return strategy.getIpType(); }
            public int getIpSource() { return strategy.getIpSource(); }
            public int getPort() { return strategy.getPort(); }
            public ConnProtocol getProtocol() { return http3; }
            public int getConnectionTimeout() { return strategy.getConnectionTimeout(); }
            public int getReadTimeout() { return strategy.getReadTimeout(); }
            public int getRetryTimes() { return strategy.getRetryTimes(); }
            public int getHeartbeat() { return strategy.getHeartbeat(); }
        };
    }
}
