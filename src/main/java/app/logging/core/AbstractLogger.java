/*
 * Abstract base that makes a Logger implementation Serializable and adds no behavior.
 */
package app.logging.core;

import app.logging.Logger;

import java.io.Serializable;

public abstract class AbstractLogger implements Logger, Serializable {
    public AbstractLogger() {
    }
}
