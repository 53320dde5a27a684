package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's four backend servers (messenger, community, learning, login), on one port
 * of this machine: /messenger/, /community/, /learning/ and /login/. Data is kept in memory, in one
 * Store. The app is pointed at it with the system property backend.url (see ApiClient).
 *
 * Run alone (README): it listens on 127.0.0.1, port 8080 or the backend.port property, and loads
 * Seed's users.
 */
public class BackendServer {
    public volatile Store store;
    private final Map<String, Api> apis = new ConcurrentHashMap<>();
    private final HttpServer server;

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        reset();
        for (String root : apis.keySet()) {
            mount(root);
        }
        server.start();
    }

    /**
     * Forgets all data: a new, empty store.
     */
    public void reset() {
        store = new Store();
        apis.put("/login/", new LoginApi(store));
    }

    private void mount(String root) {
        server.createContext(root, exchange -> {
            JsonObject answer;
            try {
                answer = apis.get(root).dispatch(new Request(exchange, root));
            } catch (RuntimeException e) {
                answer = Api.envelope(500, String.valueOf(e), null);
            }
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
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
