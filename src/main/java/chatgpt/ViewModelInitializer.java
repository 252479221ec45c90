/*
 * Zero-argument function that returns a new ChatAdapter on each invoke; ChatActivity's lazy
 * delegate calls it once to create its adapter.
 */
package chatgpt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import assistant.app.main.chat.adapter.ChatAdapter;

public final class ViewModelInitializer extends Lambda<ChatAdapter> implements Function0<ChatAdapter> {
    public static final ViewModelInitializer INSTANCE = new ViewModelInitializer();

    public ViewModelInitializer() {
        super(0);
    }

    @Override
    public final ChatAdapter invoke() {
        return new ChatAdapter();
    }
}
