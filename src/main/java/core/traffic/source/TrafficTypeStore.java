/*
 * Holds one shared traffic type, volatile so that saves show up across threads; it is null until
 * the first save.
 */
package core.traffic.source;

/**
 * 本次启动确定的流量类型
 */
public final class TrafficTypeStore {

    public static final TrafficTypeStore INSTANCE = new TrafficTypeStore();

    public volatile TrafficType type;

    public final void save(TrafficType type) {
        this.type = type;
    }
}
