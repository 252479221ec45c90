/*
 * Fills the ai_paint request body from a wallpaper's settings and the user's inputs. It writes a
 * nonce, a timestamp, the mode and the user, then a keyWord made from either the wallpaper's
 * template or the user's words, then extraInfo built by AiPaintClient.buildExtraInfo. After that
 * come engineExtra, with "#replace#" placeholders filled by the origin URL, and optional tuning
 * fields that are added only when the wallpaper has them. $wallpaper and $originUrl are
 * dereferenced, so both must be non-null.
 */
package meltazo.ezdes7.ezdes7.ezdes7.z6rts;

import app.ai.draw.common.model.Wallpaper;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class PaintRequestBuilder extends Lambda implements Function1 {
        public final int $playMode;
        public final String $userId;
        public final String $userKeyword;
        public final String $clipWord;
        public final Wallpaper $wallpaper;
        public final String $originUrl;

        public PaintRequestBuilder(int playMode, String userId, String userKeyword, String clipWord, Wallpaper wallpaper, String originUrl) {
            super(1);
            this.$playMode = playMode;
            this.$userId = userId;
            this.$userKeyword = userKeyword;
            this.$clipWord = clipWord;
            this.$wallpaper = wallpaper;
            this.$originUrl = originUrl;
        }

        public final void buildRequest(JSONObject jsonObject) {
            try {
                CharSequence keyWordValue;
                jsonObject.put("nonce", UUID.randomUUID().toString());
                jsonObject.put("timestamp", String.valueOf(System.currentTimeMillis()));
                jsonObject.put("playMode", this.$playMode);
                jsonObject.put("userId", this.$userId);
                String userKeyword = this.$userKeyword;
                if (userKeyword == null) {
                    // Null user inputs become "" here, which buildExtraInfo later omits.
                    userKeyword = "";
                }
                String clipWord = this.$clipWord;
                if (clipWord == null) {
                    clipWord = "";
                }
                String keyWord = this.$wallpaper.getKeyWord();
                if (keyWord == null) {
                    keyWord = "";
                }
                Long wallpaperId = this.$wallpaper.getWallpaperId();
                // Without a keyword template, join the user keyword and clip word; otherwise fill the template.
                if (keyWord.length() == 0) {
                    if (this.$clipWord == null) {
                        // Without a template the words are joined with a comma. userKeyword "dog"
                        // with clipWord "cat" gives "dog,cat", and a null userKeyword with "cat"
                        // gives ",cat".
                        keyWordValue = userKeyword;
                    } else {
                        keyWordValue = userKeyword + ',' + this.$clipWord;
                    }
                } else {
                    // With the template "a #user# b #clip#", userKeyword "dog" and a null
                    // clipWord, the result is "a dog b ".
                    keyWordValue = StringsKt.replace(StringsKt.replace(keyWord, "#user#", userKeyword, false), "#clip#", clipWord, false);
                }
                // An empty keyword is sent as "1", so the field is never empty.
                jsonObject.put("keyWord", keyWordValue.length() == 0 ? "1" : keyWordValue);
                jsonObject.put("extraInfo", AiPaintClient.INSTANCE.buildExtraInfo(this.$originUrl, userKeyword, clipWord, wallpaperId, this.$wallpaper.getName()));
                String engineExtra = this.$wallpaper.getEngineExtra();
                if (engineExtra != null) {
                    // Placeholders are filled only when originUrl is non-empty. engineExtra that
                    // is not a JSON object is sent unchanged, because replaceInJson returns its
                    // input on a parse failure.
                    if (this.$originUrl.length() > 0) {
                        engineExtra = AiPaintClient.replaceInJsonStatic(AiPaintClient.INSTANCE, engineExtra, this.$originUrl, "#replace#");
                    }
                    jsonObject.put("engineExtra", engineExtra);
                }
                // Optional numeric settings are sent as ints and the string settings only when
                // non-empty; each getter here is called again on put, so it must return the same
                // value it did for its check.
                if (this.$wallpaper.getRatio() != null) {
                    jsonObject.put("ratio", this.$wallpaper.getRatio().intValue());
                }
                CharSequence style = this.$wallpaper.getStyle();
                if (!(style == null || style.length() == 0)) {
                    jsonObject.put("style", this.$wallpaper.getStyle());
                }
                if (this.$wallpaper.getGuidingForce() != null) {
                    jsonObject.put("guidingForce", this.$wallpaper.getGuidingForce());
                }
                CharSequence engine = this.$wallpaper.getEngine();
                if (!(engine == null || engine.length() == 0)) {
                    jsonObject.put("engine", this.$wallpaper.getEngine());
                }
                if (this.$wallpaper.getFacialEnhancement() != null) {
                    jsonObject.put("enableFaceEnhance", this.$wallpaper.getFacialEnhancement().intValue());
                }
                if (this.$wallpaper.getColorMania() != null) {
                    jsonObject.put("colorMania", this.$wallpaper.getColorMania().intValue());
                }
                if (this.$wallpaper.getPictureCorrelation() != null) {
                    jsonObject.put("pictureCorrelation", this.$wallpaper.getPictureCorrelation());
                }
                // Result unused; throws NullPointerException if originUrl is null.
                this.$originUrl.length();
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public Object invoke(Object object) {
            buildRequest((JSONObject) object);
            return Unit.INSTANCE;
        }

        // Lets the checked JSONException pass through invoke undeclared.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
