package app.core.main.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import app.feature.account.ResourceIds;
import app.core.main.StyleResourceIds;

import easn4w.at4.wzes.wwaszwtn;

import nrttw6azm.easn4w_2;
import nrttw6azm.mm.d877mdtae.m7d;

import framework.core.app.impl.StringDecoder;

public final class SaveUriDialog extends BaseDialogFragment {

    public static final Companion Companion = new Companion(null);

    public int position;
    public Uri uri;


    public static final class Companion {

        public Companion() {
        }

        public Companion(m7d marker) {
            this();
        }

        public final SaveUriDialog newInstance(Uri uri, int position) {
            SaveUriDialog fragment = new SaveUriDialog();
            Bundle arguments = easn4w.atas.z6rts.wwaszwtn.ezdes7(easn4w_2.ezdes7(StringDecoder.decode(""), uri.toString()), easn4w_2.ezdes7(StringDecoder.decode(""), position));
            fragment.e6z46(arguments);
            return fragment;
        }
    }

    @Override
    public void n4mw(Bundle savedInstanceState) {
        super.n4mw(savedInstanceState);
        Bundle arguments = e8ams8();
        uri = Uri.parse(arguments.getString(StringDecoder.decode("")));
        position = arguments.getInt(StringDecoder.decode(""));
    }

    @Override
    public Dialog wn8eenmds(Bundle savedInstanceState) {
        wwaszwtn.ezdes7 builder = new wwaszwtn.ezdes7(zderw(), StyleResourceIds.THEME);
        builder.n4m(ResourceIds.SAVE_TITLE);
        builder.m7d(ResourceIds.SAVE_MESSAGE);
        builder.wzes(android.R.string.ok, (dialog, which) -> {
            getController().onSaveUriConfirmed(uri, position);
        });
        builder.atas(android.R.string.cancel, (DialogInterface.OnClickListener) null);

        return builder.ezdes7();
    }

}
