/*
 * Makes a run of text tappable so that a tap opens ChatWebActivity with the stored URL and a null
 * third argument. The text is drawn with synthetic bold, no underline, and a color from the ResIds
 * resource. LoginActivity attaches it to the user-agreement phrase.
 */
package chatgpt;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.platform.core.login.ResIds;

public final class AgreementLinkSpan extends ClickableSpan {
    public final Context context;
    public final String url;

    public AgreementLinkSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        ChatWebActivity.start(this.context, this.url, null);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(ContextCompat.getColor(this.context, ResIds.RESOURCE_ID));
    }
}
