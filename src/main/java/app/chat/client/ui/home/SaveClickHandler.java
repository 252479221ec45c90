/*
 * Validates the create-chat form on submit and, if every check passes, sends a view event and
 * opens ChatActivity with the entered values. Checks run in a fixed order and stop at the first
 * failure, each showing its own short toast: description, locale, mode, the mode's range, keyword,
 * then replacement.
 */
package app.chat.client.ui.home;

import android.view.View;

import chatgpt.ChatActivity;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.platform.core.vendor.events.ViewEventBuilder;
import framework.core.app.impl.StringDecoder;
import app.core.common.ui.databinding.ScrollFormBinding;

public final class SaveClickHandler extends Lambda implements Function1 {
    public void onClick(View it) {
        String description = binding.descEdit.getText().toString();
        String locale = binding.tagEdit.getText().toString();
        String mode = binding.promptEdit.getText().toString();
        // When the fragment's extra list contains the decoded marker, the keyword is the typed
        // text; otherwise it is the list's first element, its default. The replacement below
        // follows the same rule with the blocked list and the name field.
        String keyword = fragment.extraKeywords.contains(StringDecoder.decode("")) ? binding.extraEdit.getText().toString() : fragment.extraKeywords.get(0);
        String replacement = fragment.blockedKeywords.contains(StringDecoder.decode("")) ? binding.nameEdit.getText().toString() : fragment.blockedKeywords.get(0);
        if (description.length() == 0) {
            ToastUtils.showShort(StringDecoder.decode(""));
        } else if (locale.length() == 0) {
            ToastUtils.showShort(StringDecoder.decode(""));
        } else if (mode.length() == 0) {
            ToastUtils.showShort(StringDecoder.decode(""));
        } else {
            // Mode must be numeric text; the range check that follows accepts 1 to 1000 inclusive,
            // so "1000" passes while "0" or "1001" reach the toast below.
            int number = Integer.parseInt(mode);

            if (1 <= number && number <= 1000) {
                if (keyword.length() == 0) {
                    ToastUtils.showShort(StringDecoder.decode(""));
                } else if (replacement.length() == 0) {
                    ToastUtils.showShort(StringDecoder.decode(""));
                } else {
                    //点击事件の埋め込み
                    ViewEventBuilder builder = new ViewEventBuilder();
                    builder.targetId = StringDecoder.decode("");
                    builder.setItemId(StringDecoder.decode(""));
                    builder.build().send();//event発信を行うtrackerが取り出す
                    // Mode is passed last, as the raw text rather than the parsed number.
                    ChatActivity.companion.start(fragment.requireContext(), description, locale, keyword, replacement, mode);
                }
            } else {
                ToastUtils.showShort(StringDecoder.decode(""));
            }
        }
    }

    public final CreateChatFragment fragment;
    public final ScrollFormBinding binding;

    public SaveClickHandler(ScrollFormBinding binding, CreateChatFragment fragment) {
        // Declares arity 1 to the Kotlin Lambda base, matching the single argument of invoke.
        super(1);
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Entry point used by the click extension: casts the argument to View and returns Unit as a
     * Kotlin function must.
     */
    @Override
    public Object invoke(Object o) {
        onClick((View) o);
        return Unit.INSTANCE;
    }
}
