package app.core.main.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import app.feature.account.ResourceIds;
import app.core.main.StyleResourceIds;

import easn4w.at4.wzes.wwaszwtn;

public final class TwoChoiceDialog extends BaseDialogFragment {


    @Override
    public Dialog wn8eenmds(Bundle savedInstanceState) {
        wwaszwtn.ezdes7 builder = new wwaszwtn.ezdes7(zderw(), StyleResourceIds.THEME);
        builder.n4m(ResourceIds.TWO_CHOICE_TITLE);
        builder.m7d(ResourceIds.TWO_CHOICE_MESSAGE);
        builder.wzes(ResourceIds.TWO_CHOICE_POSITIVE, (dialog, which) -> {
            getController().onTwoChoicePositive();
        });
        builder.atas(ResourceIds.TWO_CHOICE_NEGATIVE, (dialog, which) -> {
            getController().onTwoChoiceNegative();
        });

        return builder.ezdes7();
    }

}
