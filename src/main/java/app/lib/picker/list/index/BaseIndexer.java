/*
 * Turns a piece of text into one index character. The trimmed text passes two subclass hooks that
 * give how many leading characters to skip, and the chosen character is normalized. It is then
 * looked up in charMap, which the constructor builds from the R.array.index_groups resource.
 * Characters with no group become '#' or the first character of DEFAULT_GROUP, depending on
 * fallbackToHash.
 */
package app.lib.picker.list.index;

import android.content.Context;

import java.util.HashMap;

import com.calnofen.mindgptcts.R;
import framework.core.app.impl.StringDecoder;

public abstract class BaseIndexer {

    public static final String DEFAULT_GROUP =StringDecoder.decode("");

   public Context context;

    public HashMap<Character,Character> charMap;

    /**
     * True means every unmapped character becomes '#'; when false, only '0' to '9' do and the rest
     * get DEFAULT_GROUP's first character.
     */
    public boolean fallbackToHash =  true;

    public BaseIndexer(Context context) {

        StringDecoder.decode("");

       this.context = context;

        // charMap has no initializer, so this always runs and each instance reads the resource
        // array again; context must be set first because buildCharMap uses it.
        if(charMap == null) {
            charMap = new HashMap<Character, Character>();
            buildCharMap();

        }

    }

    // Maps every character of each group string to the group's first character
    public final void buildCharMap() {

        for (String multiKey: context.getResources().getStringArray(R.array.index_groups)) {

            int length = multiKey.length();

            char[] chars = new char[length];

            multiKey.getChars(0, length, chars, 0);

            // An empty entry in the array would make chars[0] throw, so every group string needs
            // at least one character.
            Character firstChar = chars[0];

            for (char ch : chars) {

                // The first group listing a character keeps it; later groups that repeat it do not
                // override.
                if(!charMap.containsKey(ch))
                {
                    charMap.put(ch,firstChar);
                }
            }

        }

    }


    public int charPrefixLength(char ch){

        return 0;
    }


    public int stringPrefixLength(String item){

        return 0;
    }

    public char normalize(char c) {
        return c;
    }

    public Character indexFor(CharSequence content) {



        // Callers must pass text that is non-blank after trim, since the charAt calls below would
        // throw on an empty string.
        String item = content.toString().trim();

        int stringPrefix = stringPrefixLength(item);

        // Example: with stringPrefix 0 and charPrefixLength 1 for the first character of "ab",
        // prefixLength is 1 and 'b' is used; for "a" the Math.min clamp gives index 0.
        int prefixLength = stringPrefix + charPrefixLength(item.charAt(Math.min(stringPrefix, item.length() - 1)));

        char name = item.charAt(Math.min(prefixLength, item.length() - 1));

        name = normalize(name);



        Character foundIndexChar = charMap.get(name);

        if(foundIndexChar != null)
            return foundIndexChar;

        if (fallbackToHash) {

            return '#';
        }

        else if (name >= '0'
                && name <= '9') {
            return '#';
        }

        else
            return DEFAULT_GROUP.charAt(0);

    }
}
