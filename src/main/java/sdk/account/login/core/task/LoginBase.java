/*
 * Empty abstract base type with no members or behaviour of its own.
 */
package sdk.account.login.core.task;

public abstract class LoginBase {
}
