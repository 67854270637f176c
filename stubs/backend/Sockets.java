/*
 * Stand-in for the app's backend WebSockets (part of BackendServer), on their own port of 127.0.0.1:
 * /auth, where the app waits for a login confirmed in a messenger (AuthWebSocketClient: "start" with
 * the phone, then "connected" and "confirm" carrying the login as CheckSmsBody.Ext JSON whose hash is
 * the code), and /chat, the support chat (ChatWebSocket: "start" with the chat room, then "message"
 * with a JSON array of messages, and "finish"). Both answer "ping" with "pong".
 */
package backend;

import static backend.BackendServer.obj;
import static backend.BackendServer.str;

import backend.BackendServer.User;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

final class Sockets {
    private final BackendServer server;
    private final CountDownLatch started = new CountDownLatch(1);
    private WebSocketServer ws;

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
    }

    void shutdown() {
        try {
            if (ws != null) ws.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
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
