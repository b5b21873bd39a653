/*
 * Stand-in server for the outside HTTP services that the app calls (GUIDE 7). It runs on loopback only:
 * tests and the README's start command (StartTest) start it in-process with start(0);
 * `java stubs/server/standin/StandInServer.java [port]` runs it alone.
 * Requests arrive either directly (clients whose base URL is set to this server) or through the JVM's
 * http.proxyHost/http.proxyPort settings (URLs that arrive as data); it answers by the request's host
 * and path, from the files under stubs/server/files/<host>/<path>.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class StandInServer {

    private final HttpServer server;
    private final Path files;

    private StandInServer(int port, Path files) throws IOException {
        this.files = files;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        objectStore();
        goods();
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
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
    }

    /**
     * S3-style object store of the cloud upload (BSUpload): PUT, GET and DELETE of /s3/<bucket>/<key>,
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
                if (ex.getRequestHeaders().containsKey("x-amz-decoded-content-length")) {
                    body = decodeAwsChunked(body);
                }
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
                send(ex, 200, type == null ? "application/octet-stream" : type, objects.get(name));
            } else {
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

    public static void main(String[] args) throws Exception {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stand-in server on 127.0.0.1:" + s.port());
    }
}
