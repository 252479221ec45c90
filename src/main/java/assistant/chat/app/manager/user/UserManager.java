package assistant.chat.app.manager.user;

import android.content.Context;

import app.base.common.service.LoginHandler;
import app.base.common.service.SdkApi;

/** The signed-in user as the assistant chat asks about it: the app's login state, login screen and user id. */
public final class UserManager {
    private static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        return appkit.core.base.manager.UserManager.getInstance().isLoggedIn();
    }

    public void login(Context context, String source) {
        LoginHandler.Companion.get().startLogin(context, null);
    }

    public String getUserId() {
        return SdkApi.Companion.get().getUserId();
    }
}
