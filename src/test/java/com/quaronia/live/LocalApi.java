package com.quaronia.live;

import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import unnamed.ClickUtils;
import unnamed.NetworkSettings;
import unnamed.SqliteManager;
import unnamed.UserManager;
import unnamed.WorkerPool;

/**
 * An API server on this machine for tests, where the tests' host setting
 * (NetworkSettings.HOST_PROPERTY, set in pom.xml) sends the app's calls. Each path answers with the
 * JSON the open LocalApi gives it ({"code":404} otherwise); its requests are recorded.
 */
public final class LocalApi implements AutoCloseable {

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

    /** The one server of the test run, on the port of the tests' host setting (pom.xml). */
    private static HttpServer server;
    private static volatile LocalApi current;

    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, BooleanSupplier> holds = new ConcurrentHashMap<>();

    public final List<Request> requests = new CopyOnWriteArrayList<>();

    public LocalApi() throws IOException {
        synchronized (LocalApi.class) {
            if (server == null) {
                String host = System.getProperty(NetworkSettings.HOST_PROPERTY, "");
                int port = Integer.parseInt(host.substring(host.lastIndexOf(':') + 1));
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                server.createContext("/", LocalApi::handle);
                // A thread per call, so that an answer held back (answerWhen) leaves the others going.
                server.setExecutor(Executors.newCachedThreadPool());
                server.start();
            }
        }
        current = this;
        resetTapGuard();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        LocalApi api = current;
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String answer = null;
        if (api != null) {
            api.requests.add(new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                    read(exchange.getRequestBody())));
            answer = api.answers.get(path);
            BooleanSupplier ready = api.holds.get(path);
            for (long end = System.currentTimeMillis() + 10000; ready != null && !ready.getAsBoolean() && System.currentTimeMillis() < end; ) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        byte[] bytes = (answer == null ? "{\"code\":404,\"msg\":\"no answer for " + path + "\"}" : answer)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Signs out a user a test signed in: the in-memory user, the app token and the stored row. */
    public static void signOut() {
        UserManager.getInstance().resetCurrentUser();
        UserManager.clearAppToken();
        SqliteManager.getInstance().delete("users", null, null);
    }

    /** The double-tap guard keeps the time of an earlier test's tap, on that test's clock. */
    private static void resetTapGuard() {
        try {
            Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The JSON that a path (e.g. "account/login") answers with. */
    public LocalApi answer(String path, String json) {
        answers.put(path, json);
        return this;
    }

    /** The JSON a path answers with once ready holds (at most ten seconds on), as a slower network would. */
    public LocalApi answerWhen(String path, String json, BooleanSupplier ready) {
        holds.put(path, ready);
        return answer(path, json);
    }

    /** The last request made to a path, or null. */
    public Request last(String path) {
        Request found = null;
        for (Request request : requests) {
            if (request.path.equals(path)) {
                found = request;
            }
        }
        return found;
    }

    /**
     * Waits until the app's two worker threads have done the start work that each test's application
     * queues there; a screen's later work there (joining the event bus) would wait behind it.
     */
    public static void awaitStartWork() {
        ThreadPoolExecutor workers = (ThreadPoolExecutor) WorkerPool.executor;
        await("the app's start work done", () -> workers.getActiveCount() == 0 && workers.getQueue().isEmpty());
    }

    /** Runs the main looper until the condition holds; fails after thirty seconds. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    @Override
    public void close() {
        if (current == this) {
            current = null;
        }
        resetTapGuard();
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
