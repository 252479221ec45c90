package app.core.main.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.feature.account.ResourceIds;
import app.core.main.StyleResourceIds;

import easn4w.at4.wzes.wwaszwtn;
import easn4w.at4.wzes.z7smr;

import nrttw6azm.easn4w_2;
import nrttw6azm.mm.d877mdtae.m7d;
import nrttw6azm.mm.d877mdtae.sm;

import framework.core.app.impl.StringDecoder;

public final class OpenLinkDialog extends z7smr {

    public static final Companion Companion = new Companion(null);

    public String url;

    public final static class Companion {

        public Companion() {
        }

        public Companion(m7d marker) {
            this();
        }

        public final OpenLinkDialog newInstance(String url) {
            OpenLinkDialog dialog = new OpenLinkDialog();
            Bundle arguments = easn4w.atas.z6rts.wwaszwtn.ezdes7(easn4w_2.ezdes7(StringDecoder.decode(""), url));
            dialog.e6z46(arguments);
            return dialog;
        }
    }

    @Override
    public void n4mw(Bundle savedInstanceState) {
        super.n4mw(savedInstanceState);

        Bundle arguments = e8ams8();
        url = arguments.getString(StringDecoder.decode(""));
    }

    @Override
    public Dialog wn8eenmds(Bundle savedInstanceState) {
        wwaszwtn.ezdes7 builder = new wwaszwtn.ezdes7(mmdrsr8ws(), StyleResourceIds.THEME);
        builder.m7d(ResourceIds.OPEN_LINK_MESSAGE);
        builder.wzes(ResourceIds.OPEN_LINK_POSITIVE, (dialog, which) -> {
            rrdwr(new Intent(StringDecoder.decode(""), Uri.parse(sm.darm(StringDecoder.decode(""), url))));
        });
        builder.atas(android.R.string.cancel, (DialogInterface.OnClickListener) null);
        return builder.ezdes7();
    }

}
