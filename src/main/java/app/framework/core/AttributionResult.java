/*
 * The two outcomes that onAttributionComplete receives as its attribution argument.
 */
package app.framework.core;

/**
 * 归因结果：自然量或非自然量。
 */
public enum AttributionResult {
    NATURAL,
    UNNATURAL
}
