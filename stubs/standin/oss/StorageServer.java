/*
 * Stand-in for the object storage (OSS) server, run on this machine: GET /sts hands out temporary
 * upload credentials, PUT /<bucket>/<path> stores the body in memory and GET /<bucket>/<path>
 * returns it. Signatures are not checked. Point the app's "oss_endpoint" setting at it.
 */
package standin.oss;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Objects live only in memory, keyed by the full request path including the bucket, so stop() or a
 * new instance loses them; each /sts call makes fresh random credentials that expire after one
 * hour.
 */
public final class StorageServer {
    private final HttpServer server;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    /** Starts serving on the loopback address; port 0 picks a free port. */
    public StorageServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String endpoint() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** The stored object at /bucket/path, or null. */
    public byte[] object(String path) {
        return objects.get(path);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if ("GET".equals(method) && "/sts".equals(path)) {
            String json = "{\"StatusCode\":200,\"AccessKeyId\":\"STS." + UUID.randomUUID()
                    + "\",\"AccessKeySecret\":\"" + UUID.randomUUID() + "\",\"SecurityToken\":\"" + UUID.randomUUID()
                    + "\",\"Expiration\":\"" + Instant.now().plusSeconds(3600).toString().replaceAll("\\.\\d+Z", "Z") + "\"}";
            reply(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
        } else if ("PUT".equals(method)) {
            byte[] body = exchange.getRequestBody().readAllBytes();
            objects.put(path, body);
            exchange.getResponseHeaders().add("ETag", "\"" + md5(body) + "\"");
            exchange.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString());
            reply(exchange, 200, new byte[0]);
        } else if ("GET".equals(method) && objects.containsKey(path)) {
            reply(exchange, 200, objects.get(path));
        } else {
            // A missing object or any other request gets an empty 404 here, where OSS sends an XML
            // error document.
            reply(exchange, 404, new byte[0]);
        }
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
