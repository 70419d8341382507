package com.quaronia.live;

import static org.junit.Assert.fail;

import apiserver.ApiServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import unnamed.ClickUtils;
import unnamed.SqliteManager;
import unnamed.UserManager;
import unnamed.WorkerPool;

/**
 * The tests' answers on the app's API server stand-in (apiserver.ApiServer), where the tests' host
 * setting (NetworkSettings.HOST_PROPERTY, set in pom.xml) sends the app's calls. Each path answers
 * with the JSON the open LocalApi gives it, else the data folder's; its requests are recorded.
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

    private static volatile LocalApi current;

    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, BooleanSupplier> holds = new ConcurrentHashMap<>();

    public final List<Request> requests = new CopyOnWriteArrayList<>();

    public LocalApi() throws IOException {
        ApiServer.start().firstAnswers = LocalApi::answerFirst;
        current = this;
        resetTapGuard();
    }

    /** The open LocalApi's answer to a request (null leaves it to the data folder), held back as answerWhen says. */
    private static String answerFirst(ApiServer.Request request) {
        LocalApi api = current;
        if (api == null) {
            return null;
        }
        api.requests.add(new Request(request.method, request.path, request.query, request.body));
        String answer = api.answers.get(request.path);
        BooleanSupplier ready = api.holds.get(request.path);
        for (long end = System.currentTimeMillis() + 10000; ready != null && !ready.getAsBoolean() && System.currentTimeMillis() < end; ) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        return answer;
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
}
