/*
 * Creates the two-stage consent dialog the first time ConsentDialog's lazy value is read. invoke
 * builds a custom QMUI dialog from a layout resource, and onAfterCreate then fills in the title, a
 * styled body with two clickable links, and the agree and disagree controls. The first disagree
 * tap swaps the content for a second page and rewires the disagree control, so only a second
 * disagree tap calls onDecline. An agree tap on either page dismisses the dialog and calls
 * onAccept. Both link handlers open the terms or privacy URL from ConsentTextProvider, either
 * through an intent or in ChatWebActivity.
 */
package app.core.common.feature.consent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import framework.core.app.impl.StringDecoder;

import chatgpt.ChatWebActivity;

import com.calnofen.mindgptcts.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.corelab.fornax.Fornax;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogRootLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;

// Builds the consent dialog lazily on first use.
final class ConsentDialogInitializer extends Lambda<QMUIDialog> implements Function0<QMUIDialog> {

    private final ComponentActivity activity;
    private final Function0<Unit> onAccept;
    private final Function0<Unit> onDecline;

    ConsentDialogInitializer(ComponentActivity activity, Function0<Unit> onAccept, Function0<Unit> onDecline) {
        // Arity 0 matches Function0: invoke takes no arguments.
        super(0);
        this.activity = activity;
        this.onAccept = onAccept;
        this.onDecline = onDecline;
    }

    @Override
    public QMUIDialog invoke() {

        QMUIDialog.CustomDialogBuilder builder = new QMUIDialog.CustomDialogBuilder(activity) {

            @Override
            public View onCreateTitle(QMUIDialog root, QMUIDialogView state, Context context) {
                // Returning null skips the builder's own title view; the title comes from tv_title
                // in the custom layout instead.
                return null;
            }

            @Override
            public void onAfterCreate(QMUIDialog root, QMUIDialogRootLayout data, Context context) {
                TextView titleView = root.findViewById(R.id.tv_title);
                if (titleView != null) titleView.setText(R.string.consent_title);

                TextView bodyView = root.findViewById(R.id.tv_content);
                // Each append starts a new segment, and the setFontSize or setClickSpan calls
                // after it style only that segment, so every piece is 13sp; create writes the
                // combined text into bodyView.
                SpanUtils helper = SpanUtils.with(bodyView);

                helper.append(StringDecoder.decode("")); helper.setFontSize(13, true);
                helper.appendLine();
                helper.append(StringDecoder.decode("")); helper.setFontSize(13, true);
                helper.appendLine();
                helper.append(StringDecoder.decode("")); helper.setFontSize(13, true);
                helper.appendLine();
                helper.append(StringDecoder.decode("")); helper.setFontSize(13, true);
                // Clickable segments use the consent_link color without underline; this one opens
                // the terms-of-use link, and the one two segments later opens the privacy link.
                helper.append(StringDecoder.decode("")); helper.setClickSpan(ContextCompat.getColor(context, R.color.consent_link), false, it -> openSecondaryLink(context, activity, it)); helper.setFontSize(13, true);
                helper.append(StringDecoder.decode("")); helper.setFontSize(13, true);
                helper.append(StringDecoder.decode("")); helper.setClickSpan(ContextCompat.getColor(context, R.color.consent_link), false, it -> openPrimaryLink(context, activity, it)); helper.setFontSize(13, true);
                helper.append(StringDecoder.decode("")); helper.setFontSize(13, true);
                helper.create();

                Button button = root.findViewById(R.id.btn_agree);
                if (button != null) button.setText(R.string.consent_agree);
                // Debounced so a rapid double tap can't call onAccept twice; this listener is
                // never replaced, so agreeing works on both pages.
                if (button != null) button.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                    @Override
                    public void onDebouncingClick(View view) {                        root.dismiss();                        onAccept.invoke();                    }
                });

                TextView linkView = root.findViewById(R.id.tv_disagree);
                if (linkView != null) linkView.setText(R.string.consent_disagree);
                if (linkView != null) {
                    // The first disagree tap doesn't decline; it rebuilds the dialog into its
                    // second page and replaces this listener.
                    linkView.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                        @Override
                        public void onDebouncingClick(View view) {                            if (titleView != null) titleView.setText(R.string.consent_title_second);
                            // A fresh SpanUtils on the same view replaces the first page's body
                            // entirely rather than appending to it; the app name from AppUtils and
                            // the second-page agree label are woven into the text.
                            SpanUtils spanHelper = SpanUtils.with(bodyView);
                            spanHelper.append(StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode(""));
                            spanHelper.setFontSize(13, true);
                            spanHelper.append(StringDecoder.decode(""));
                            spanHelper.setClickSpan(ContextCompat.getColor(context, R.color.consent_link), false, it -> openSecondaryLink(context, activity, it));
                            spanHelper.setFontSize(13, true);
                            spanHelper.append(StringDecoder.decode(""));
                            spanHelper.setFontSize(13, true);
                            spanHelper.append(StringDecoder.decode(""));
                            spanHelper.setClickSpan(ContextCompat.getColor(context, R.color.consent_link), false, it -> openPrimaryLink(context, activity, it));
                            spanHelper.setFontSize(13, true);
                            spanHelper.appendLine();
                            spanHelper.appendLine();
                            spanHelper.append(StringDecoder.decode("") + activity.getString(R.string.consent_agree_second) + StringDecoder.decode(""));
                            spanHelper.setFontSize(13, true);
                            spanHelper.create();
                            // Keeps the button label matching the agree wording quoted in the new
                            // body text.
                            if (button != null) button.setText(R.string.consent_agree_second);

                            linkView.setText(R.string.consent_disagree_second);
                            // Replacing the listener makes the next disagree tap final: it
                            // dismisses the dialog and calls onDecline.
                            linkView.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                                @Override
                                public void onDebouncingClick(View view) {                                    root.dismiss();                                    onDecline.invoke();                                }
                            });
                        }
                    });
                }
            }

            @Override
            public View onCreateOperatorLayout(QMUIDialog root, QMUIDialogView state, Context context) {
                // Null drops the builder's default action bar, leaving the layout's own button and
                // disagree text as the controls.
                return null;
            }

            // Opens the link through an intent when Fornax allows it, otherwise through ChatWebActivity.
            private static void openSecondaryLink(Context context, ComponentActivity activity, @SuppressWarnings("unused") View view) {                if (Fornax.isEnabled()) {                    String link = ConsentTextProvider.instance.getTermsOfUse(context);                    Uri uri = Uri.parse(link);                    activity.startActivity(new Intent(StringDecoder.decode(""), uri));                } else {                    ChatWebActivity.start(context, ConsentTextProvider.instance.getTermsOfUse(context), null);                }            }

            // Opens the link through an intent when Fornax allows it, otherwise through ChatWebActivity.
            private static void openPrimaryLink(Context context, ComponentActivity activity, @SuppressWarnings("unused") View view) {                if (Fornax.isEnabled()) {                    String privacy = ConsentTextProvider.instance.getPrivacyPolicy(context);                    Uri uri = Uri.parse(privacy);                    activity.startActivity(new Intent(StringDecoder.decode(""), uri));                } else {                    ChatWebActivity.start(context, ConsentTextProvider.instance.getPrivacyPolicy(context), null);                }            }        };
        // onAfterCreate looks up tv_title, tv_content, btn_agree and tv_disagree in this layout;
        // the title, button and disagree steps are skipped when their view is missing.
        builder.setLayout(R.layout.dialog_consent);
        // Neither a back press nor an outside tap closes the dialog, so the user must answer
        // through the agree or disagree controls.
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);

        // Returns a new dialog on each call; ConsentDialog's lazy holder is what limits this to
        // one build.
        return builder.create(R.style.ConsentDialogTheme);
    }
}
