/*
 * Stand-in for the online ringtone catalogue's file server: a small HTTP server on this machine
 * (localhost, the port the URLs of src/main/assets/online_ringtones.json name) that serves the
 * ringtone files those URLs name. The files are tones made by ffmpeg at start, of the length and
 * with the title the catalogue gives; they are not committed.
 */
package host;

import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

public final class CatalogueServer {
    private static final String CATALOGUE = "src/main/assets/online_ringtones.json";

    private static CatalogueServer instance;

    private final Path folder;
    private final HttpServer server;

    private CatalogueServer(Path folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Makes the files and starts the server, once per JVM. */
    public static synchronized CatalogueServer start() throws IOException, InterruptedException {
        if (instance != null) return instance;
        String json = new String(Files.readAllBytes(new File(CATALOGUE).toPath()), StandardCharsets.UTF_8);
        List<?> ringtones = new Moshi.Builder().build().adapter(List.class).fromJson(json);
        Path folder = Files.createTempDirectory("catalogue");
        folder.toFile().deleteOnExit();
        int port = -1;
        for (Object row : ringtones) {
            Map<?, ?> ringtone = (Map<?, ?>) row;
            URI url = URI.create((String) ringtone.get("url"));
            port = url.getPort();
            long id = ((Number) ringtone.get("id")).longValue();
            int seconds = ((Number) ringtone.get("duration_in_seconds")).intValue();
            Path file = folder.resolve(url.getPath().substring(1));
            Files.createDirectories(file.getParent());
            file.getParent().toFile().deleteOnExit();
            makeTone(file, 100 + id % 100 * 40, seconds, (String) ringtone.get("name"));
            file.toFile().deleteOnExit();
        }
        instance = new CatalogueServer(folder, port);
        return instance;
    }

    /** The file served under a path of the catalogue's URLs. */
    public File file(String path) {
        return folder.resolve(path.substring(1)).toFile();
    }

    private static void makeTone(Path file, long frequency, int seconds, String title)
            throws IOException, InterruptedException {
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi",
                "-i", "sine=frequency=" + frequency + ":duration=" + seconds,
                "-metadata", "title=" + title, "-c:a", "libmp3lame", "-b:a", "32k", file.toString())
                .redirectErrorStream(true).start();
        String output = new String(ffmpeg.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (ffmpeg.waitFor() != 0) throw new IOException("ffmpeg failed for " + file + ": " + output);
    }

    private void serve(HttpExchange exchange) throws IOException {
        File file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize().toFile();
        try (exchange) {
            if (!"GET".equals(exchange.getRequestMethod()) || !file.toPath().startsWith(folder) || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
            exchange.sendResponseHeaders(200, file.length());
            try (OutputStream body = exchange.getResponseBody()) {
                Files.copy(file.toPath(), body);
            }
        }
    }
}
