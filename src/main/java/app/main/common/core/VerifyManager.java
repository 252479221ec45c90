package app.main.common.core;

import accountkit.sdk.base.account.model.Account;
import app.sdk.core.SdkFacade;
import sdk.account.lib.core.store.AccountStore;

/** The account that a one-click verification left signed in. */
public final class VerifyManager {

    public static final VerifyManager INSTANCE = new VerifyManager();

    private VerifyManager() {
    }

    public Account getVerifyResult() {
        return AccountStore.getAccount(SdkFacade.getContext());
    }
}
