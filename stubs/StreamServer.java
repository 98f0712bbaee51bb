/*
 * Stand-in for the app's stream server, which can't be had here. It serves the audio files of one
 * folder by song id on this machine: GET /<song id> answers with the file named <song id> (or
 * <song id>.<extension>) of that folder, whole or, for a "Range: bytes=a-b" request, in part.
 *
 * Start: java stubs/StreamServer.java <folder> [port]   (port 0 or none: any free port)
 * then point the app's stream server setting (streamBaseUrl) at the address it prints.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StreamServer {
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private StreamServer() {
    }

    /** Serves [folder] on the loopback address at [port] (0: any free port) until stopped. */
    public static HttpServer start(Path folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                serve(folder, exchange);
            }
        });
        server.start();
        return server;
    }

    private static void serve(Path folder, HttpExchange exchange) throws IOException {
        String id = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring(1), StandardCharsets.UTF_8);
        Path file = id.isEmpty() || id.contains("/") || id.contains("\\") || id.startsWith(".") ? null : find(folder, id);
        if (!"GET".equals(exchange.getRequestMethod()) || file == null) {
            exchange.sendResponseHeaders(file == null ? 404 : 405, -1);
            return;
        }
        long length = Files.size(file);
        long start = 0;
        long end = length - 1;
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher matcher = range == null ? null : RANGE.matcher(range.trim());
        if (matcher != null && matcher.matches()) {
            start = Long.parseLong(matcher.group(1));
            if (!matcher.group(2).isEmpty()) end = Math.min(end, Long.parseLong(matcher.group(2)));
            if (start > end) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
        }
        String type = Files.probeContentType(file);
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        long count = end - start + 1;
        exchange.sendResponseHeaders(matcher != null && matcher.matches() ? 206 : 200, count == 0 ? -1 : count);
        try (InputStream in = Files.newInputStream(file); OutputStream out = exchange.getResponseBody()) {
            in.skipNBytes(start);
            byte[] buffer = new byte[8192];
            while (count > 0) {
                int read = in.read(buffer, 0, (int) Math.min(buffer.length, count));
                if (read < 0) break;
                out.write(buffer, 0, read);
                count -= read;
            }
        }
    }

    /** The file named [id], else the first one named [id] with an extension. */
    private static Path find(Path folder, String id) throws IOException {
        Path exact = folder.resolve(id);
        if (Files.isRegularFile(exact)) return exact;
        try (DirectoryStream<Path> files = Files.newDirectoryStream(folder, id.replaceAll("([\\[\\]{}*?\\\\])", "\\\\$1") + ".*")) {
            for (Path file : files) {
                if (Files.isRegularFile(file)) return file;
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java stubs/StreamServer.java <folder> [port]");
            System.exit(2);
        }
        HttpServer server = start(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Serving " + args[0] + " at http://127.0.0.1:" + server.getAddress().getPort());
    }
}
