// Replacement of the app's backend for local runs and tests: starts the REST server and the socket.io server on
// 127.0.0.1, seeded from seed.json, and prints "READY http <port> socket <port>" once both listen.
// Arguments: [--port 18080] [--socket-port 18081] [--uploads <dir>] [--best-threshold 3]
package chat.friendsapp.server;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i], args[i + 1]);
        int port = Integer.parseInt(opt.getOrDefault("--port", "18080"));
        int socketPort = Integer.parseInt(opt.getOrDefault("--socket-port", "18081"));
        Path uploads = opt.containsKey("--uploads") ? Path.of(opt.get("--uploads"))
                : Files.createTempDirectory("friends-uploads");
        Files.createDirectories(uploads);

        Store store = new Store("http://127.0.0.1:" + port + "/",
                Integer.parseInt(opt.getOrDefault("--best-threshold", "3")));
        try (InputStream in = Main.class.getResourceAsStream("/seed.json")) {
            store.seed(Store.JSON.readTree(in));
        }
        store.live = new Live(store, socketPort);
        try {
            store.live.io.start();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            http.createContext("/", new Http(store, uploads));
            http.setExecutor(Executors.newCachedThreadPool());
            http.start();
        } catch (Exception e) {
            System.err.println("cannot listen: " + e);
            System.exit(1);
        }
        System.out.println("READY http " + port + " socket " + socketPort);
        System.out.flush();
    }
}
