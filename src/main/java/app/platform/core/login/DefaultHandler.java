package app.platform.core.login;

import platform.account.sdk.core.options.LoginBase;

public final class DefaultHandler extends LoginBase {
}
