package app.push.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import ads.api.ActionResult;
import ads.api.Resolver;
import ads.api.ShowResult;
import ads.api.ViewConfig;
import ads.api.content.ContentRequest;
import app.cache2.Downloader;
import ads.api.request.model.Request;

import fallback.resolver.DefaultResolver;

import framework.core.app.impl.StringDecoder;

public abstract class PluginProvider {
    public Resolver resolver;
    public Downloader browserHelper;

    public abstract String getName();

    public abstract int getVersion();

    public boolean isEnabled(Context context) {
        return false;
    }

    public abstract boolean isAvailable(Context context);

    public boolean isInteractive() {
        return false;
    }

    public abstract Downloader createBrowserHelper();

    // Obtains the resolver from a static factory method looked up by name, or uses the default one.
    public Resolver getResolver() {
        if (this.resolver == null) {
            synchronized (this) {
                if (this.resolver == null) {
                    try {
                        String className = StringDecoder.decode("");
                        String methodName = StringDecoder.decode("");
                        Class<?> clazz = Class.forName(className);
                        Method method = clazz.getDeclaredMethod(methodName);
                        this.resolver = (Resolver) method.invoke(null);
                    } catch (Exception e) {
                        this.resolver = new DefaultResolver();
                    }
                }
            }
        }
        return this.resolver;
    }

    // Falls back to creating the helper by class name when the subclass supplies none.
    public Downloader getBrowserHelper() {
        if (this.browserHelper == null) {
            synchronized (this) {
                if (this.browserHelper == null) {
                    this.browserHelper = createBrowserHelper();
                    if (this.browserHelper == null) {
                        this.browserHelper = (Downloader) createInstance(StringDecoder.decode(""));
                    }
                }
            }
        }
        return this.browserHelper;
    }

    public <T> T createInstance(String name) {
        T instance = null;
        try {
            Class<? extends T> clazz = (Class<? extends T>) Class.forName(name);
            Constructor<? extends T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            instance = constructor.newInstance();
        } catch (Exception e) {
            // ignore
        }
        return instance;
    }

    public long getIntervalMillis() {
        return TimeUnit.MINUTES.toMillis(15);
    }

    public boolean needsRefresh(Context context, ContentRequest resolver) {
        return false;
    }

    public ShowResult createPrompt(Activity activity, ContentRequest resolver) {
        return null;
    }

    public ShowResult createFallback(Context context, ContentRequest resolver) {
        return null;
    }

    public boolean shouldRetry(Context context, ContentRequest resolver) {
        return false;
    }

    public long getRetryDelayMillis() {
        return TimeUnit.HOURS.toMillis(1);
    }

    public int getMaxRetries() {
        return 4;
    }

    public boolean shouldIntercept(Context context, ContentRequest resolver) {
        return false;
    }

    public boolean shouldSkip(Context context, ContentRequest resolver) {
        return false;
    }

    public ActionResult buildPolicy(Request request) {
        return null;
    }

    public boolean isSupported(Context context) {
        return false;
    }

    public ViewConfig getViewConfig() {
        return null;
    }

    public boolean handleUrl(Context context, String url) {
        return false;
    }

    public Drawable getIcon(Context context) {
        return null;
    }

    public boolean canShowPrompt(Context context, Request evt) {
        return true;
    }

    public long getExpiryMillis() {
        return TimeUnit.HOURS.toMillis(48);
    }
}
