package com.chaos.library;

/**
 * Stand-in for the closed JS bridge SDK's {@code com.chaos.library.PluginResult}: the status and message a
 * plugin sends back to the page.
 */
public class PluginResult {

    public enum Status { OK, ERROR }

    private final Status status;
    private final String message;

    public PluginResult(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    public Status getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
