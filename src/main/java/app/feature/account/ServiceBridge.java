package app.feature.account;

import android.content.Context;

import app.drawing.main.feature.painting.PaintingLauncher;

import app.base.common.service.EventListener;
import app.base.common.service.Initializer;

public final class ServiceBridge implements Initializer {

    public ServiceBridge() {}

    @Override
    public void init(Context context) {
        PaintingLauncher.launch(context);
    }

    // the listener set through this bridge: a main screen built again replaces the one set before
    private EventListener eventListener;

    @Override
    public void setEventListener(EventListener eventListener) {
        SessionManager.listeners.remove(this.eventListener);
        this.eventListener = eventListener;
        SessionManager.INSTANCE.addListener(eventListener);
    }
}
