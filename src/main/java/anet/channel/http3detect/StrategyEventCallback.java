/*
 * Turns the outcome of a probe session into a connection event for StrategyCenter, reported under
 * the probe host and the caller's strategy, and then closes the session.
 */
package anet.channel.http3detect;

import anet.channel.Session;
import anet.channel.entity.EventCb;
import anet.channel.entity.EventType;
import anet.channel.strategy.ConnEvent;
import anet.channel.strategy.IConnStrategy;
import anet.channel.strategy.StrategyCenter;

/**
 * Reports whether a probe session connected against the caller's strategy, then closes it.
 */
final class StrategyEventCallback implements EventCb {
    final Http3DetectTask task;
    final IConnStrategy strategy;

    StrategyEventCallback(Http3DetectTask task, IConnStrategy strategy) {
        this.task = task;
        this.strategy = strategy;
    }

    @Override
    public void onEvent(Session session, int eventType, anet.channel.entity.b event) {
        ConnEvent connEvent = new ConnEvent();
        // Only CONNECTED counts as success; every other event type that reaches this callback is
        // reported as a failure.
        connEvent.isSuccess = eventType == EventType.CONNECTED;
        StrategyCenter.getInstance().notifyConnEvent(DetectConfig.getDetectHost(), strategy, connEvent);
        // Runs after every event, successful or not, so each session is used for a single report.
        session.close(false);
    }
}
