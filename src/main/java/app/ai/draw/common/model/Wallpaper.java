/*
 * Describes a preset drawing setup read from a JSON object: name, ratio, prompt text, style,
 * guidance, engine, enhancement flags and extra engine settings. The JSON constructor reads every
 * known key with opt* defaults and forwards the values to the long constructor. That constructor
 * keeps only eleven of them in final fields and ignores the rest, such as id, upstream, the
 * preview and other addresses, payment, author and size. The static factory builds a fixed default
 * preset by filling a JSONObject and passing it through the same JSON constructor.
 */
package app.ai.draw.common.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONObject;

public class Wallpaper {
    /**
     * A shared instance. The null argument goes to the unused marker parameter of Factory's second
     * constructor.
     */
    public static final Factory factory = new Factory(null);
    public final Long wallpaperId;
    public final String name;
    public final Integer ratio;
    public final String keyWord;
    /**
     * Kept as the raw JSON text, whereas AiParams holds pictureCorrelation as an Integer.
     */
    public final String pictureCorrelation;
    public final String style;
    /**
     * Kept as text, whereas AiParams holds guidingForce as a Double.
     */
    public final String guidingForce;
    public final String engine;
    /**
     * 0 when the key is absent or not numeric, the same as colorMania.
     */
    public final Integer facialEnhancement;
    public final Integer colorMania;
    public final String engineExtra;
    @Override
    public String toString() {
        return super.toString();
    }
    public final String getKeyWord() {
        return this.keyWord;
    }

    public final String getEngine() {
        return this.engine;
    }

    public final String getPictureCorrelation() {
        return this.pictureCorrelation;
    }

    public final String getGuidingForce() {
        return this.guidingForce;
    }

    public final String getEngineExtra() {
        return this.engineExtra;
    }

    public final Integer getRatio() {
        return this.ratio;
    }

    public final Integer getFacialEnhancement() {
        return this.facialEnhancement;
    }

    public final Integer getColorMania() {
        return this.colorMania;
    }

    public final String getName() {
        return this.name;
    }

    public final Long getWallpaperId() {
        return this.wallpaperId;
    }

    public final String getStyle() {
        return this.style;
    }

    public Wallpaper(long id, String upstream, Long wallpaperId, String name, String previewUrl, String dynamicUrl, String originUrl, Integer ratio, Integer isPayed, Integer payType, String keyWord, String referenceDrawing, String pictureCorrelation, String style, String guidingForce, String engine, Integer facialEnhancement, Integer colorMania, String author, Integer supano, String description, Integer isHot, Integer width, Integer height, Double preRatio, String engineExtra) {
        this.wallpaperId = wallpaperId;
        this.name = name;
        this.ratio = ratio;
        this.keyWord = keyWord;
        this.pictureCorrelation = pictureCorrelation;
        this.style = style;
        this.guidingForce = guidingForce;
        this.engine = engine;
        this.facialEnhancement = facialEnhancement;
        this.colorMania = colorMania;
        this.engineExtra = engineExtra;
    }

    public Wallpaper(JSONObject jsonObject, long id, String upstream) {
        // Missing keys become defaults rather than errors. optLong and optInt give 0, optString
        // gives an empty string, and optDouble gives NaN, which is turned into null for preRatio
        // only. optInt also converts numeric strings, so a ratio of "2" becomes Integer 2.
        // wallpaperId is therefore never null; it is 0 when absent.
        this(id, upstream,
                Long.valueOf(jsonObject.optLong("wallpaperId")),
                jsonObject.optString("name"),
                jsonObject.optString("previewUrl"),
                jsonObject.optString("dynamicUrl"),
                jsonObject.optString("originUrl"),
                Integer.valueOf(jsonObject.optInt("ratio")),
                Integer.valueOf(jsonObject.optInt("isPayed")),
                Integer.valueOf(jsonObject.optInt("payType")),
                jsonObject.optString("keyWord"),
                jsonObject.optString("referenceDrawing"),
                jsonObject.optString("pictureCorrelation"),
                jsonObject.optString("style"),
                jsonObject.optString("guidingForce"),
                jsonObject.optString("engine"),
                Integer.valueOf(jsonObject.optInt("facialEnhancement")),
                Integer.valueOf(jsonObject.optInt("colorMania")),
                jsonObject.optString("author"),
                Integer.valueOf(jsonObject.optInt("supano")),
                jsonObject.optString("description"),
                Integer.valueOf(jsonObject.optInt("isHot")),
                Integer.valueOf(jsonObject.optInt("width")),
                Integer.valueOf(jsonObject.optInt("height")),
                Double.isNaN(jsonObject.optDouble("preRatio")) ?  null  :Double.valueOf(jsonObject.optDouble("preRatio")),
                jsonObject.optString("engineExtra"));
    }
    public static final class Factory {
        public Factory() {
        }

        /**
         * Builds a new Wallpaper on each call. Any JSONException from put is rethrown unchecked
         * through sneakyThrow.
         */
        public final Wallpaper create(){
            try {
                JSONObject jsonObject = new JSONObject();
                // The keyword is a template that contains the literal markers #user# and #clip#.
                // Nothing in this class replaces them.
                jsonObject.put("keyWord", ("#user#, #clip#"));
                // Numbers are stored as strings and converted later by optInt, so ratio ends up as
                // 2 and both flags as 0.
                jsonObject.put("ratio", ("2"));
                // Empty style, guidingForce and pictureCorrelation stay empty strings in the
                // result, not null.
                jsonObject.put("style", (""));
                jsonObject.put("guidingForce", (""));
                jsonObject.put("engine", ("vinteprotogenmixv10_vinteprotogenmixv10"));
                jsonObject.put("facialEnhancement",("0"));
                jsonObject.put("colorMania", ("0"));
                jsonObject.put("pictureCorrelation", (""));
                // Kept as raw JSON text and never parsed here. Its controlnet input_image holds
                // the literal marker #replace#.
                String extra = "{  \"sd_mode\": \"txt2img\",  \"sampler_name\": \"DPM++ 2M Karras\",  \"width\": 512,  \"height\": 512,  \"cfg_scale\": 7,  \"steps\": 20,  \"seed\": -1,  \"controlnet_units\": [    {      \"input_image\": \"#replace#\",      \"weight\": 1,      \"module\": \"scribble\",      \"model\": \"scribble\",      \"resize_mode\": \"Scale to Fit (Inner Fit)\",      \"lowvram\": false,      \"processor_res\": 512,      \"threshold_a\": 64,      \"threshold_b\": 64,      \"guidance\": 1,      \"guidance_start\": 0,      \"guidance_end\": 1,      \"guessmode\": false    }  ]}";
                jsonObject.put("engineExtra", (extra));
                // An id of 0 and an empty upstream are enough because the long constructor ignores
                // both.
                return new Wallpaper(jsonObject,0,"");
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        public Factory(DefaultConstructorMarker marker) {
            // The marker argument is ignored, so this behaves exactly like the no-argument
            // constructor.
            this();
        }

        // Rethrows any exception, checked ones included, without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Same unchecked rethrow as in TaskRecord: the original exception propagates, and the
            // return type only allows the throw expression.
            throw (T) thrown;
        }
    }
}
