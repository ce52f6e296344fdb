/*
 * Stand-in for the app's ads backend, which can't be had here: serves the files of a folder (by
 * default this one, which holds app/ads_xucxac_cl.txt) over HTTP on a loopback port, 404 for any
 * other path. Start it with: java stubs/backend/BackendStub.java [port] [folder]
 * and point the app at it with -Dbackend.url=http://127.0.0.1:<port>/
 */
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class BackendStub {
    private final HttpServer server;

    public BackendStub(int port, Path folder) throws IOException {
        Path root = folder.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            byte[] body = file.startsWith(root) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/backend");
        new BackendStub(port, folder);
        System.out.println("Serving " + folder.toAbsolutePath() + " on http://127.0.0.1:" + port + "/");
    }
}
