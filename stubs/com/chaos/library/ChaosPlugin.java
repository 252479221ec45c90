package com.chaos.library;

import org.json.JSONObject;

import com.chaos.engine.js.builder.JSBuilder;

/**
 * Stand-in for the closed JS bridge SDK's plugin base: a plugin answers the page's calls it knows.
 */
public abstract class ChaosPlugin {

    /** Returns false when the action is not this plugin's. */
    public abstract boolean execute(JSBuilder builder, String action, JSONObject args, CallbackContext callbackContext)
            throws Exception;
}
