/*
 * connectToRoom runs the join on a single-thread executor and hands the result to the main thread,
 * where onJoined opens the WebSocket, registers, tells the caller and replays the messages stored
 * in the room. The same executor carries the HTTP posts and the final leave, so they go out in
 * that order after the join. Incoming messages and errors reach the caller through onMain, which
 * checks closed when the task runs, so nothing arrives after disconnect.
 */
package apprtc;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/**
 * Client of the room server for a call of two: joins the room over HTTP, exchanges the offer, answer,
 * candidates and bye (the first joiner posts them over HTTP, the second sends them on the WebSocket),
 * and leaves. Requests run one after another; events reach the caller on the main looper.
 */
public class WebSocketRTCClient {

    public interface SignalingEvents {
        void onConnectedToRoom(boolean initiator);

        void onRemoteDescription(SessionDescription sdp);

        void onRemoteIceCandidate(IceCandidate candidate);

        /** The peer hung up. */
        void onChannelClose();

        void onChannelError(String description);
    }

    private final OkHttpClient http = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SignalingEvents events;
    private String roomUrl;
    private String roomId;
    /**
     * Written on the executor thread and read there and on the main thread.
     */
    private volatile String clientId;
    /**
     * Picks the path send takes.
     */
    private boolean initiator;
    /**
     * Null until the join succeeds.
     */
    private WebSocket webSocket;
    /**
     * Main-thread flag; onMain checks it before running any queued event.
     */
    private boolean closed;

    public WebSocketRTCClient(SignalingEvents events) {
        this.events = events;
    }

    public void connectToRoom(String roomUrl, String roomId) {
        this.roomUrl = roomUrl;
        this.roomId = roomId;
        executor.execute(() -> {
            try {
                // A POST with an empty body; anything but FULL or SUCCESS in the reply is reported
                // with its text.
                JSONObject room = new JSONObject(post("/join/" + roomId, ""));
                String result = room.getString("result");
                if (result.equals("FULL")) {
                    error("The room is full.");
                } else if (!result.equals("SUCCESS")) {
                    error("Room response error: " + result);
                } else {
                    JSONObject params = room.getJSONObject("params");
                    boolean isInitiator = params.getBoolean("is_initiator");
                    String wssUrl = params.getString("wss_url");
                    JSONArray messages = params.getJSONArray("messages");
                    // Stored before onJoined is posted, so sends and the leave have it.
                    clientId = params.getString("client_id");
                    onMain(() -> onJoined(isInitiator, wssUrl, messages));
                }
            } catch (IOException | JSONException e) {
                // An HTTP failure, including a non-2xx status from post, or a malformed reply ends
                // up here.
                error("Room server error: " + e.getMessage());
            }
        });
    }

    private void onJoined(boolean isInitiator, String wssUrl, JSONArray messages) {
        initiator = isInitiator;
        webSocket = http.newWebSocket(new Request.Builder().url(wssUrl).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                onMain(() -> {
                    try {
                        JSONObject json = new JSONObject(text);
                        // optString gives an empty string for a missing key, so only a non-empty
                        // error field counts.
                        if (!json.optString("error").isEmpty()) {
                            events.onChannelError("WebSocket error: " + json.getString("error"));
                        } else {
                            // msg holds a JSON object as text, parsed again by onRoomMessage.
                            onRoomMessage(json.getString("msg"));
                        }
                    } catch (JSONException e) {
                        events.onChannelError("WebSocket message error: " + e.getMessage());
                    }
                });
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                error("WebSocket error: " + t.getMessage());
            }
        });
        // Queued by okhttp until the socket opens, so it goes before anything this client sends.
        webSocket.send(json("cmd", "register", "roomid", roomId, "clientid", clientId));
        // Told before the replay, so the peer connection exists when the stored offer and
        // candidates arrive.
        events.onConnectedToRoom(initiator);
        // What the first joiner posted before we came.
        for (int i = 0; i < messages.length() && !closed; i++) {
            onRoomMessage(messages.optString(i));
        }
    }

    private void onRoomMessage(String message) {
        try {
            JSONObject json = new JSONObject(message);
            String type = json.getString("type");
            if (type.equals("candidate")) {
                // id and label carry sdpMid and the m-line index, as sendLocalIceCandidate writes
                // them.
                events.onRemoteIceCandidate(
                        new IceCandidate(json.getString("id"), json.getInt("label"), json.getString("candidate")));
            } else if (type.equals("offer") || type.equals("answer")) {
                events.onRemoteDescription(new SessionDescription(
                        SessionDescription.Type.fromCanonicalForm(type), json.getString("sdp")));
            } else if (type.equals("bye")) {
                events.onChannelClose();
            } else {
                // Any other type is reported as an error.
                events.onChannelError("Unexpected message: " + message);
            }
        } catch (JSONException e) {
            events.onChannelError("Message error: " + e.getMessage());
        }
    }

    public void sendLocalDescription(SessionDescription sdp) {
        send(json("type", sdp.type.canonicalForm(), "sdp", sdp.description));
    }

    public void sendLocalIceCandidate(IceCandidate candidate) {
        try {
            // Built directly since json only takes string values and label is a number.
            send(new JSONObject().put("type", "candidate").put("label", candidate.sdpMLineIndex)
                    .put("id", candidate.sdpMid).put("candidate", candidate.sdp).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void send(String message) {
        // Posts go on the executor, so they wait for the join and keep their order.
        if (initiator) {
            executor.execute(() -> {
                try {
                    post("/message/" + roomId + "/" + clientId, message);
                } catch (IOException e) {
                    error("Room server error: " + e.getMessage());
                }
            });
        } else {
            // The message is nested as text inside a send command.
            webSocket.send(json("cmd", "send", "msg", message));
        }
    }

    /** Tells the peer goodbye, leaves the room and closes the WebSocket; no events come after this. */
    public void disconnect() {
        if (closed) {
            return;
        }
        closed = true;
        if (webSocket != null) {
            // The bye goes over the WebSocket on both sides.
            webSocket.send(json("cmd", "send", "msg", json("type", "bye")));
            // Code 1000 is the WebSocket normal closure.
            webSocket.close(1000, null);
        }
        // Runs after a join still under way, so the slot it took is freed too.
        executor.execute(() -> {
            try {
                // Null if the join never succeeded; nothing to leave then.
                if (clientId != null) {
                    post("/leave/" + roomId + "/" + clientId, "");
                }
            } catch (IOException ignored) {
                // The call is over either way.
            }
        });
        // Already queued tasks, including this leave, still run; no new ones are accepted.
        executor.shutdown();
    }

    private String post(String path, String body) throws IOException {
        Request request = new Request.Builder().url(roomUrl + path).post(RequestBody.create(null, body)).build();
        try (Response response = http.newCall(request).execute()) {
            // A non-2xx status becomes an IOException, reported by callers as a room server error.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // try-with-resources closes the response after its body is read.
            return response.body().string();
        }
    }

    private void error(String description) {
        onMain(() -> events.onChannelError(description));
    }

    private void onMain(Runnable runnable) {
        handler.post(() -> {
            // closed is read when the task runs, so events queued before disconnect are dropped
            // too.
            if (!closed) {
                runnable.run();
            }
        });
    }

    /**
     * Takes keys and values in alternation; every caller passes an even count.
     */
    private static String json(String... pairs) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                json.put(pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
