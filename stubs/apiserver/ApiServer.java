// Stand-in for the app's backend, its API server (which can't be had): an HTTP server on this
// machine, on the port of the host setting (NetworkSettings.HOST_PROPERTY), where that setting
// sends the app's calls. It answers each API path (e.g. "feed/list") with the file <path>.json of a
// data folder, which holds the app's reply envelope as its parsers read it: stubs/apiserver/data,
// read from the file system, or the folder the system property quaronia.api.data names. A path
// with no file answers the app's error envelope ({"code":404,"msg":...}), so the app takes its own
// failure path. A path whose file in the data folder is a picture (e.g. "pictures/show1.png", or
// its WebP address "pictures/show1.png_webp") answers that file's bytes, its content type from its
// extension; the data files name such pictures at "http://${quaronia.api.host}/...", which is
// answered as the host setting's address. Answers given first (a test's own) come before the data
// folder's. It keeps the requests it was sent.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Function;

import unnamed.NetworkSettings;

public final class ApiServer {

    public static final String DATA_PROPERTY = "quaronia.api.data";
    public static final String DEFAULT_DATA = "stubs/apiserver/data";
    /** Where a data file names the host setting's address (e.g. in its picture addresses). */
    public static final String HOST_MARK = "${" + NetworkSettings.HOST_PROPERTY + "}";

    /** One request the app made. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }
    }

    private static final String SERVER_KEY = "apiserver.server";
    private static final String ANSWERING_KEY = "apiserver.answering";
    private static ApiServer running;

    public final List<Request> requests = new CopyOnWriteArrayList<>();
    /** Answers that come before the data folder's: the JSON for a request, or null for none. */
    public volatile Function<Request, String> firstAnswers;
    private final File data = new File(System.getProperty(DATA_PROPERTY, DEFAULT_DATA));

    private ApiServer() {
    }

    /**
     * The server of this process, started on the host setting's port on the first call. Robolectric
     * loads this class once per sandbox, so the process's one HttpServer is kept in the system
     * properties (non-string values, which property listings leave out), and each copy's start()
     * has it answer through that copy.
     */
    public static synchronized ApiServer start() throws IOException {
        if (running == null) {
            running = new ApiServer();
        }
        Properties process = System.getProperties();
        synchronized (process) {
            HttpServer server = (HttpServer) process.get(SERVER_KEY);
            if (server == null) {
                String host = System.getProperty(NetworkSettings.HOST_PROPERTY, "");
                int port = Integer.parseInt(host.substring(host.lastIndexOf(':') + 1));
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                // A thread per call, so that an answer held back leaves the others going.
                server.setExecutor(Executors.newCachedThreadPool());
                server.start();
                process.put(SERVER_KEY, server);
            }
            if (process.get(ANSWERING_KEY) != running) {
                if (process.containsKey(ANSWERING_KEY)) {
                    server.removeContext("/");
                }
                server.createContext("/", running::handle);
                process.put(ANSWERING_KEY, running);
            }
        }
        return running;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                read(exchange.getRequestBody()));
        requests.add(request);
        Function<Request, String> first = firstAnswers;
        String answer = first == null ? null : first.apply(request);
        File file = new File(data, path + ".json");
        // The image server serves a picture's WebP form at its address with "_webp" appended
        // (unnamed.WebPUtils): here the picture as it is, as the app reads the format from the bytes.
        String picturePath = path.endsWith("_webp") ? path.substring(0, path.length() - "_webp".length()) : path;
        File picture = new File(data, picturePath);
        String pictureType = URLConnection.guessContentTypeFromName(picturePath);
        if (answer == null && file.isFile()) {
            answer = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                    .replace(HOST_MARK, System.getProperty(NetworkSettings.HOST_PROPERTY, ""));
        }
        byte[] bytes;
        if (answer == null && picture.isFile() && pictureType != null && pictureType.startsWith("image/")) {
            bytes = Files.readAllBytes(picture.toPath());
            exchange.getResponseHeaders().add("Content-Type", pictureType);
        } else {
            bytes = (answer == null ? "{\"code\":404,\"msg\":\"no answer for " + path + "\"}" : answer)
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
