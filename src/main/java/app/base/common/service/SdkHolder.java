/*
 * Static shortcut to SdkApi.holder.get(), including its lookup and not-found exception.
 */
package app.base.common.service;

/**
 * SDK持有者类。
 */
public final class SdkHolder {

    public static SdkApi get() {
        return SdkApi.holder.get();
    }

}
