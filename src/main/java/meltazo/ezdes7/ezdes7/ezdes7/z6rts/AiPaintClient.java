/*
 * Builds and sends the app's AI requests and turns their JSON replies into small result beans, all
 * through the single shared INSTANCE. Each network method pairs an endpoint under ShopConfig's API
 * host with a request-builder lambda that fills the JSON body and a parser lambda that maps the
 * reply, then hands these to UploadClient. The flows cover keyword extraction from an image,
 * submitting paint tasks, fetching records and results, and uploading a photo after it is shrunk
 * locally. The shrinking path uses buildCompressedPath, calculateSampleSize and rotateBitmap
 * before upload. Static bridge methods and the *WithDefaults methods let the lambda classes and
 * callers reach instance methods and fill default arguments.
 */
package meltazo.ezdes7.ezdes7.ezdes7.z6rts;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import meltazo.ezdes7.ezdes7.ezdes7.DataException;
import com.app.core.net.BitmapUtils;
import meltazo.ezdes7.ezdes7.ezdes7.ProgressListener;
import meltazo.ezdes7.ezdes7.ezdes7.ShopConfig;
import meltazo.ezdes7.ezdes7.ezdes7.UploadClient;
import app.ai.draw.common.model.AiImageResult;
import app.ai.draw.common.model.Wallpaper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AiPaintClient {
    /**
     * Shared instance that PaintRequestBuilder and CreateResultParser call back into; the class
     * keeps no mutable state of its own.
     */
    public static final AiPaintClient INSTANCE = new AiPaintClient();

    /**
     * Result of an image upload, filled by ImageFileResultParser from the reply's "checksum" and
     * "url"; both fields stay null until set.
     */
    public static final class ImageFileBean {
        public String checkSum;
        public String url;

        public ImageFileBean() {
            // Mask 3 sets both bits, so both fields start as null.
            this(null, null, 3, null);
        }

        public ImageFileBean(String checkSum, String url) {
            this.checkSum = checkSum;
            this.url = url;
        }

        /**
         * Bit 1 of the mask nulls checkSum and bit 2 nulls url, so mask 3 gives (null, null) and
         * mask 2 keeps only checkSum; the marker argument is ignored.
         */
        public ImageFileBean(String checkSum, String url, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : checkSum, (mask & 2) != 0 ? null : url);
        }

        public final void setCheckSum(String checkSum) {
            this.checkSum = checkSum;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setUrl(String url) {
            this.url = url;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof ImageFileBean)) {
                return false;
            }
            ImageFileBean imageFileBean = (ImageFileBean) object;
            // Intrinsics.areEqual compares null-aware, so two beans whose fields are both null are
            // equal.
            if (!Intrinsics.areEqual(this.checkSum, imageFileBean.checkSum) || !Intrinsics.areEqual(this.url, imageFileBean.url)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String checkSumValue = this.checkSum;
            // The hash is 31 * hash(checkSum) + hash(url), with null counting as 0, so two
            // all-null beans hash to 0, which keeps it consistent with equals.
            int hashCode = (checkSumValue == null ? 0 : checkSumValue.hashCode()) * 31;
            String urlValue = this.url;
            return hashCode + (urlValue != null ? urlValue.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "ImageFileBean(checkSum=" + this.checkSum + ", url=" + this.url + ")";
        }
    }

    /**
     * Static bridges take the instance explicitly; PaintRequestBuilder and CreateResultParser
     * reach replaceInJson and parseCreateBean through them with INSTANCE.
     */
    public static final String replaceInJsonStatic(AiPaintClient client, String json, String value, String placeholder) {
        return client.replaceInJson(json, value, placeholder);
    }

    public static final AiCreateBean parseCreateBeanStatic(AiPaintClient client, Object result) {
        return client.parseCreateBean(result);
    }

    /**
     * Holds the task id from a paint-task reply; parseCreateBean makes it "" when the reply is not
     * a JSON object.
     */
    public static final class AiCreateBean {
        public final String id;

        public AiCreateBean(String id) {
            this.id = id;
        }

        public final String getId() {
            return this.id;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof AiCreateBean) || !Intrinsics.areEqual(this.id, ((AiCreateBean) object).id)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String idValue = this.id;
            // A null id hashes to 0, matching the null-aware equals.
            if (idValue == null) {
                return 0;
            }
            return idValue.hashCode();
        }

        @Override
        public String toString() {
            return "AiCreateBean(id=" + this.id + ")";
        }
    }

    /**
     * Holds an id and a keyword; both word parsers fill keyword from the reply's "output" field,
     * or leave both null when the reply is not an object.
     */
    public static final class Image2KeyWordBean {
        public String id;
        public String keyword;

        public Image2KeyWordBean() {
            this(null, null, 3, null);
        }

        public Image2KeyWordBean(String id, String keyword) {
            this.id = id;
            this.keyword = keyword;
        }

        public Image2KeyWordBean(String id, String keyword, int mask, DefaultConstructorMarker marker) {
            // Same mask scheme as ImageFileBean: bit 1 nulls id and bit 2 nulls keyword.
            this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : keyword);
        }

        public final String getId() {
            return this.id;
        }

        public final String getKeyword() {
            return this.keyword;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Image2KeyWordBean)) {
                return false;
            }
            Image2KeyWordBean image2KeyWordBean = (Image2KeyWordBean) object;
            if (!Intrinsics.areEqual(this.id, image2KeyWordBean.id) || !Intrinsics.areEqual(this.keyword, image2KeyWordBean.keyword)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String idValue = this.id;
            int hashCode = (idValue == null ? 0 : idValue.hashCode()) * 31;
            String keywordValue = this.keyword;
            return hashCode + (keywordValue != null ? keywordValue.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Image2KeyWordBean(id=" + this.id + ", keyword=" + this.keyword + ")";
        }
    }

    /**
     * Fills defaults by mask bits: bit 2 nulls userId and bit 4 nulls the listener, so mask 6
     * defaults both. imageUrl is always passed through.
     */
    public static Image2KeyWordBean submitWordTaskWithDefaults(AiPaintClient client, String imageUrl, String userId, ProgressListener progressListener, int mask, Object marker) throws DataException, IOException, JSONException {
        if ((mask & 2) != 0) {
            userId = null;
        }
        if ((mask & 4) != 0) {
            progressListener = null;
        }
        return client.submitWordTask(imageUrl, userId, progressListener);
    }

    public final Image2KeyWordBean submitWordTask(String imageUrl, String userId, ProgressListener progressListener) throws DataException, IOException, JSONException {
        // Posts to "ai/innovation/ai_word" with an empty string as the file argument.
        // ImageWordRequestBuilder writes the body and WordResultParser maps the reply.
        return UploadClient.uploadFile(ShopConfig.INSTANCE.getApiHost() + "ai/innovation/ai_word", "", new ImageWordRequestBuilder(imageUrl, userId), progressListener, WordResultParser.INSTANCE, false);
    }

    // Rounds both sides up to even numbers and picks a decode sample size from the larger one.
    public final int calculateSampleSize(int width, int height) {
        int evenWidth;
        int evenHeight;
        // Odd sides are bumped up by one, for example 2001 becomes 2002, before the larger side is
        // compared.
        int widthRemainder = width % 2;
        int sampleSize = 1;
        if (widthRemainder == 1) {
            evenWidth = width + 1;
        } else {
            evenWidth = width;
        }
        int heightRemainder = height % 2;
        if (heightRemainder == 1) {
            evenHeight = height + 1;
        } else {
            evenHeight = height;
        }
        // The larger even side picks a power of two: up to 2000 gives 1, up to 4000 gives 2, and
        // so on up to 128000, which gives 64. For example, 3001 x 1500 becomes 3002 x 1500, so max
        // is 3002 and the sample size is 2.
        int max = Math.max(evenWidth, evenHeight);
        if (max > 2000) {
            if (max <= 4000) {
                sampleSize = 2;
            } else if (max <= 8000) {
                sampleSize = 4;
            } else if (max <= 16000) {
                sampleSize = 8;
            } else if (max <= 32000) {
                sampleSize = 16;
            } else if (max <= 64000) {
                sampleSize = 32;
            } else if (max <= 128000) {
                sampleSize = 64;
            } else {
                // Above 128000 the exponent grows from 6 until 2^exponent reaches ceil(max /
                // 2000). For example, max 300000 gives a ceiling of 150, which is over 64 and 128
                // but not 256, so the result is 256.
                double ceil = Math.ceil((((double) max) * 1.0d) / ((double) 2000));
                int exponent = 6;
                while (ceil > Math.pow(2.0d, (double) exponent)) {
                    exponent++;
                }
                sampleSize = (int) Math.pow(2.0d, (double) exponent);
            }
        }
        return sampleSize;
    }

    public final Image2KeyWordBean fetchWordResult(String taskId) throws DataException, IOException, JSONException {
        // Queries "ai/innovation/ai_word/record" with a body carrying taskId. It passes no
        // progress listener and parses the reply with RecordResultParser.
        return (Image2KeyWordBean) UploadClient.uploadFileWithDefaults(ShopConfig.INSTANCE.getApiHost() + "ai/innovation/ai_word/record", "", new RecordRequestBuilder(taskId), null, RecordResultParser.INSTANCE, false, 8, null);
    }

    public final String buildExtraInfo(String originUrl, String userKeyword, String clipWord, Long wallpaperId, String wallpaperName) throws JSONException {
        // Returns the extra-info JSON as a string. originUrl is always put, and each other field
        // is added only when present.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("originUrl", originUrl);
        boolean nameEmpty = true;
        // Null or empty strings are left out. For example, userKeyword "", clipWord "cat" and a
        // null name give only originUrl and clipWord.
        if (!(userKeyword == null || userKeyword.length() == 0)) {
            jsonObject.put("userKeyword", userKeyword);
        }
        if (!(clipWord == null || clipWord.length() == 0)) {
            jsonObject.put("clipWord", clipWord);
        }
        // A wallpaperId of 0 is treated like null and omitted.
        if (!(wallpaperId == null || wallpaperId.longValue() == 0)) {
            jsonObject.put("wallpaperId", wallpaperId.longValue());
        }
        if (wallpaperName != null && wallpaperName.length() != 0) {
            nameEmpty = false;
        }
        if (!nameEmpty) {
            jsonObject.put("wallpaperName", wallpaperName);
        }
        return jsonObject.toString();
    }

    public final AiCreateBean parseCreateBean(Object result) {
        // Any reply that is not a JSONObject, including null, yields an empty id. optString also
        // gives "" when "id" is missing.
        if (result instanceof JSONObject) {
            return new AiCreateBean(((JSONObject) result).optString("id"));
        }
        return new AiCreateBean("");
    }

    public static AiCreateBean submitPaintTaskWithDefaults(AiPaintClient client, Wallpaper wallpaper, String userId, String reserved, String originUrl, String userKeyword, String clipWord, int playMode, ProgressListener progressListener, int mask, Object marker) throws DataException, IOException, JSONException {
        // Fills defaults by mask bits: 16 nulls userKeyword, 32 nulls clipWord, 64 sets playMode
        // to 0 and 128 nulls the listener. Mask 0xF0 defaults all four; the leading arguments are
        // always passed through.
        if ((mask & 16) != 0) {
            userKeyword = null;
        }
        if ((mask & 32) != 0) {
            clipWord = null;
        }
        int mode = (mask & 64) != 0 ? 0 : playMode;
        if ((mask & 128) != 0) {
            progressListener = null;
        }
        return client.submitPaintTask(wallpaper, userId, reserved, originUrl, userKeyword, clipWord, mode, progressListener);
    }

    public final AiCreateBean submitPaintTask(Wallpaper wallpaper, String userId, String reserved, String originUrl, String userKeyword, String clipWord, int playMode, ProgressListener progressListener) throws DataException, IOException, JSONException {
        // Posts to "ai/innovation/ai_paint" with an empty file argument. PaintRequestBuilder
        // assembles the body from the wallpaper settings and the user inputs, and
        // CreateResultParser returns the task id.
        return UploadClient.uploadFile(ShopConfig.INSTANCE.getApiHost() + "ai/innovation/ai_paint", "", new PaintRequestBuilder(playMode, userId, userKeyword, clipWord, wallpaper, originUrl), progressListener, CreateResultParser.INSTANCE, false);
    }

    // Replaces the placeholder in every string value of the JSON; returns the input unchanged if it cannot be parsed.
    public final String replaceInJson(String json, String value, String placeholder) {
        try {
            // A top-level array, malformed text or null makes this constructor throw, and the
            // catch then returns the input unchanged.
            JSONObject jsonObject = new JSONObject(json);
            replaceInJsonRecursive(jsonObject, value, placeholder);
            return jsonObject.toString();
        } catch (Exception e) {
            return json;
        }
    }

    /**
     * Swaps the extension for "_c.jpg". For example, "/x/photo.png" becomes "/x/photo_c.jpg" and
     * "/x/photo" becomes "/x/photo_c.jpg"; a null or blank path gives "".
     */
    public final String buildCompressedPath(String path) {
        if (path == null || StringsKt.isBlank(path)) {
            return "";
        }
        // The search runs backwards from the last index, so only the final dot is cut.
        int dotIndex = StringsKt.lastIndexOf(path, ".", StringsKt.getLastIndex(path), false);
        String basePath = dotIndex < 0 ? path : path.substring(0, dotIndex);
        return basePath + "_c.jpg";
    }

    // Writes a downscaled, upright JPEG copy next to the file; returns the original path when no copy is made.
    public final String compressImage(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return path;
        }
        String compressedPath = buildCompressedPath(path);
        File compressedFile = new File(compressedPath);
        // An existing "_c.jpg" file is returned without being decoded again, so each path is
        // compressed at most once.
        if (compressedFile.exists()) {
            return compressedPath;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth, outHeight and outMimeType without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        float sizeInMb = file.length() / 1024.0F / 1024.0F;
        // inJustDecodeBounds is reset only inside this branch. For an image no larger than 2000 on
        // both sides and at most 5 MB, the next decode still returns no bitmap, so the original
        // path is returned. A 1800 x 1800, 6 MB file enters the branch with a sample size of 1 and
        // is fully decoded and re-encoded.
        if (options.outWidth > 2000 || options.outHeight > 2000 || sizeInMb > 5.0F) {
            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight);
        }
        FileOutputStream fileOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return path;
            }
            // Only JPEG sources are turned upright, using the degree that BitmapUtils reads for
            // the path.
            if (Intrinsics.areEqual(options.outMimeType, "image/jpg") || Intrinsics.areEqual(options.outMimeType, "image/jpeg")) {
                bitmap = rotateBitmap(bitmap, BitmapUtils.INSTANCE.readPictureDegree(path) * 1.0F);
            }
            byteArrayOutputStream = new ByteArrayOutputStream();
            // Encodes at quality 75 into memory first and then writes the bytes to the "_c.jpg"
            // file in one call.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream);
            fileOutputStream = new FileOutputStream(compressedFile);
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.flush();
            byteArrayOutputStream.close();
            bitmap.recycle();
        } catch (Exception e) {
            // If the output stream was opened, the partly written file is deleted so that a later
            // call does not reuse it as a finished copy.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception closeError) {
                }
                compressedFile.delete();
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception closeError) {
                }
            }
            return path;
        } catch (Throwable th) {
            // Errors that are not Exceptions get the same cleanup and are then rethrown instead of
            // falling back to the original path.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception closeError) {
                }
                compressedFile.delete();
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception closeError) {
                }
            }
            throw th;
        }
        try {
            // Reached only on success; both streams are closed quietly before the copy's path is
            // returned.
            fileOutputStream.close();
        } catch (Exception e) {
        }
        try {
            byteArrayOutputStream.close();
        } catch (Exception e) {
        }
        return compressedPath;
    }

    public final void replaceInJsonRecursive(Object node, String value, String placeholder) throws JSONException {
        // Walks objects key by key and recurses into every value. Only a String stored directly
        // under an object key is rewritten. Strings held directly in an array reach the recursive
        // call, which ignores anything that is neither an object nor an array.
        if (node instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) node;
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object child = jsonObject.get(key);
                // Replaces every occurrence case-sensitively. With placeholder "#replace#" and
                // value "U", "a #replace# b" becomes "a U b".
                if (child instanceof String && StringsKt.contains((CharSequence) child, placeholder, false)) {
                    jsonObject.put(key, StringsKt.replace((String) child, placeholder, value, false));
                    continue;
                }
                replaceInJsonRecursive(child, value, placeholder);
            }
        } else if (node instanceof JSONArray) {
            // Array elements are visited from index 0 to length - 1, and an empty array returns at
            // once.
            int length = ((JSONArray) node).length();
            if (length > 0) {
                int index = 0;
                while (true) {
                    int nextIndex = index + 1;
                    Object child = ((JSONArray) node).get(index);
                    replaceInJsonRecursive(child, value, placeholder);
                    if (nextIndex < length) {
                        index = nextIndex;
                    } else {
                        return;
                    }
                }
            } else {
                return;
            }
        }
    }

    public final Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        try {
            // Rotates the whole bitmap with filtering. If createBitmap fails or throws, the input
            // bitmap is returned untouched.
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated == null) {
                return bitmap;
            }
            // createBitmap can hand back the same instance, for example for a 0-degree turn. The
            // input is recycled only when a new bitmap replaced it.
            if (!Intrinsics.areEqual(rotated, bitmap)) {
                bitmap.recycle();
                return rotated;
            }
            return rotated;
        } catch (Exception e) {
            return bitmap;
        }
    }

    public final ImageFileBean uploadChangeFaceImage(String path, ProgressListener progressListener) throws DataException, IOException, JSONException {
        // The upload sends the "_c.jpg" copy when one exists or was made, otherwise the original
        // path. NoOpRequestBuilder adds no body fields, and the reply becomes an ImageFileBean.
        String compressedPath = compressImage(path);
        return (ImageFileBean) UploadClient.uploadFileWithDefaults(ShopConfig.INSTANCE.getApiHost() + "v1/camera/changeface/file/upload", compressedPath, NoOpRequestBuilder.INSTANCE, progressListener, ImageFileResultParser.INSTANCE, false, 32, null);
    }

    public final AiImageResult fetchPaintResult(String id) throws DataException, JSONException {
        // Sends {"id": id} as JSON, and ChangeImageResultParser returns the first change image's
        // url and thumbUrl, with "" when absent.
        return UploadClient.postJson(ShopConfig.INSTANCE.getApiHost() + "v2/camera/changeface/record/ai_paint_result", new ChangeFaceIdBuilder(id), ChangeImageResultParser.INSTANCE);
    }
}
