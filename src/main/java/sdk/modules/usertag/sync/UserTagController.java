package sdk.modules.usertag.sync;

import androidx.work.Data;

import java.util.concurrent.ExecutorService;

import sdk.modules.usertag.DefaultUserTagConfig;
import sdk.modules.usertag.UserTagConfig;

/**
 * Holds the user-tag sync's config and executor and hands each sync request to {@link UserTagScheduler}.
 */
public final class UserTagController {
    private static final UserTagController INSTANCE = new UserTagController();

    private volatile UserTagConfig config = new DefaultUserTagConfig();
    private volatile ExecutorService executor;

    public static UserTagController getInstance() {
        return INSTANCE;
    }

    public UserTagConfig getConfig() {
        return config;
    }

    public void setConfig(UserTagConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public void setExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    /** Runs a sync with {@code data} now; {@code name} names the request. */
    public void enqueue(String name, Data data) {
        UserTagScheduler.enqueue(data, 0L);
    }
}
