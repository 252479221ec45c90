/*
 * Callback receiving a boolean status together with a remaining-time value.
 */
package app.base.common.service;

public interface TimerListener {

    void onTimed(boolean status, long remainingTime);
}
