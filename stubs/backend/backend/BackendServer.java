package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Stand-in for the app's four backend servers (messenger, community, learning, login), on one port
 * of this machine: /messenger/, /community/, /learning/ and /login/, and the default pictures under
 * /avatars/. Data is kept in memory, in one Store. The app is pointed at it with the system
 * property backend.url (see ApiClient).
 *
 * Run alone (README): it listens on 127.0.0.1, port 8080 or the backend.port property, and loads
 * Seed's users.
 */
public class BackendServer {
    public volatile Store store;
    private final Map<String, List<Api>> apis = new ConcurrentHashMap<>();
    private final HttpServer server;

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // A thread a call, so that one call whose body never ends holds up no other.
        server.setExecutor(Executors.newCachedThreadPool());
        reset();
        for (String root : apis.keySet()) {
            mount(root);
        }
        serveFiles("/community/media/", name -> store.communityMedia.get(name));
        serveFiles("/avatars/", AccountApi::avatarPicture);
        server.start();
    }

    /**
     * Forgets all data: a new, empty store.
     */
    public void reset() {
        Store fresh = new Store();
        apis.put("/login/", Arrays.asList(new LoginApi(fresh), new AccountApi(fresh), new LearningChildApi(fresh)));
        apis.put("/messenger/", Arrays.asList(new MessengerApi(fresh), new MessengerAccountApi(fresh), new SchoolRequestApi(fresh),
                new MessengerClassApi(fresh), new MessengerParentApi(fresh)));
        apis.put("/community/", Arrays.asList(new CommunityApi(fresh)));
        apis.put("/learning/", Arrays.asList(new LearningApi(fresh), new LearningShopApi(fresh), new LearningProfileApi(fresh)));
        store = fresh;
    }

    private void mount(String root) {
        server.createContext(root, exchange -> {
            JsonObject answer;
            byte[] file = null;
            try {
                answer = dispatch(apis.get(root), new Request(exchange, root));
            } catch (Api.Download download) {
                answer = null;
                file = download.bytes;
            } catch (RuntimeException e) {
                answer = Api.envelope(500, String.valueOf(e), null);
            }
            byte[] bytes = file != null ? file : answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", file != null ? "application/octet-stream" : "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /**
     * Files as they are, under ROOT/NAME: those uploaded to the community server, as they were
     * sent, and the default pictures.
     */
    private void serveFiles(String root, Function<String, byte[]> files) {
        server.createContext(root, exchange -> {
            byte[] bytes = files.apply(exchange.getRequestURI().getPath().substring(root.length()));
            exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (bytes != null) {
                    out.write(bytes);
                }
            }
        });
    }

    /**
     * The first of the root's APIs that has a route for the call answers it.
     */
    private static JsonObject dispatch(List<Api> apis, Request request) {
        for (Api api : apis) {
            if (api.serves(request)) {
                return api.dispatch(request);
            }
        }
        return Api.envelope(404, "No such endpoint: " + request.method + " " + request.path, null);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(Integer.getInteger("backend.port", 8080));
        Seed.load(backend.store);
        System.out.println("Backend stand-in listening on " + backend.url() + " (messenger/, community/, learning/, login/)");
    }
}
