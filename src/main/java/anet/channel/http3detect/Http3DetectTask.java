/*
 * Runs one HTTP/3 detection attempt. It takes the first strategy from the supplied list and builds
 * an anet.channel.entity.a from an https URL of the configured detect host, a sequence-numbered
 * name and the wrapped strategy. It then opens a TnetSpdySession on that object and routes the
 * session's connected and connect-failed events to a StrategyEventCallback that holds this task
 * and the same strategy.
 */
package anet.channel.http3detect;

import anet.channel.GlobalAppRuntimeInfo;
import anet.channel.entity.EventType;
import anet.channel.session.TnetSpdySession;
import anet.channel.status.NetworkStatusHelper;
import anet.channel.strategy.IConnStrategy;
import app.util.ApiHelper;

import java.util.List;

public final class Http3DetectTask implements Runnable {
    public final NetworkStatusHelper.NetworkStatus networkStatus;
    public final List connStrategies;

    public Http3DetectTask(List strategies, NetworkStatusHelper.NetworkStatus networkStatus) {
        this.connStrategies = strategies;
        this.networkStatus = networkStatus;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Only the first strategy is probed; an empty list makes get(0) throw
        // IndexOutOfBoundsException before any session exists.
        IConnStrategy connStrategy = (IConnStrategy) this.connStrategies.get(0);
        anet.channel.entity.a connInfo = new anet.channel.entity.a(
                ApiHelper.newBuilder("https://").append(DetectConfig.getDetectHost()).toString(),
                ApiHelper.newBuilder("Http3Detect").append(DetectConfig.getSeqCounter().getAndIncrement()).toString(),
                DetectConfig.wrapStrategy(connStrategy)
        );
        TnetSpdySession session = new TnetSpdySession(GlobalAppRuntimeInfo.getContext(), connInfo);
        // Registering before connect() lets the callback receive the connected or failed event
        // that connect() produces; the two flags are OR'ed into one mask.
        session.registerEventcb(EventType.CONNECTED | EventType.CONNECT_FAIL, new StrategyEventCallback(this, connStrategy));
        session.q.isCommitted = true;
        session.connect();
    }
}
