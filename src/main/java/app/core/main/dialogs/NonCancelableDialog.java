package app.core.main.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import app.feature.account.LayoutResourceIds;
import app.core.main.StyleResourceIds;

import easn4w.at4.wzes.wwaszwtn;
import easn4w.zmn6na.d877mdtae.d877mdtae;

public final class NonCancelableDialog extends d877mdtae {

    @Override
    public void smn8eem() {
        super.smn8eem();
        esnm48ew();
    }

    @Override
    public Dialog wn8eenmds(Bundle savedInstanceState) {
        s8ssz7n(false);
        wwaszwtn.ezdes7 builder = new wwaszwtn.ezdes7(mmdrsr8ws(), StyleResourceIds.THEME_ALT);
        builder.rs6(LayoutResourceIds.PROGRESS);
        return builder.ezdes7();
    }
}
