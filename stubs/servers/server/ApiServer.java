// Stand-in for the app's API server (its backend can't be had here): a small working replacement on a
// loopback port. The form field "data" holds the request JSON encrypted as apprtc.api.Converter does
// (AES/CBC/NoPadding, zero padding, hex, key and IV the shared key); replies are encrypted the same way.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class ApiServer extends Dispatcher {

    /** A searching user who has not asked again for this long is no longer waiting. */
    public static final long WAIT_LAPSE_MS = 2000;

    private final MockWebServer server = new MockWebServer();
    private final byte[] key;
    /** The ad settings handed out with each session (vAF, vAS, aId, aB, aI, aN, aR, fId, fB, fI, fN). */
    public final JsonObject ads = new JsonObject();
    /** When set, the session request answers returnCode 2 with this update notice (vT, vD, vB, vU). */
    public JsonObject update;
    /** When set, every request is refused with HTTP 503 and this message. */
    public String maintenance;

    private final Set<String> tokens = new HashSet<>();
    private final Map<String, String> users = new HashMap<>();
    private final Map<String, JsonObject> waiting = new LinkedHashMap<>();
    private final Map<String, JsonObject> matched = new HashMap<>();
    private String openRoom;

    public ApiServer(String sharedKey) throws IOException {
        key = sharedKey.getBytes(StandardCharsets.UTF_8);
        ads.addProperty("vAF", "A");
        ads.addProperty("vAS", 10);
        ads.addProperty("aId", true);
        ads.addProperty("aB", "admob-banner");
        ads.addProperty("aI", "admob-interstitial");
        ads.addProperty("aN", "admob-native");
        ads.addProperty("aR", "admob-reward");
        ads.addProperty("fId", true);
        ads.addProperty("fB", "fb-banner");
        ads.addProperty("fI", "fb-interstitial");
        ads.addProperty("fN", "fb-native");
        server.setDispatcher(this);
        server.start(InetAddress.getLoopbackAddress(), 0);
    }

    /** The base address the app's Client posts to. */
    public String url() {
        return server.url("/random-live-video-call/api/V1/").toString();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if (maintenance != null) {
            return error(503, maintenance);
        }
        String data = null;
        for (String pair : request.getBody().readUtf8().split("&")) {
            if (pair.startsWith("data=")) {
                data = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
            }
        }
        JsonObject reply;
        try {
            JsonObject in = new JsonParser().parse(new String(crypt(Cipher.DECRYPT_MODE, hexToBytes(data)),
                    StandardCharsets.UTF_8).replaceAll("\u0000+$", "")).getAsJsonObject();
            reply = answer(in);
        } catch (Exception e) {
            reply = null;
        }
        if (reply == null) {
            return error(400, "Bad request");
        }
        byte[] text = reply.toString().getBytes(StandardCharsets.UTF_8);
        byte[] padded = new byte[(text.length / 16 + 1) * 16];
        System.arraycopy(text, 0, padded, 0, text.length);
        try {
            return new MockResponse().setBody(bytesToHex(crypt(Cipher.ENCRYPT_MODE, padded)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static MockResponse error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        return new MockResponse().setResponseCode(code).setBody(error.toString());
    }

    private synchronized JsonObject answer(JsonObject in) {
        String model = in.get("model").getAsString();
        if (model.equals("getDetails")) {
            String androidId = in.get("androidId").getAsString();
            if (androidId.isEmpty()) {
                return reply(0, "Device not recognised", new JsonObject());
            }
            if (update != null) {
                return reply(2, "Update required", update);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.add(token);
            users.putIfAbsent(androidId, "U" + (users.size() + 1));
            JsonObject data = ads.deepCopy();
            data.addProperty("access", token);
            data.addProperty("uId", users.get(androidId));
            return reply(1, "Success", data);
        }
        if (!model.equals("userConnection") && !model.equals("getRoomId")) {
            return null;
        }
        if (!in.has("access") || !tokens.contains(in.get("access").getAsString())) {
            return reply(0, "Session expired, please restart the app", new JsonObject());
        }
        if (model.equals("getRoomId")) {
            JsonObject data = new JsonObject();
            if (openRoom == null) {
                openRoom = UUID.randomUUID().toString().substring(0, 8);
                data.addProperty("vcUniqueId", openRoom);
            } else {
                data.addProperty("vcUniqueId", openRoom);
                openRoom = null;
            }
            return reply(1, "Success", data);
        }
        return pair(in);
    }

    /** Pairs two searching users; their MQTT topic is both androidIds joined by "/". */
    private JsonObject pair(JsonObject in) {
        String androidId = in.get("androidId").getAsString();
        JsonObject found = matched.remove(androidId);
        if (found != null) {
            return reply(1, "Success", found);
        }
        long now = System.currentTimeMillis();
        for (Iterator<JsonObject> it = waiting.values().iterator(); it.hasNext(); ) {
            if (now - it.next().get("since").getAsLong() > WAIT_LAPSE_MS) {
                it.remove();
            }
        }
        for (String other : waiting.keySet()) {
            if (!other.equals(androidId)) {
                JsonObject partner = waiting.remove(other);
                String topic = other + "/" + androidId;
                matched.put(other, partner(in, topic));
                return reply(1, "Success", partner(partner, topic));
            }
        }
        JsonObject entry = in.deepCopy();
        entry.addProperty("since", now);
        waiting.put(androidId, entry);
        return reply(2, "Searching", new JsonObject());
    }

    private static JsonObject partner(JsonObject user, String topic) {
        JsonObject data = new JsonObject();
        for (String field : new String[]{"androidId", "uName", "uGender", "uCountry"}) {
            data.add(field, user.get(field));
        }
        data.addProperty("uniqueId", topic);
        return data;
    }

    private static JsonObject reply(int returnCode, String message, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("returnCode", returnCode);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }

    private byte[] crypt(int mode, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return cipher.doFinal(input);
    }

    private static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
