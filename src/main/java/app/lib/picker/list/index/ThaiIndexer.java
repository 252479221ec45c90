/*
 * Lets BaseIndexer's lookup skip one leading character when it is any code point from 0x0E40 to
 * 0x0E44, so the index comes from the character after it.
 */
package app.lib.picker.list.index;

import android.content.Context;

public class ThaiIndexer extends BaseIndexer {


    public ThaiIndexer(Context context) {
        super(context);
    }

    @Override
    public int charPrefixLength(char characterHead) {

       switch (characterHead) {
            // For a two-character string starting with 0x0E41, indexFor reads index 1; a
            // one-character string falls back to index 0 through the Math.min clamp.
            case (char) 0xe40:
            case (char) 0xe41:
            case (char) 0xe42:
            case (char) 0xe43:
            case (char) 0xe44:
                return 1;
            default:
                return super.charPrefixLength(characterHead);
        }

    }

}
