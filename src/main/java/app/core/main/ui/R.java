package app.core.main.ui;

public final class R {

    public static final class layout {
        public static final int dnrtsn = com.calnofen.mindgptcts.R.layout.chat_form_header;
    }

    public static final class id {
        public static final int m7d = com.calnofen.mindgptcts.R.id.chat_form_back;
        public static final int m7a = com.calnofen.mindgptcts.R.id.chat_form_send_code;
        public static final int wetaan6 = com.calnofen.mindgptcts.R.id.chat_form_code;
        public static final int zs74md744 = com.calnofen.mindgptcts.R.id.chat_form_phone;
        public static final int nwtza = com.calnofen.mindgptcts.R.id.chat_form_submit;
        public static final int d4azse = com.calnofen.mindgptcts.R.id.chat_form_agree;
        public static final int rn68mr47 = com.calnofen.mindgptcts.R.id.chat_form_terms;
        public static final int teww4 = com.calnofen.mindgptcts.R.id.chat_form_third_party;
        public static final int r4rartw = com.calnofen.mindgptcts.R.id.chat_form_title;
        public static final int mdn = com.calnofen.mindgptcts.R.id.chat_form_hint;
        public static final int mtrs7r = com.calnofen.mindgptcts.R.id.chat_form_logo;
    }
}
