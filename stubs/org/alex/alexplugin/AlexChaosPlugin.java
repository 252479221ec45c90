package org.alex.alexplugin;

import com.chaos.engine.js.builder.JSBuilder;
import com.chaos.library.CallbackContext;
import com.chaos.library.ChaosPlugin;

import org.json.JSONObject;

/**
 * Stand-in for the closed JS bridge plugin {@code org.alex.alexplugin.AlexChaosPlugin}: hands the page's
 * custom actions to the builder's custom action listener.
 */
public class AlexChaosPlugin extends ChaosPlugin {

    @Override
    public boolean execute(JSBuilder builder, String action, JSONObject args, CallbackContext callbackContext) {
        JSBuilder.CustomActionListener listener = builder.getCustomActionListener();
        if (listener == null) {
            return false;
        }
        listener.onCustomAction(action, args, callbackContext);
        return true;
    }
}
