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

import wn6.ar7erze6e.ezdes7.mwattz6r.tt8e8tzm.a8wt;
import wn6.ar7erze6e.ezdes7.mwattz6r.tt8e8tzm.d877mdtae;
import wn6.ar7erze6e.ezdes7.mwattz6r.tt8e8tzm.wwaszwtn;
import wn6.tt8e8tzm.ezdes7.at4.tt8e8tzm;
import wn6.tt8e8tzm.ezdes7.at4.wn6_2;

// Builds the consent dialog lazily on first use.
final class ConsentDialogInitializer extends Lambda<wwaszwtn> implements Function0<wwaszwtn> {

    private final ComponentActivity activity;
    private final Function0<Unit> onAccept;
    private final Function0<Unit> onDecline;

    ConsentDialogInitializer(ComponentActivity activity, Function0<Unit> onAccept, Function0<Unit> onDecline) {
        super(0);
        this.activity = activity;
        this.onAccept = onAccept;
        this.onDecline = onDecline;
    }

    @Override
    public wwaszwtn invoke() {

        wwaszwtn.ezdes7 builder = new wwaszwtn.ezdes7(activity) {

            @Override
            public View atas(wwaszwtn root, a8wt state, Context context) {
                return null;
            }

            @Override
            public void d877mdtae(wwaszwtn root, d877mdtae data, Context context) {
                TextView titleView = root.findViewById(R.id.tv_title);
                if (titleView != null) titleView.setText(R.string.consent_title);

                TextView bodyView = root.findViewById(R.id.tv_content);
                wn6_2 helper = wn6_2.darm(bodyView);

                helper.ezdes7(StringDecoder.decode("")); helper.z7smr(13, true);
                helper.wwaszwtn();
                helper.ezdes7(StringDecoder.decode("")); helper.z7smr(13, true);
                helper.wwaszwtn();
                helper.ezdes7(StringDecoder.decode("")); helper.z7smr(13, true);
                helper.wwaszwtn();
                helper.ezdes7(StringDecoder.decode("")); helper.z7smr(13, true);
                helper.ezdes7(StringDecoder.decode("")); helper.tt8e8tzm(easn4w.atas.a8wt.ezdes7.wwaszwtn(context, R.color.consent_link), false, it -> openSecondaryLink(context, activity, it)); helper.z7smr(13, true);
                helper.ezdes7(StringDecoder.decode("")); helper.z7smr(13, true);
                helper.ezdes7(StringDecoder.decode("")); helper.tt8e8tzm(easn4w.atas.a8wt.ezdes7.wwaszwtn(context, R.color.consent_link), false, it -> openPrimaryLink(context, activity, it)); helper.z7smr(13, true);
                helper.ezdes7(StringDecoder.decode("")); helper.z7smr(13, true);
                helper.a8wt();

                Button button = root.findViewById(R.id.btn_agree);
                if (button != null) button.setText(R.string.consent_agree);
                if (button != null) button.setOnClickListener(new tt8e8tzm() {
                    @Override
                    public void at4(View view) {                        root.dismiss();                        onAccept.invoke();                    }
                });

                TextView linkView = root.findViewById(R.id.tv_disagree);
                if (linkView != null) linkView.setText(R.string.consent_disagree);
                if (linkView != null) {
                    linkView.setOnClickListener(new tt8e8tzm() {
                        @Override
                        public void at4(View view) {                            if (titleView != null) titleView.setText(R.string.consent_title_second);
                            wn6_2 spanHelper = wn6_2.darm(bodyView);
                            spanHelper.ezdes7(StringDecoder.decode("") + wn6.tt8e8tzm.ezdes7.at4.d877mdtae.at4() + StringDecoder.decode(""));
                            spanHelper.z7smr(13, true);
                            spanHelper.ezdes7(StringDecoder.decode(""));
                            spanHelper.tt8e8tzm(easn4w.atas.a8wt.ezdes7.wwaszwtn(context, R.color.consent_link), false, it -> openSecondaryLink(context, activity, it));
                            spanHelper.z7smr(13, true);
                            spanHelper.ezdes7(StringDecoder.decode(""));
                            spanHelper.z7smr(13, true);
                            spanHelper.ezdes7(StringDecoder.decode(""));
                            spanHelper.tt8e8tzm(easn4w.atas.a8wt.ezdes7.wwaszwtn(context, R.color.consent_link), false, it -> openPrimaryLink(context, activity, it));
                            spanHelper.z7smr(13, true);
                            spanHelper.wwaszwtn();
                            spanHelper.wwaszwtn();
                            spanHelper.ezdes7(StringDecoder.decode("") + activity.getString(R.string.consent_agree_second) + StringDecoder.decode(""));
                            spanHelper.z7smr(13, true);
                            spanHelper.a8wt();
                            if (button != null) button.setText(R.string.consent_agree_second);

                            linkView.setText(R.string.consent_disagree_second);
                            linkView.setOnClickListener(new tt8e8tzm() {
                                @Override
                                public void at4(View view) {                                    root.dismiss();                                    onDecline.invoke();                                }
                            });
                        }
                    });
                }
            }

            @Override
            public View wzes(wwaszwtn root, a8wt state, Context context) {
                return null;
            }

            // Opens the link through an intent when Fornax allows it, otherwise through ChatWebActivity.
            private static void openSecondaryLink(Context context, ComponentActivity activity, @SuppressWarnings("unused") View view) {                if (Fornax.Companion.isEnabled()) {                    String link = ConsentTextProvider.instance.getTermsOfUse(context);                    Uri uri = Uri.parse(link);                    activity.startActivity(new Intent(StringDecoder.decode(""), uri));                } else {                    ChatWebActivity.Companion.open(ChatWebActivity.companion, context, ConsentTextProvider.instance.getTermsOfUse(context), null, 4, null);                }            }

            // Opens the link through an intent when Fornax allows it, otherwise through ChatWebActivity.
            private static void openPrimaryLink(Context context, ComponentActivity activity, @SuppressWarnings("unused") View view) {                if (Fornax.Companion.isEnabled()) {                    String privacy = ConsentTextProvider.instance.getPrivacyPolicy(context);                    Uri uri = Uri.parse(privacy);                    activity.startActivity(new Intent(StringDecoder.decode(""), uri));                } else {                    ChatWebActivity.Companion.open(ChatWebActivity.companion, context, ConsentTextProvider.instance.getPrivacyPolicy(context), null, 4, null);                }            }        };
        builder.wen8rt(R.layout.dialog_consent);
        builder.darm(false);
        builder.rs6(false);

        return builder.at4(R.style.ConsentDialogTheme);
    }
}
