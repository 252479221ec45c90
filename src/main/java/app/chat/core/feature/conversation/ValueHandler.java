package app.chat.core.feature.conversation;

/** Callback that receives a single value. */
public interface ValueHandler<T> {

  void handle(T value);
}
