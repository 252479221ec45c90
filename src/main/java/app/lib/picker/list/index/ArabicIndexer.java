package app.lib.picker.list.index;

import android.content.Context;

import framework.core.app.impl.StringDecoder;

public class ArabicIndexer extends BaseIndexer {

    public static final String SKIP_PREFIX =StringDecoder.decode("");

    public static final String VARIANT_A =StringDecoder.decode("");
    public static final String VARIANT_B =StringDecoder.decode("");
    public static final String VARIANT_C =StringDecoder.decode("");

    public ArabicIndexer(Context context) {
        super(context);
    }

    @Override
    public int charPrefixLength(char characterHead) {

        switch (characterHead) {
            case (char) 0x200F: //Current character is the right-to-left mark

                return 1;

            default:
                return super.charPrefixLength(characterHead);
        }

    }

    @Override
    public char normalize(char c) {

        // Each variant constant is compared as a whole string, so it matches only if it is exactly
        // this one character.
        String name = String.valueOf(c);

        if (name.equals(VARIANT_A) ||
                name.equals(VARIANT_B) ||
                name.equals(VARIANT_C)) {
            return '\u0623';
        }

        else {
            return super.normalize(c);
        }
    }

    @Override
    public int stringPrefixLength(String item) {

        if (item.startsWith(SKIP_PREFIX)) {
            // Returns 2 whatever SKIP_PREFIX's length is; indexFor then checks index 2 for the
            // mark, so a match there moves the index character to position 3.
            return 2;
        }
        else {
            return super.stringPrefixLength(item);
        }
    }
}
