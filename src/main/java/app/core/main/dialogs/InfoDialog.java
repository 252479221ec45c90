package app.core.main.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import app.feature.account.ResourceIds;
import app.core.main.StyleResourceIds;

import easn4w.at4.wzes.wwaszwtn;
import easn4w.at4.wzes.z7smr;

public final class InfoDialog extends z7smr {


    @Override
    public Dialog wn8eenmds(Bundle savedInstanceState) {
        wwaszwtn.ezdes7 builder = new wwaszwtn.ezdes7(mmdrsr8ws(), StyleResourceIds.THEME);
        builder.m7d(ResourceIds.INFO_MESSAGE);
        builder.n4m(ResourceIds.INFO_TITLE);
        builder.wzes(ResourceIds.INFO_OK, (dialog, which) -> zewar());
        return builder.ezdes7();
    }

}
