package assistant.chat.app.manager;

/** Told when the user's VIP or login state changes. */
public interface VipStateListener {
    void onVipChanged(boolean isVip);

    void onLoginChanged(boolean isLoggedIn);
}
