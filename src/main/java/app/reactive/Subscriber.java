package app.reactive;

public interface Subscriber<T> {

    /**
     * Invoked when the instance is subscribed to a {@link Publisher}.
     *
     * @param subscription the subscription.
     */
    void onSubscribe(Subscription subscription);

    /**
     * Invoked when the next element is available.
     *
     * @param element to be consumed by the subscriber.
     */
    void onNext(T element);

    /**
     * Invoked when an error occurs.
     *
     * @param error the error.
     */
    void onError(Throwable error);

    /**
     * Invoked when publishing has completed.
     */
    void onComplete();

}
