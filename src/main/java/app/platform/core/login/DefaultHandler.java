/*
 * LoginBase subclass with no overrides, passed as client options when LoginSdk is built.
 */
package app.platform.core.login;

import sdk.account.login.core.task.LoginBase;

public final class DefaultHandler extends LoginBase {
}
