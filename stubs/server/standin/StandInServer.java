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

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StandInServer {

    private final HttpServer server;
    private final Path files;

    private StandInServer(int port, Path files) throws IOException {
        this.files = files;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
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
