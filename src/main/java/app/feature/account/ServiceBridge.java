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

    @Override
    public void setEventListener(EventListener eventListener) {
        SessionManager.INSTANCE.addListener(eventListener);
    }
}
