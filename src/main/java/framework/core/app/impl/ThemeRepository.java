/*
 * Keeps one shared traffic type and a list of observers. setConfig notifies the observers on a
 * change, storeConfig writes without notifying, and observeConfig registers a callback and replays
 * the current value to it.
 */
package framework.core.app.impl;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

import core.traffic.source.TrafficType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 当前流量类型，变化时通知观察者
 */
public final class ThemeRepository {

    public static final ThemeRepository INSTANCE = new ThemeRepository();

    public volatile TrafficType config;

    public final CopyOnWriteArrayList<Function1<TrafficType, Unit>> observers = new CopyOnWriteArrayList<>();

    public final TrafficType getConfig(Context context) {
        return config;
    }

    /**
     * 类型不变时不通知
     */
    public final void setConfig(Context context, TrafficType type) {
        TrafficType old = config;
        // Written before notifying, so an observer that reads config sees the new type.
        config = type;
        // Enums compare by identity, so setting NATURAL twice calls no observer the second time.
        if (old == type) {
            return;
        }
        for (Function1<TrafficType, Unit> observer : observers) {
            observer.invoke(type);
        }
    }

    public final void storeConfig(Context context, TrafficType type) {
        config = type;
    }

    /**
     * 已有类型时立即回调一次
     */
    public final void observeConfig(Context context, Function1<TrafficType, Unit> observer) {
        // Adding the same function instance twice registers it only once.
        observers.addIfAbsent(observer);
        TrafficType current = config;
        if (current != null) {
            observer.invoke(current);
        }
    }

    public final void removeObserver(Function1<TrafficType, Unit> observer) {
        observers.remove(observer);
    }
}
