/*
 * Shares the same link content as MessengerShare, but through the Facebook SDK's ShareDialog on
 * the given activity. ShareContent's description, label and summary become the title, description
 * and URL. Each perform creates a new CallbackManager, and the registered callback ignores every
 * result.
 */
package app.share;

import android.app.Activity;
import android.net.Uri;

import app.res.ActivityResultHandler;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import framework.core.app.impl.StringDecoder;

import lombok.SneakyThrows;

public class ShareDialogAction implements ShareAction {
    public ActivityResultHandler.ShareContent content;
    public Activity activity;
    public CallbackManager callbackManager;

    public ShareDialogAction(Activity activity, ActivityResultHandler.ShareContent content){
        this.content = content;
        this.activity = activity;

    }

    @Override
    @SneakyThrows
    public void perform(){
        // Thrown through @SneakyThrows, so the checked exception reaches callers of perform
        // undeclared.
        if (activity == null) {
            throw new Exception(StringDecoder.decode(""));
        }
        // A fresh manager each call replaces the last one, so only the latest dialog's manager is
        // held in the field.
        callbackManager = CallbackManager.Factory.create();
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
        builder.setContentTitle(content.description);
        builder.setContentDescription(content.label);
        builder.setContentUrl(Uri.parse(content.summary));
        ShareDialog dialog = new ShareDialog(activity);
        ShareLinkContent shareLinkContent = builder.build();
        // A dialog that cannot show the content raises an exception instead of doing nothing.
        if (!dialog.canShow(shareLinkContent)){
            throw new Exception(StringDecoder.decode(""));
        }

        // Request code 101 keeps this dialog's result apart from MessengerShare's 102.
        dialog.registerCallback(callbackManager, callback, 101);
        dialog.show(shareLinkContent);
    }

    public FacebookCallback<Sharer.Result> callback = new FacebookCallback<Sharer.Result>() {

        @Override
        public void onSuccess(Sharer.Result result) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException e) {

        }
    };
}
