// Replacement of the app's backend for local runs and tests: the socket.io side (netty-socketio, which speaks
// the protocol of the app's socket.io-client 1.0.0), pushing live events to connected users.
package chat.friendsapp.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.function.Predicate;

final class Live {
    final SocketIOServer io;
    private final Store store;

    /** Clients connect with the query token=...; a bad token or a blocked user is refused. */
    Live(Store store, int port) {
        this.store = store;
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(port);
        c.getSocketConfig().setReuseAddress(true);
        c.setAuthorizationListener(h -> {
            Store.User u = store.auth(h.getSingleUrlParam("token"));
            return u != null && !u.blocked;
        });
        io = new SocketIOServer(c);
    }

    /** Sends to every connected user who may read the channel. */
    void toChannel(String event, JsonNode data, Store.Channel ch) {
        send(event, data, u -> Store.canRead(u, ch));
    }

    void toUser(String event, JsonNode data, Store.User to) {
        send(event, data, u -> u == to);
    }

    private void send(String event, JsonNode data, Predicate<Store.User> to) {
        for (SocketIOClient client : io.getAllClients()) {
            Store.User u = store.auth(client.getHandshakeData().getSingleUrlParam("token"));
            if (u != null && !u.blocked && to.test(u)) client.sendEvent(event, data);
        }
    }
}
