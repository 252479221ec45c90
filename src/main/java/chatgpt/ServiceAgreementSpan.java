/*
 * Clickable span that draws its text bold, without underline and in the link color, and opens its
 * URL in ChatWebActivity on tap; BindPhoneActivity uses it for the serviceAgreementText link,
 * whose URL comes from getPackageName.
 */
package chatgpt;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.shared.core.res.ColorResourceIds;

public final class ServiceAgreementSpan extends ClickableSpan {

    public final Context context;
    public final String url;

    public ServiceAgreementSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // The base call applies the default link styling first, which the next three lines then
        // override.
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
        paint.setFakeBoldText(true);
        paint.setColor(ContextCompat.getColor(context, ColorResourceIds.linkColor));
    }

    @Override
    public void onClick(View view) {
        ChatWebActivity.start(context, url, null);
    }
}
