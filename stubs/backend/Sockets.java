/*
 * Stand-in for the app's backend sockets (part of BackendServer), each on its own port of 127.0.0.1.
 * WebSockets (Java-WebSocket): /auth, where the app waits for a login confirmed in a messenger
 * (AuthWebSocketClient: "start" with the phone, then "connected" and "confirm" carrying the login as
 * CheckSmsBody.Ext JSON whose hash is the code), and /chat, the support chat (ChatWebSocket: "start"
 * with the chat room, then "message" with a JSON array of messages, and "finish"); both answer "ping"
 * with "pong". The orders channel (socket.io, netty-socketio, which speaks the protocol of the app's
 * socket.io-client 1.0.2): after "setIdentifier" {clientKey, identifier = the profile's orders hash}
 * it sends "message" {payload: {items: [orders]}} with the user's current orders whenever they change.
 */
package backend;

import static backend.BackendServer.obj;
import static backend.BackendServer.str;

import backend.BackendServer.User;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

final class Sockets {
    private final BackendServer server;
    private final CountDownLatch started = new CountDownLatch(1);
    private WebSocketServer ws;
    private SocketIOServer io;
    private ScheduledExecutorService ticker;
    private final Map<String, String> pushed = new HashMap<>();
    int ioPort;

    Sockets(BackendServer server) { this.server = server; }

    void start() {
        ws = new WebSocketServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0)) {
            @Override public void onOpen(WebSocket conn, ClientHandshake handshake) {
                conn.setAttachment(handshake.getResourceDescriptor().startsWith("/chat") ? "chat" : "auth");
            }
            @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) {}
            @Override public void onMessage(WebSocket conn, String text) { handle(conn, text); }
            @Override public void onError(WebSocket conn, Exception e) { System.out.println("[backend] websocket: " + e); }
            @Override public void onStart() { started.countDown(); }
        };
        ws.setReuseAddr(true);
        ws.start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("WebSocket server did not start");
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ioPort = free.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Configuration conf = new Configuration();
        conf.setHostname("127.0.0.1");
        conf.setPort(ioPort);
        io = new SocketIOServer(conf);
        io.addEventListener("setIdentifier", Map.class, (client, data, ack) -> {
            String hash = String.valueOf(data.get("identifier"));
            client.joinRoom(hash);
            synchronized (server) {
                pushed.remove(hash);
                pushOrders();
            }
        });
        io.start();
        ticker = Executors.newSingleThreadScheduledExecutor();
        ticker.scheduleWithFixedDelay(() -> { synchronized (server) { pushOrders(); } }, 1, 1, TimeUnit.SECONDS);
    }

    void shutdown() {
        if (ticker != null) ticker.shutdownNow();
        if (io != null) io.stop();
        try {
            if (ws != null) ws.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Sends each listening user their current orders when they changed since the last time. */
    private void pushOrders() {
        for (User u : server.users.values()) {
            if (io.getRoomOperations(u.hash).getClients().isEmpty()) continue;
            JsonArray items = new JsonArray();
            for (Shop.Order o : server.shop.orders)
                if (o.phone.equals(u.phone) && (server.shop.isActive(o) || o.created > System.currentTimeMillis() - 3600_000))
                    items.add(server.shop.orderJson(o));
            String state = items.toString();
            if (state.equals(pushed.get(u.hash))) continue;
            pushed.put(u.hash, state);
            io.getRoomOperations(u.hash).sendEvent("message",
                    BackendServer.GSON.fromJson(obj("payload", obj("items", items)), Map.class));
        }
    }

    /** ws://127.0.0.1:PORT/auth or /chat */
    String url(String kind) { return "ws://127.0.0.1:" + ws.getPort() + "/" + kind; }

    /** Sends a command to every chat socket that joined the room. */
    void toRoom(String room, JsonObject command) {
        if (ws == null) return;
        for (WebSocket c : ws.getConnections()) if (room.equals(c.getAttachment())) c.send(command.toString());
    }

    private void handle(WebSocket conn, String text) {
        JsonObject m = JsonParser.parseString(text).getAsJsonObject();
        String action = str(m, "action");
        if ("ping".equals(action)) {
            conn.send(obj("action", "pong").toString());
            return;
        }
        if (!"start".equals(action) || !m.has("body")) return;
        JsonObject body = m.getAsJsonObject("body");
        synchronized (server) {
            if ("auth".equals(conn.getAttachment())) {
                String phone = BackendServer.normalizePhone(str(body, "phone"));
                String transport = str(body, "transport");
                String code = server.issueCode(phone, transport);
                conn.send(obj("action", "connected").toString());
                JsonObject ext = obj("phone", phone, "hash", code, "transport", transport, "externalUserId", server.nextId++);
                conn.send(obj("action", "confirm", "body", ext.toString()).toString());
            } else {
                String room = str(body, "room_id");
                boolean known = server.users.values().stream().map(u -> u.chat)
                        .anyMatch(c -> c != null && str(c, "room_id").equals(room) && str(c, "token").equals(str(body, "token")));
                if (!known) {
                    conn.close(4004, "unknown chat room");
                    return;
                }
                conn.setAttachment(room);
                conn.send(obj("action", "connected").toString());
            }
        }
    }
}
