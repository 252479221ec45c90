package local.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the AI paint back end, which can't be had: sketch upload, image-to-keyword task and record, paint
 * task and result poll, and the files it made. Multipart requests must carry the client's signature
 * (MD5 of the sorted fields and the shared secret); a paint task needs a user id (604 without). The
 * first poll of each task answers "pending" (40802 keyword, 411 paint). The keyword is read from the
 * uploaded sketch; the picture is a solid image whose colour comes from the prompt and whose height
 * from the ratio.
 */
public final class PaintRoutes implements LocalServer.Route {

    static final String SECRET = "SIGN_SECRET_PLACEHOLDER";

    private static final AtomicInteger IDS = new AtomicInteger();
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static final Map<String, JSONObject> TASKS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> POLLS = new ConcurrentHashMap<>();

    @Override
    public MockResponse answer(RecordedRequest request) throws Exception {
        String path = request.getRequestUrl() == null ? "" : request.getRequestUrl().encodedPath();
        String host = "http://127.0.0.1:" + request.getRequestUrl().port() + "/";
        if ("GET".equals(request.getMethod()) && path.startsWith("/aipaint/")) {
            byte[] file = FILES.get(path.substring(9));
            return file == null ? null : new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(file));
        }
        if (path.endsWith("/v2/camera/changeface/record/ai_paint_result")) {
            JSONObject body = new JSONObject(request.getBody().clone().readUtf8());
            JSONObject task = TASKS.get(body.optString("id"));
            if (task == null) {
                return reply(40404, "no such task", null);
            }
            if (POLLS.merge(body.optString("id"), 1, Integer::sum) == 1) {
                return reply(411, "pending", null);
            }
            String name = body.optString("id") + ".png";
            FILES.put(name, picture(task.optString("keyWord"), task.optInt("ratio", 2), 256));
            FILES.put(body.optString("id") + "_t.png", picture(task.optString("keyWord"), task.optInt("ratio", 2), 64));
            JSONObject image = new JSONObject().put("url", host + "aipaint/" + name)
                    .put("thumbUrl", host + "aipaint/" + body.optString("id") + "_t.png");
            return reply(1, "", new JSONObject().put("changeImages", new JSONArray().put(image)));
        }
        Map<String, String> fields = new TreeMap<>();
        byte[] file = multipart(request, fields);
        if (fields.isEmpty()) {
            return null;
        }
        String signature = fields.remove("signature");
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            signed.append(field.getKey()).append('=').append(field.getValue());
        }
        if (!md5(signed.append(SECRET).toString().getBytes(StandardCharsets.UTF_8)).equals(signature)) {
            return reply(403, "bad signature", null);
        }
        if (path.endsWith("/v1/camera/changeface/file/upload")) {
            if (file == null) {
                return reply(400, "no file", null);
            }
            String name = "s" + IDS.incrementAndGet() + ".jpg";
            FILES.put(name, file);
            return reply(1, "", new JSONObject().put("checksum", md5(file)).put("url", host + "aipaint/" + name));
        }
        if (path.endsWith("/ai/innovation/ai_word")) {
            String image = fields.getOrDefault("initImageUrl", "");
            byte[] sketch = FILES.get(image.substring(image.lastIndexOf('/') + 1));
            if (sketch == null) {
                return reply(40401, "image not uploaded", null);
            }
            String id = "w" + IDS.incrementAndGet();
            BufferedImage read = ImageIO.read(new ByteArrayInputStream(sketch));
            String output = read == null ? "sketch" : "sketch " + read.getWidth() + "x" + read.getHeight();
            TASKS.put(id, new JSONObject().put("output", output));
            return reply(1, "", new JSONObject().put("id", id).put("output", ""));
        }
        if (path.endsWith("/ai/innovation/ai_word/record")) {
            String id = fields.getOrDefault("taskId", "");
            JSONObject task = TASKS.get(id);
            if (task == null) {
                return reply(40404, "no such task", null);
            }
            if (POLLS.merge(id, 1, Integer::sum) == 1) {
                return reply(40802, "pending", null);
            }
            return reply(1, "", new JSONObject().put("id", id).put("output", task.optString("output")));
        }
        if (path.endsWith("/ai/innovation/ai_paint")) {
            if (fields.getOrDefault("userId", "").isEmpty()) {
                return reply(604, "login needed", null);
            }
            String id = "p" + IDS.incrementAndGet();
            TASKS.put(id, new JSONObject().put("keyWord", fields.get("keyWord"))
                    .put("ratio", fields.containsKey("ratio") ? Integer.parseInt(fields.get("ratio")) : 2));
            return reply(1, "", new JSONObject().put("id", id));
        }
        return null;
    }

    /** A solid PNG, colour from the first bytes of the prompt's MD5, width as given, height width * ratio / 2. */
    public static byte[] picture(String prompt, int ratio, int width) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(prompt.getBytes(StandardCharsets.UTF_8));
        int rgb = ((digest[0] & 0xff) << 16) | ((digest[1] & 0xff) << 8) | (digest[2] & 0xff);
        BufferedImage image = new BufferedImage(width, Math.max(1, width * ratio / 2), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] multipart(RecordedRequest request, Map<String, String> fields) throws Exception {
        String type = request.getHeader("Content-Type");
        if (type == null || !type.startsWith("multipart/")) {
            return null;
        }
        String boundary = MediaType.get(type).parameter("boundary");
        byte[] file = null;
        try (MultipartReader reader = new MultipartReader(request.getBody().clone(), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                String name = disposition.replaceAll(".*name=\"([^\"]*)\".*", "$1");
                if (disposition.contains("filename=")) {
                    file = part.body().readByteArray();
                } else {
                    fields.put(name, part.body().readUtf8());
                }
            }
        }
        return file;
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static MockResponse reply(int code, String message, JSONObject data) throws Exception {
        JSONObject body = new JSONObject().put("code", code).put("message", message).put("logId", "l" + IDS.incrementAndGet());
        if (data != null) {
            body.put("data", data);
        }
        return LoginRoutes.json(body);
    }
}
