package app.reactive;

public interface Publisher<T> {

    /**
     * Subscribes the given {@link Subscriber} to this publisher.
     *
     * @param subscriber {@code Subscriber} that consumes the stream
     */
    void subscribe(Subscriber<? super T> subscriber);

}
