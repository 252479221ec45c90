package app.reactive;

public interface Subscription {

    /**
     * Requests up to n more elements for the associated {@link Subscriber}.
     *
     * @param n number of requested elements.
     */
    void request(long n);

    /**
     * Cancels the subscription.
     */
    void cancel();

}
