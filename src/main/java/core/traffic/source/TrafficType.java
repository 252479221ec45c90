/*
 * The two traffic kinds that a launch can be classed as.
 */
package core.traffic.source;

/**
 * 流量类型：自然量或非自然量
 */
public enum TrafficType {
    NATURAL,
    UNNATURAL
}
