/*
 * Abstract base for request tasks; adds no members beyond the Task contract.
 */
package app.sdk.core.net;

import app.sdk.core.net.api.Task;

public abstract class BaseRequest<T> implements Task<T> {
}
