package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One of the four APIs of the backend stand-in: its routes and the envelope its answers take,
 * {"ResponseCode": 200, "ResponseMessage": "...", "Data": ...}, as the app's BaseRequestParser
 * reads it.
 */
public abstract class Api {
    /**
     * Answers one route; may throw Failure for any answer that is not a success.
     */
    public interface Route {
        JsonObject answer(Request request);
    }

    /**
     * An answer that is not a success: its ResponseCode and message.
     */
    public static class Failure extends RuntimeException {
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * An answer that is a stored file's bytes rather than the envelope.
     */
    public static class Download extends RuntimeException {
        final byte[] bytes;

        public Download(byte[] bytes) {
            this.bytes = bytes;
        }
    }

    protected final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<>();

    protected Api(Store store) {
        this.store = store;
    }

    /**
     * A route for "METHOD path"; a path ending in "/" also takes every path below it.
     */
    protected void on(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    private Route route(Request request) {
        Route route = routes.get(request.method + " " + request.path);
        if (route == null) {
            for (Map.Entry<String, Route> entry : routes.entrySet()) {
                String key = entry.getKey();
                if (key.endsWith("/") && (request.method + " " + request.path).startsWith(key)) {
                    route = entry.getValue();
                }
            }
        }
        return route;
    }

    boolean serves(Request request) {
        return route(request) != null;
    }

    JsonObject dispatch(Request request) {
        Route route = route(request);
        try {
            synchronized (store) {
                return route.answer(request);
            }
        } catch (Failure failure) {
            return envelope(failure.code, failure.getMessage(), null);
        }
    }

    /**
     * The part of the path after a prefix route's prefix, split on "/".
     */
    protected static String[] rest(Request request, String prefix) {
        return request.path.substring(prefix.length()).split("/");
    }

    protected static JsonObject ok(JsonElement data) {
        return envelope(200, "Success", data);
    }

    protected static JsonObject ok(String message) {
        return envelope(200, message, null);
    }

    protected static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ResponseCode", code);
        answer.addProperty("ResponseMessage", message);
        if (data != null) {
            answer.add("Data", data);
        }
        return answer;
    }

    protected static JsonPrimitive text(Object value) {
        return new JsonPrimitive(String.valueOf(value));
    }
}
