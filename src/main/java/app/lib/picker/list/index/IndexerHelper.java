/*
 * Picks the index character for a label through a chain of indexers held in static fields. Blank
 * input gets the first character of DEFAULT_GROUP at once. Otherwise a lazily built LabelIndexer
 * is asked first, and its result is used, replaced by the DefaultIndexer lookup, or mapped to
 * DEFAULT_GROUP. When that indexer reports itself unavailable, the locale matches the bypass
 * check, or any exception is thrown, a BaseIndexer subclass chosen by language answers instead.
 * clearCache drops both static indexers so the next call builds fresh ones.
 */
package app.lib.picker.list.index;

import android.content.Context;

import java.util.Locale;

import meltazo.ezdes7.ezdes7.ezdes7.wzes.DeviceInfo;
import framework.core.app.impl.StringDecoder;

public class IndexerHelper {

    /**
     * Built on the first non-blank call and shared by all later calls until clearCache.
     */
    public static LabelIndexer cachedIndexer;
    /**
     * Only records the indexer last built by getLanguageIndexChar, which makes a new one on every
     * call rather than reading this field.
     */
    public static BaseIndexer languageIndexer;

    public static final String DEFAULT_GROUP =StringDecoder.decode("");

    /**
     * Clear cached indexers
     */
    public static void clearCache() {
        if (languageIndexer != null) {
            languageIndexer = null;
        }
        if (cachedIndexer != null) {
            cachedIndexer = null;
        }
    }

    /**
     * Get index character for given content
     */
    public static Character getIndexChar(Context context, CharSequence content) {

        // Blank content never reaches an indexer, whose indexFor would call charAt on an empty
        // string.
        if (content == null ||
                content.length() == 0 ||
                content.toString().trim().isEmpty() ||
                content.toString().trim().equals("")) {
            return DEFAULT_GROUP.charAt(0);
        }

        Locale locale = DeviceInfo.currentLocale();

        if (cachedIndexer == null) {
            cachedIndexer = new LabelIndexer(context);
        }

        // For this locale the language indexer is used instead of the cached one
        boolean bypassLocale =  locale.getLanguage().equals(StringDecoder.decode(""));

        try {

            if( (cachedIndexer == null) || (cachedIndexer.isUnavailable()) || bypassLocale){

                return getLanguageIndexChar(context, content);
            }

            // The label is trimmed before the comparisons, so padding around a DEFAULT_GROUP label
            // still matches it.
            String indexerResult = cachedIndexer.getLabel(content).trim();

            if (indexerResult.equals(DEFAULT_GROUP)) {
                return getDefaultIndexChar(context, content);
            }

            else if (StringDecoder.decode("").equals(indexerResult) || "".equals(indexerResult))
                return DEFAULT_GROUP.charAt(0);
            else
                return indexerResult.charAt(0);

        } catch (Exception e) {

            // Any failure on the cached path, including from getLabel, falls back to the language
            // indexer rather than reaching the caller.
            return getLanguageIndexChar(context, content);

        }
    }

    /**
     * Get language-specific index character
     */
    public static Character getLanguageIndexChar(Context context, CharSequence content) {

        // Reads Locale.getDefault() rather than DeviceInfo.currentLocale(); any language matching
        // neither tested value gets StandardIndexer.
        String currentLanguage = Locale.getDefault().getLanguage();

        languageIndexer = currentLanguage.equals(StringDecoder.decode("")) ?
                new ArabicIndexer(context)  : (currentLanguage.equals(StringDecoder.decode("")) ? new ThaiIndexer(context) : new StandardIndexer(context));

        return languageIndexer.indexFor(content);
    }

    /**
     * Get default (fallback) index character
     */
    public static Character getDefaultIndexChar(Context context, CharSequence content) {
        // Built fresh on every call, so its charMap is rebuilt from resources each time.
        return new DefaultIndexer(context).indexFor(content);
    }
}
