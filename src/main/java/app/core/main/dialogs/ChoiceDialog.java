package app.core.main.dialogs;

import android.app.Dialog;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import app.feature.account.ExportSettings;
import app.feature.account.ResourceIds;
import app.core.main.StyleResourceIds;

import easn4w.at4.wzes.wwaszwtn;

import nrttw6azm.easn4w_2;
import nrttw6azm.mm.d877mdtae.m7d;

import framework.core.app.impl.StringDecoder;

public final class ChoiceDialog extends BaseDialogFragment {

    public static final String KEY_REQUEST_CODE = StringDecoder.decode("");
    public static final String KEY_CHECKED = StringDecoder.decode("");

    public static final Companion Companion = new Companion(null);

    public boolean checked;
    public int requestCode;


    public static final class Companion {

        public Companion() {
        }

        public Companion(m7d marker) {
            this();
        }

        public final ChoiceDialog newInstance(int requestCode, boolean checked) {
            ChoiceDialog fragment = new ChoiceDialog();
            Bundle arguments = easn4w.atas.z6rts.wwaszwtn.ezdes7(easn4w_2.ezdes7(StringDecoder.decode(""), requestCode), easn4w_2.ezdes7(StringDecoder.decode(""), checked));
            fragment.e6z46(arguments);
            return fragment;
        }
    }

    @Override
    public void n4mw(Bundle savedInstanceState) {
        super.n4mw(savedInstanceState);
        Bundle arguments = e8ams8();
        checked = arguments.getBoolean(KEY_CHECKED);
        requestCode = arguments.getInt(KEY_REQUEST_CODE);
    }

    @Override
    public Dialog wn8eenmds(Bundle savedInstanceState) {
        wwaszwtn.ezdes7 builder = new wwaszwtn.ezdes7(mmdrsr8ws(), StyleResourceIds.THEME);
        builder.n4m(ResourceIds.CHOICE_TITLE);
        builder.z7smr(wdrz().getString(ResourceIds.CHOICE_MESSAGE, tse7r(ResourceIds.CHOICE_OPTION)));
        builder.wzes(ResourceIds.CHOICE_POSITIVE, (dialog, which) -> {
            ContentResolver contentResolver = mmdrsr8ws().getContentResolver();
            Uri uri;
            switch (ExportSettings.target) {
                case MEDIA_STORE:
                case GALLERY: {
                    ExportSettings ses = ExportSettings.INSTANCE;
                    uri = ses.exportToMedia(ses.getBaseUri(), contentResolver);
                    break;
                }
                case FILE_SYSTEM:
                case DOWNLOADS: {
                    ExportSettings ses = ExportSettings.INSTANCE;
                    uri = ses.exportToFile(ses.getBaseUri(), contentResolver);
                    break;
                }
                default:
                    throw new nrttw6azm.z6rts();
            }
            ExportSettings ses2 = ExportSettings.INSTANCE;
            ExportSettings.uri = uri;
            getController().onExportUriChosen(requestCode, checked);
            zewar();
        });
        builder.atas(ResourceIds.CHOICE_NEGATIVE, (dialog, which) -> zewar());

        return builder.ezdes7();
    }


}
