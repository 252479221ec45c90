package sdk.modules.usertag;

import android.os.Build;

import app.sdk.core.SdkFacade;
import sdk.core.engine.store.KeyValueStore;
import app.base.ui.bar.utils.RomUtils;

import framework.core.app.impl.StringDecoder;

public class DefaultUserTagConfig implements UserTagConfig {
    public static final byte[] EMPTY_BYTES = new byte[]{};

    @Override
    public String getChannel() {
        return null;
    }

    @Override
    public String getSwappedKey() {
        return StringDecoder.decode(EMPTY_BYTES);
    }

    @Override
    public String getUserId() {
        return null;
    }

    public boolean isEnabled() {
        return SdkFacade.isSupported() && !SdkFacade.isPaused();
    }

    @Override
    public boolean isSupported() {
        boolean support = !(SdkFacade.isSupported() && !SdkFacade.isPaused()) && Build.VERSION.SDK_INT >= 26 && (!RomUtils.isRomMatched() || KeyValueStore.getLong(StringDecoder.decode(""), 0L) > 0);
        return support;
    }
}
