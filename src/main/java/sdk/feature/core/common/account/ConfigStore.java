package sdk.feature.core.common.account;

import androidx.lifecycle.MutableLiveData;

/**
 * Holds the account config the VIP module reads (its VIP info).
 */
public final class ConfigStore {
    public static final ConfigStore INSTANCE = new ConfigStore();

    private final MutableLiveData<Config> holder = new MutableLiveData<>(new Config());

    public MutableLiveData<Config> getHolder() {
        return holder;
    }

    public static final class Config {
        private final VipInfo vipInfo = new VipInfo();

        public VipInfo getVipInfo() {
            return vipInfo;
        }
    }
}
