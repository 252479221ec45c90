/*
 * Shares a ShareContent's text through an Android send intent, aimed either at one named package
 * or at a system chooser. Nothing happens when the text is empty, and any exception thrown on the
 * way is swallowed.
 */
package app.share;

import android.content.Intent;
import android.text.TextUtils;

import app.res.ActivityResultHandler;
import app.res.StyleRes;

import framework.core.app.impl.StringDecoder;

public class ShareIntentAction implements ShareAction {

    public ActivityResultHandler.ShareContent content;

    public ShareIntentAction(ActivityResultHandler.ShareContent content) {
        this.content = content;
    }

    @Override
    public void perform() {
        try {
            String shareText = content.getText();
            // Null or empty text returns before any intent is built or started.
            if (TextUtils.isEmpty(shareText)) {
                return;
            }
            Intent shareIntent = new Intent(StringDecoder.decode(""));
            // content.name, when set, is used as the MIME type; otherwise a fixed default type is
            // used.
            shareIntent.setType(TextUtils.isEmpty(content.name) ? StringDecoder.decode("") : content.name);
            shareIntent.putExtra(StringDecoder.decode(""), content.description);
            shareIntent.putExtra(StringDecoder.decode(""), shareText);
            // The stream extra is added only when a URI is present.
            if (content.uri != null) {
                shareIntent.putExtra(StringDecoder.decode(""), content.uri);
            }
            // Needed because content.context may not be an activity, and starting an activity from
            // another context requires a new task.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Without a target package the user picks the app from a chooser
            if (TextUtils.isEmpty(content.packageName)) {
                String title = content.context.getString(StyleRes.chooserTitle);
                content.context.startActivity(Intent.createChooser(shareIntent, title));
            } else {
                shareIntent.setPackage(content.packageName);
                content.context.startActivity(shareIntent);
            }
        } catch (Exception e) {
            return;
        }
    }
}
