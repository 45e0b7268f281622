// Stand-in for the video-call room server (two-party room protocol): a small working replacement on a loopback port that keeps rooms of two, stores the first client's messages for the second and relays messages over a WebSocket.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * POST /join/{room} (SUCCESS with is_initiator, client_id, room_id, wss_url, wss_post_url and the messages
 * the first client posted, or FULL), POST /message/{room}/{client}, POST /leave/{room}/{client}, and the
 * WebSocket at /ws: {"cmd":"register","roomid","clientid"} and {"cmd":"send","msg"}, relayed to the other
 * client of the room as {"msg": ..., "error": ""} (held until it registers).
 */
public class RoomServer extends Dispatcher {

    private static class Client {
        final String id;
        /** Posted while no other client was in the room: handed to the one who joins. */
        final List<String> stored = new ArrayList<>();
        /** Relayed to this client before it registered its WebSocket. */
        final List<String> pending = new ArrayList<>();
        WebSocket socket;

        Client(String id) {
            this.id = id;
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final AtomicInteger clientIds = new AtomicInteger(10000000);
    private final Map<String, List<Client>> rooms = new HashMap<>();
    private final String url;

    public RoomServer() throws IOException {
        server.setDispatcher(this);
        server.start(InetAddress.getLoopbackAddress(), 0);
        String root = server.url("/").toString();
        url = root.substring(0, root.length() - 1);
    }

    /** The address the app's room server preference takes. */
    public String url() {
        return url;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String[] path = request.getPath().split("/");
        if (path.length == 2 && path[1].equals("ws")) {
            return new MockResponse().withWebSocketUpgrade(new Socket());
        }
        JsonObject reply = new JsonObject();
        if (path.length == 3 && path[1].equals("join")) {
            reply = join(path[2]);
        } else if (path.length == 4 && path[1].equals("message")) {
            reply.addProperty("result", relay(path[2], path[3], request.getBody().readUtf8()) ? "SUCCESS" : "INVALID_CLIENT");
        } else if (path.length == 4 && path[1].equals("leave")) {
            leave(path[2], path[3]);
            reply.addProperty("result", "SUCCESS");
        } else {
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setBody(reply.toString());
    }

    private synchronized JsonObject join(String roomId) {
        JsonObject reply = new JsonObject();
        List<Client> clients = rooms.computeIfAbsent(roomId, id -> new ArrayList<>());
        if (clients.size() == 2) {
            reply.addProperty("result", "FULL");
            reply.add("params", new JsonObject());
            return reply;
        }
        Client client = new Client(String.valueOf(clientIds.incrementAndGet()));
        JsonArray messages = new JsonArray();
        if (!clients.isEmpty()) {
            clients.get(0).stored.forEach(messages::add);
            clients.get(0).stored.clear();
        }
        JsonObject params = new JsonObject();
        params.addProperty("is_initiator", clients.isEmpty());
        params.addProperty("client_id", client.id);
        params.addProperty("room_id", roomId);
        params.addProperty("wss_url", url.replaceFirst("^http", "ws") + "/ws");
        params.addProperty("wss_post_url", url);
        params.add("messages", messages);
        clients.add(client);
        reply.addProperty("result", "SUCCESS");
        reply.add("params", params);
        return reply;
    }

    private Client find(String roomId, String clientId, boolean other) {
        for (Client client : rooms.getOrDefault(roomId, new ArrayList<>())) {
            if (client.id.equals(clientId) != other) {
                return client;
            }
        }
        return null;
    }

    /**
     * Hands the message to the other client (now or when it registers), or stores it for a client yet to
     * join. A client that has just left can still say goodbye on its socket.
     */
    private synchronized boolean relay(String roomId, String clientId, String message) {
        Client from = find(roomId, clientId, false);
        Client to = find(roomId, clientId, true);
        if (to != null && to.socket != null) {
            to.socket.send(wrap(message));
        } else if (to != null) {
            to.pending.add(message);
        } else if (from != null) {
            from.stored.add(message);
        }
        return to != null || from != null;
    }

    private synchronized void leave(String roomId, String clientId) {
        List<Client> clients = rooms.get(roomId);
        if (clients != null) {
            clients.remove(find(roomId, clientId, false));
            if (clients.isEmpty()) {
                rooms.remove(roomId);
            }
        }
    }

    private synchronized boolean register(String roomId, String clientId, WebSocket socket) {
        Client client = find(roomId, clientId, false);
        if (client == null) {
            return false;
        }
        client.socket = socket;
        client.pending.forEach(message -> socket.send(wrap(message)));
        client.pending.clear();
        return true;
    }

    private synchronized void unregister(WebSocket socket) {
        for (List<Client> clients : rooms.values()) {
            for (Client client : clients) {
                if (client.socket == socket) {
                    client.socket = null;
                }
            }
        }
    }

    private static String wrap(String message) {
        JsonObject json = new JsonObject();
        json.addProperty("msg", message);
        json.addProperty("error", "");
        return json.toString();
    }

    /** One client's WebSocket: registers it, then relays what it sends. */
    private class Socket extends WebSocketListener {
        private String roomId;
        private String clientId;

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JsonObject in = new JsonParser().parse(text).getAsJsonObject();
            String cmd = in.get("cmd").getAsString();
            boolean known;
            if (cmd.equals("register")) {
                roomId = in.get("roomid").getAsString();
                clientId = in.get("clientid").getAsString();
                known = register(roomId, clientId, webSocket);
            } else {
                known = cmd.equals("send") && relay(roomId, clientId, in.get("msg").getAsString());
            }
            if (!known) {
                JsonObject error = new JsonObject();
                error.addProperty("msg", "");
                error.addProperty("error", "Unknown client or command");
                webSocket.send(error.toString());
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            unregister(webSocket);
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, okhttp3.Response response) {
            unregister(webSocket);
        }
    }
}
