package appkit.core.base.manager;

import accountkit.sdk.base.account.model.Account;
import app.platform.core.login.SdkManager;

/**
 * The signed-in user, as the login SDK keeps it.
 */
public final class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** An account that has not expired, as the login SDK's own check answers it. */
    public boolean isLoggedIn() {
        return SdkManager.instance.hasLoginInfo();
    }

    public String getNickname() {
        Account account = SdkManager.instance.getAccount();
        return account == null ? null : account.nickname;
    }
}
