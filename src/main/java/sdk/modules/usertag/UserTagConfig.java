package sdk.modules.usertag;

import sdk.core.engine.store.StatusSource;

public interface UserTagConfig extends StatusSource {

    String getChannel();

    String getSwappedKey();

    String getUserId();

    boolean isEnabled();

    boolean isSupported();
}
