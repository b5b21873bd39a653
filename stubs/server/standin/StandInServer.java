/*
 * Stand-in server for the outside HTTP services that the app calls. It runs on loopback only:
 * tests and the README's start command (StartTest) start it in-process with start(0);
 * `java stubs/server/standin/StandInServer.java [port]` runs it alone.
 * Requests arrive either directly (clients whose base URL is set to this server) or through the JVM's
 * http.proxyHost/http.proxyPort settings (URLs that arrive as data); it answers by the request's host
 * and path, from the files under stubs/server/files/<host>/<path>.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import javax.imageio.ImageIO;

public class StandInServer {

    private final HttpServer server;
    private final Path files;

    private StandInServer(int port, Path files) throws IOException {
        this.files = files;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        objectStore();
        goods();
        notesCloudContexts();
        materialContexts();
        server.createContext(PICUP_PATH, this::picupIdPhoto);
        server.createContext(SEGMENT_PATH, this::segmentBody);
        server.createContext(IMAGES_PATH, this::storedImage);
        server.start();
    }

    /** Starts the server on loopback; port 0 picks a free port. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port, Paths.get(System.getProperty("standin.files", "stubs/server/files")));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String host = ex.getRequestURI().getHost();
        if (host == null) {
            host = ex.getRequestHeaders().getFirst("Host");
        }
        host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        Path file = files.resolve(host).resolve(ex.getRequestURI().getPath().replaceFirst("^/+", "")).normalize();
        if (!"GET".equals(ex.getRequestMethod()) || !file.startsWith(files) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "not found".getBytes());
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
        sendRange(ex, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
    }

    /** A file's bytes, or from a "Range: bytes=<n>-" request on only its tail (206), as a resumed download asks. */
    private static void sendRange(HttpExchange ex, String type, byte[] body) throws IOException {
        // Only the open-ended form bytes=<n>- is read. Ranges such as bytes=0-99 or bytes=-100 get
        // the whole body with 200, and bytes=0- also gets 200 without Content-Range, unlike S3,
        // which answers any satisfiable range with 206 and a Content-Range.
        Matcher m = Pattern.compile("bytes=(\\d+)-").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        int from = m.matches() ? Integer.parseInt(m.group(1)) : 0;
        if (from == 0 || from >= body.length) {
            send(ex, from == 0 ? 200 : 416, type, from == 0 ? body : new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
        send(ex, 206, type, Arrays.copyOfRange(body, from, body.length));
    }

    /**
     * S3-style object store of the cloud upload (BSUpload): PUT, GET (whole or by Range) and DELETE of /s3/<bucket>/<key>,
     * kept in memory. A PUT's aws-chunked body (signed streaming upload) is decoded, and the PUT
     * answers the ETag (MD5 hex of the data) that the S3 client checks.
     */
    private void objectStore() {
        Map<String, byte[]> objects = new ConcurrentHashMap<>();
        server.createContext("/s3/", ex -> {
            String name = ex.getRequestURI().getPath().substring("/s3/".length());
            byte[] body = ex.getRequestBody().readAllBytes();
            if (!name.matches("[^/]+/.+")) {
                send(ex, 400, "text/plain", "need /s3/<bucket>/<key>".getBytes());
            } else if ("PUT".equals(ex.getRequestMethod())) {
                // Chunk signatures are skipped, and neither they nor the Authorization header are
                // checked, unlike S3, which rejects a request whose signature does not match.
                if (ex.getRequestHeaders().containsKey("x-amz-decoded-content-length")) {
                    body = decodeAwsChunked(body);
                }
                // Any bucket name is accepted as it comes, unlike S3, which answers a PUT to a
                // bucket that does not exist with 404 NoSuchBucket.
                objects.put(name, body);
                try {
                    ex.getResponseHeaders().set("ETag", "\"" + String.format("%032x",
                            new BigInteger(1, MessageDigest.getInstance("MD5").digest(body))) + "\"");
                } catch (NoSuchAlgorithmException e) {
                    throw new IOException(e);
                }
                send(ex, 200, "text/plain", new byte[0]);
            } else if ("DELETE".equals(ex.getRequestMethod())) {
                objects.remove(name);
                send(ex, 204, "text/plain", new byte[0]);
            } else if ("GET".equals(ex.getRequestMethod()) && objects.containsKey(name)) {
                String type = URLConnection.guessContentTypeFromName(name);
                sendRange(ex, type == null ? "application/octet-stream" : type, objects.get(name));
            } else {
                // HEAD, POST (such as starting a multipart upload) and a GET of a missing key all
                // end here with a plain-text 404. S3 instead answers HEAD with the object's
                // headers, supports multipart upload, and reports a missing key in an XML error
                // body with code NoSuchKey.
                send(ex, 404, "text/plain", "no such key".getBytes());
            }
        });
    }

    /** The data of an aws-chunked body: chunks of "<hex size>;chunk-signature=...\r\n<data>\r\n", the last one empty. */
    private static byte[] decodeAwsChunked(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pos = 0;
        while (true) {
            int eol = new String(body, pos, Math.min(200, body.length - pos), StandardCharsets.ISO_8859_1).indexOf("\r\n");
            int size = Integer.parseInt(new String(body, pos, eol, StandardCharsets.ISO_8859_1).split(";")[0], 16);
            if (size == 0) {
                return out.toByteArray();
            }
            out.write(body, pos + eol + 2, size);
            pos += eol + 2 + size + 2;
        }
    }

    /**
     * Goods list of the ID-photo preview (UserHttpHelper.getGoodsListTimes): GET {base}times/goods?channel=&status=
     * answers {code:1, msg, data:{list:[...]}} with the goods of stubs/server/goods.json (one JSON object
     * a line) whose channel and status match; without a channel it answers code 0.
     */
    private void goods() {
        server.createContext("/api/v1/times/goods", ex -> {
            Map<String, String> query = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            String answer;
            if (!query.containsKey("channel")) {
                answer = "{\"code\":0,\"msg\":\"channel is required\",\"data\":null}";
            } else {
                StringJoiner list = new StringJoiner(",", "[", "]");
                for (String line : Files.readAllLines(files.resolveSibling("goods.json"), StandardCharsets.UTF_8)) {
                    line = line.trim().replaceFirst(",$", "");
                    if (line.startsWith("{") && field(line, "channel", query.get("channel"))
                            && (!query.containsKey("status") || field(line, "status", query.get("status")))) {
                        list.add(line);
                    }
                }
                answer = "{\"code\":1,\"msg\":\"success\",\"data\":{\"list\":" + list + "}}";
            }
            send(ex, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** Whether a one-line JSON object has the number field name with the given value. */
    private static boolean field(String line, String name, String value) {
        return Pattern.compile("\"" + name + "\"\\s*:\\s*" + Pattern.quote(value) + "(?![\\d.])").matcher(line).find();
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- Notes: cloud-notes API (records per TOKEN, quota from their sizes), certificate ----

    private final Map<String, List<Map<String, Object>>> cloudRecords = new HashMap<>();
    private int cloudIds;

    private void notesCloudContexts() {
        server.createContext("/api/v1/cloud/", this::notesCloud);
        // Plain HTTP on loopback has no certificate to pin: the pin is empty.
        server.createContext("/api/cert/domain", ex -> send(ex, 200, "application/json",
                "{\"code\":200,\"data\":{\"sha256\":\"\"},\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8)));
    }

    private void notesCloud(HttpExchange ex) throws IOException {
        String token = ex.getRequestHeaders().getFirst("TOKEN");
        if (token == null || token.isEmpty()) {
            cloudReply(ex, 401, "null");
            return;
        }
        Map<String, String> q = query(ex);
        String call = ex.getRequestMethod() + " " + ex.getRequestURI().getPath().replaceFirst(".*/cloud/", "");
        synchronized (cloudRecords) {
            List<Map<String, Object>> list = cloudRecords.computeIfAbsent(token, t -> new ArrayList<>());
            Map<String, Object> record = list.stream().filter(r -> r.get("id").equals(q.get("id"))).findFirst().orElse(null);
            switch (call) {
                case "GET cloudStorage": {
                    int size = Integer.parseInt(q.getOrDefault("page_size", "20"));
                    int from = Math.min(list.size(), (Integer.parseInt(q.getOrDefault("page", "1")) - 1) * size);
                    List<String> page = new ArrayList<>();
                    list.subList(from, Math.min(list.size(), from + size)).forEach(r -> page.add(toJson(r)));
                    cloudReply(ex, 200, "{\"count\":" + list.size() + ",\"data_list\":[" + String.join(",", page) + "]}");
                    return;
                }
                case "POST cloudStorage":
                    record = new LinkedHashMap<>();
                    record.put("id", String.valueOf(++cloudIds));
                    record.put("app_id", 0);
                    record.put("user_id", cloudRecords.size());
                    record.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    list.add(record);
                    // fall through: the new record takes the given fields
                case "PATCH cloudStorage":
                    if (record == null) break;
                    record.put("file_name", q.get("file_name"));
                    record.put("size", Long.parseLong(q.get("size")));
                    record.put("url", q.get("url"));
                    record.put("channel", Integer.parseInt(q.get("channel")));
                    cloudReply(ex, 200, toJson(record));
                    return;
                case "DELETE cloudStorage":
                    if (record == null) break;
                    list.remove(record);
                    cloudReply(ex, 200, "null");
                    return;
                case "GET storageSize":
                    cloudReply(ex, 200, "{\"size\":" + list.stream().mapToLong(r -> (Long) r.get("size")).sum() + "}");
                    return;
                default:
            }
        }
        cloudReply(ex, 404, "null");
    }

    private static void cloudReply(HttpExchange ex, int code, String data) throws IOException {
        send(ex, 200, "application/json", ("{\"code\":" + code + ",\"data\":" + data + ",\"msg\":\""
                + (code == 200 ? "ok" : "error") + "\",\"request_id\":\"" + System.nanoTime() + "\"}").getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String p : raw.split("&")) {
                String[] kv = p.split("=", 2);
                q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return q;
    }

    private static String toJson(Map<String, Object> r) {
        List<String> fields = new ArrayList<>();
        r.forEach((k, v) -> fields.add("\"" + k + "\":" + (v instanceof String
                ? "\"" + ((String) v).replace("\\", "\\\\").replace("\"", "\\\"") + "\"" : v)));
        return "{" + String.join(",", fields) + "}";
    }

    // ---- Image services: PiCup ID photo (PiCupClient) and body segmentation (FgktHelper) ----

    static final String PICUP_PATH = "/api/v1/idphoto/printLayout";
    static final String SEGMENT_PATH = "/segmentBody";
    static final String IMAGES_PATH = "/standin/images/";

    /** Result pictures that the image services made, served under IMAGES_PATH by name. */
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final AtomicInteger imageSeq = new AtomicInteger();

    /**
     * PiCup print layout: JSON {base64, bgColor, dpi, mmWidth, mmHeight, printMmWidth, printMmHeight,
     * printBgColor, dress?}. Replaces the background with bgColor, crops the photo to its size at dpi,
     * tiles it on the print sheet, and answers {code, msg, data:{idPhotoImage, printLayoutImage}}.
     */
    private void picupIdPhoto(HttpExchange ex) throws IOException {
        String json = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
        BufferedImage src = null;
        try {
            src = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(jsonString(json, "base64"))));
        } catch (RuntimeException ignored) {
            // not base64 or no picture: answered below
        }
        int dpi = jsonInt(json, "dpi"), mmW = jsonInt(json, "mmWidth"), mmH = jsonInt(json, "mmHeight");
        int printW = jsonInt(json, "printMmWidth"), printH = jsonInt(json, "printMmHeight");
        String dress = jsonString(json, "dress");
        String error = !"POST".equals(ex.getRequestMethod()) ? "method"
                : src == null ? "图片无法解析"
                : dpi <= 0 || mmW <= 0 || mmH <= 0 || printW < mmW || printH < mmH ? "尺寸参数错误"
                : dress != null && !dress.matches("(man|woman|child)[1-9]\\d*") ? "换装参数错误" : null;
        if (error != null) {
            send(ex, 200, "application/json", ("{\"code\":" + (src == null ? 5003 : 1001) + ",\"msg\":\"" + error + "\"}").getBytes("UTF-8"));
            return;
        }
        int w = px(mmW, dpi), h = px(mmH, dpi);
        boolean[] bg = background(src);
        int bgColor = color(jsonString(json, "bgColor"));
        BufferedImage photo = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
        // an outfit paints the person's lower part in its colour: suits by kind, lighter with the number
        int dressColor = dress == null ? 0 : (dress.startsWith("man") ? 0x1f2a44 : dress.startsWith("woman") ? 0x5a2a3a : 0x2f5a3a)
                + 0x101010 * (Integer.parseInt(dress.replaceAll("\\D", "")) % 4);
        for (int y = 0; y < src.getHeight(); y++) {
            for (int x = 0; x < src.getWidth(); x++) {
                boolean clothes = dress != null && !bg[y * src.getWidth() + x] && y > src.getHeight() * 7 / 10;
                photo.setRGB(x, y, bg[y * src.getWidth() + x] ? bgColor : clothes ? dressColor : src.getRGB(x, y));
            }
        }
        // scale to cover w x h, centred
        double scale = Math.max((double) w / photo.getWidth(), (double) h / photo.getHeight());
        BufferedImage id = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = id.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        int sw = (int) Math.round(photo.getWidth() * scale), sh = (int) Math.round(photo.getHeight() * scale);
        g.drawImage(photo, (w - sw) / 2, (h - sh) / 2, sw, sh, null);
        g.dispose();
        // print sheet: as many copies as fit, 2 mm apart, centred
        int pw = px(printW, dpi), ph = px(printH, dpi), gap = px(2, dpi);
        int cols = Math.max(1, (pw + gap) / (w + gap)), rows = Math.max(1, (ph + gap) / (h + gap));
        BufferedImage sheet = new BufferedImage(pw, ph, BufferedImage.TYPE_INT_RGB);
        g = sheet.createGraphics();
        g.setColor(new java.awt.Color(color(jsonString(json, "printBgColor"))));
        g.fillRect(0, 0, pw, ph);
        int x0 = (pw - cols * w - (cols - 1) * gap) / 2, y0 = (ph - rows * h - (rows - 1) * gap) / 2;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                g.drawImage(id, x0 + c * (w + gap), y0 + r * (h + gap), null);
            }
        }
        g.dispose();
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + IMAGES_PATH;
        String idName = store(id, "idphoto"), sheetName = store(sheet, "layout");
        send(ex, 200, "application/json", ("{\"code\":0,\"msg\":\"成功\",\"data\":{\"idPhotoImage\":\"" + base + idName
                + "\",\"printLayoutImage\":\"" + base + sheetName + "\"}}").getBytes("UTF-8"));
    }

    /** Body segmentation: the picture as the request body; answers {code:0, data:{imageURL}} with a transparent background. */
    private void segmentBody(HttpExchange ex) throws IOException {
        BufferedImage src = "POST".equals(ex.getRequestMethod()) ? ImageIO.read(new ByteArrayInputStream(ex.getRequestBody().readAllBytes())) : null;
        if (src == null) {
            send(ex, 200, "application/json", "{\"code\":5003,\"msg\":\"图片无法解析\"}".getBytes("UTF-8"));
            return;
        }
        boolean[] bg = background(src);
        BufferedImage out = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < src.getHeight(); y++) {
            for (int x = 0; x < src.getWidth(); x++) {
                out.setRGB(x, y, bg[y * src.getWidth() + x] ? 0 : src.getRGB(x, y) | 0xff000000);
            }
        }
        String url = "http://" + ex.getRequestHeaders().getFirst("Host") + IMAGES_PATH + store(out, "body");
        send(ex, 200, "application/json", ("{\"code\":0,\"data\":{\"imageURL\":\"" + url + "\"}}").getBytes("UTF-8"));
    }

    private void storedImage(HttpExchange ex) throws IOException {
        byte[] png = images.get(ex.getRequestURI().getPath().substring(IMAGES_PATH.length()));
        if (png == null) {
            send(ex, 404, "text/plain", "not found".getBytes());
        } else {
            send(ex, 200, "image/png", png);
        }
    }

    private String store(BufferedImage image, String kind) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        String name = kind + imageSeq.incrementAndGet() + ".png";
        images.put(name, out.toByteArray());
        return name;
    }

    /** Background: the pixels whose colour is close to the mean colour of the picture's border. */
    static boolean[] background(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                    int c = img.getRGB(x, y);
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
            }
        }
        boolean[] bg = new boolean[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = img.getRGB(x, y);
                long dr = ((c >> 16) & 0xff) - r / n, dg = ((c >> 8) & 0xff) - g / n, db = (c & 0xff) - b / n;
                bg[y * w + x] = dr * dr + dg * dg + db * db < 60 * 60;
            }
        }
        return bg;
    }

    private static int px(int mm, int dpi) {
        return (int) Math.round(mm * dpi / 25.4);
    }

    /** "ffffff" or "#ffffff" as RGB; white when missing or not a colour. */
    private static int color(String hex) {
        try {
            return Integer.parseInt(hex.replace("#", ""), 16) & 0xffffff;
        } catch (RuntimeException e) {
            return 0xffffff;
        }
    }

    private static String jsonString(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        if (!m.find()) {
            return null;
        }
        // JSON escapes (Gson writes '=' as \u003d)
        StringBuilder out = new StringBuilder();
        Matcher esc = Pattern.compile("\\\\(u([0-9a-fA-F]{4})|.)").matcher(m.group(1));
        while (esc.find()) {
            esc.appendReplacement(out, Matcher.quoteReplacement(esc.group(2) != null
                    ? String.valueOf((char) Integer.parseInt(esc.group(2), 16)) : esc.group(1)));
        }
        return esc.appendTail(out).toString();
    }

    private static int jsonInt(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(-?\\d+)").matcher(json);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stand-in server on 127.0.0.1:" + s.port());
    }

    /**
     * Material API of the note editor (GetFiles / GetChildCategory by category_id): answers the list
     * held in files/material-api.example/<GetFiles|GetChildCategory>/<category_id>.json, an empty
     * list for a category it does not hold.
     */
    private void materialContexts() {
        for (String name : new String[]{"GetFiles", "GetChildCategory"}) {
            server.createContext("/api/v1/" + name, ex -> {
                String id = query(ex).getOrDefault("category_id", "");
                Path list = files.resolve("material-api.example").resolve(name).resolve(id + ".json").normalize();
                String data = list.startsWith(files) && Files.isRegularFile(list)
                        ? new String(Files.readAllBytes(list), StandardCharsets.UTF_8) : "[]";
                send(ex, 200, "application/json", ("{\"code\":200,\"data\":" + data + ",\"msg\":\"ok\",\"request_id\":\"" + id + "\"}").getBytes(StandardCharsets.UTF_8));
            });
        }
    }
}
