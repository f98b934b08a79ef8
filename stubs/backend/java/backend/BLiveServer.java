// Stand-in for the BLive token service (POST vrm/api/auth/token/blive) and its room server (WebSocket JSON-RPC),
// which can't be had here: a small loopback server (OkHttp MockWebServer) keeping rooms in memory — users and
// their sigs, tokens issued, who is logged in with which role, and mix-transcode tasks. It answers loginReq,
// heartbeat, switchRole, startMixTranscode and stopMixTranscode, pushes streamAdded (with the mix's RTMP address,
// made from this server's address and the task id) / streamRemoved to the room when a mix task starts / stops,
// and conflictLogin to the older session when a user logs in twice.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class BLiveServer {
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> sigs = new HashMap<>();          // userId -> sig
    private final Map<String, String> tokens = new HashMap<>();        // token -> userId
    private final Map<String, Session> sessions = new HashMap<>();     // userId -> logged-in session
    private final Map<String, String> tasks = new HashMap<>();         // taskId -> roomId

    private static class Session {
        final WebSocket socket;
        final String roomId;
        int roleType;
        Session(WebSocket socket, String roomId, int roleType) { this.socket = socket; this.roomId = roomId; this.roleType = roleType; }
    }

    public BLiveServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/rs")) {
                    return new MockResponse().withWebSocketUpgrade(new RoomSocket());
                }
                if ("POST".equals(request.getMethod()) && request.getPath().equals("/vrm/api/auth/token/blive")) {
                    return token(JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject());
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
    }

    /** The base URL (ends in /) of the token service. */
    public String hostUrl() { return server.url("/").toString(); }

    public void shutdown() throws IOException { server.shutdown(); }

    /** A user allowed into rooms with this sig. */
    public synchronized void addUser(String userId, String sig) { sigs.put(userId, sig); }

    /** The role a logged-in user has now, or null. */
    public synchronized Integer roleOf(String userId) {
        Session s = sessions.get(userId);
        return s == null ? null : s.roleType;
    }

    private synchronized MockResponse token(JsonObject body) {
        JsonObject reply = new JsonObject();
        String userId = body.has("user_id") ? body.get("user_id").getAsString() : null;
        String sig = body.has("sig") ? body.get("sig").getAsString() : null;
        if (userId == null || sig == null || !sig.equals(sigs.get(userId))) {
            reply.addProperty("code", 401);
            reply.addProperty("msg", "invalid sig");
        } else {
            String token = UUID.randomUUID().toString();
            tokens.put(token, userId);
            JsonObject agent = new JsonObject();
            agent.addProperty("url", server.url("/rs").toString().replaceFirst("^http", "ws"));
            JsonArray agents = new JsonArray();
            agents.add(agent);
            JsonObject services = new JsonObject();
            services.add("agents", agents);
            JsonObject data = new JsonObject();
            data.addProperty("bt", token);
            data.add("services", services);
            reply.addProperty("code", 0);
            reply.add("data", data);
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(reply.toString());
    }

    private class RoomSocket extends WebSocketListener {
        private String userId;

        @Override
        public void onMessage(WebSocket socket, String text) {
            JsonObject req = JsonParser.parseString(text).getAsJsonObject();
            JsonObject params = req.has("params") ? req.getAsJsonObject("params") : new JsonObject();
            JsonObject result = new JsonObject();
            List<Map.Entry<WebSocket, String>> pushes = new ArrayList<>();
            synchronized (BLiveServer.this) {
                switch (req.get("method").getAsString()) {
                    case "loginReq": {
                        String user = tokens.get(params.get("token").getAsString());
                        if (user == null || !user.equals(params.get("userId").getAsString())) {
                            result.addProperty("code", 1);
                            break;
                        }
                        Session old = sessions.get(user);
                        if (old != null && old.socket != socket) {
                            JsonObject push = new JsonObject();
                            push.addProperty("method", "conflictLogin");
                            pushes.add(new HashMap.SimpleEntry<>(old.socket, push.toString()));
                        }
                        userId = user;
                        sessions.put(user, new Session(socket, params.get("roomId").getAsString(), params.get("roleType").getAsInt()));
                        result.addProperty("code", 0);
                        break;
                    }
                    case "heartbeat":
                        result.add("timestamp", params.get("timestamp"));
                        break;
                    case "switchRole": {
                        Session s = userId == null ? null : sessions.get(userId);
                        if (s == null || s.socket != socket) {
                            result.addProperty("code", 1);
                            break;
                        }
                        s.roleType = params.get("roleType").getAsInt();
                        result.addProperty("code", 0);
                        result.addProperty("roleType", s.roleType);
                        break;
                    }
                    case "startMixTranscode": {
                        String taskId = params.get("taskId").getAsString();
                        if (taskId.isEmpty()) taskId = UUID.randomUUID().toString();
                        String roomId = params.get("roomId").getAsString();
                        tasks.put(taskId, roomId);
                        result.addProperty("taskId", taskId);
                        JsonObject stream = new JsonObject();
                        stream.addProperty("taskId", taskId);
                        JsonArray list = new JsonArray();
                        list.add(taskId);
                        stream.add("streamList", list);
                        JsonObject cdn = new JsonObject();
                        cdn.addProperty("rtmpUrl", server.url("/live/" + taskId).toString().replaceFirst("^http", "rtmp"));
                        JsonArray cdnList = new JsonArray();
                        cdnList.add(cdn);
                        JsonObject resolution = new JsonObject();
                        resolution.add("resolution", params.getAsJsonObject("layouts").get("resolution"));
                        resolution.add("cdnList", cdnList);
                        JsonArray resolutions = new JsonArray();
                        resolutions.add(resolution);
                        stream.add("streamResolutionList", resolutions);
                        pushToRoom(roomId, "streamAdded", stream, pushes);
                        break;
                    }
                    case "stopMixTranscode": {
                        String taskId = params.get("taskId").getAsString();
                        String roomId = tasks.remove(taskId);
                        result.addProperty("taskId", taskId);
                        if (roomId != null) {
                            JsonObject stream = new JsonObject();
                            stream.addProperty("taskId", taskId);
                            pushToRoom(roomId, "streamRemoved", stream, pushes);
                        }
                        break;
                    }
                    default:
                        result.addProperty("code", 404);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("id", req.get("id"));
            reply.add("result", result);
            socket.send(reply.toString());
            for (Map.Entry<WebSocket, String> push : pushes) push.getKey().send(push.getValue());
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
            drop(socket);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            drop(socket);
        }

        private void drop(WebSocket socket) {
            synchronized (BLiveServer.this) {
                Session s = userId == null ? null : sessions.get(userId);
                if (s != null && s.socket == socket) sessions.remove(userId);
            }
        }
    }

    private void pushToRoom(String roomId, String method, JsonElement result, List<Map.Entry<WebSocket, String>> pushes) {
        JsonObject push = new JsonObject();
        push.addProperty("method", method);
        push.add("result", result);
        for (Session s : sessions.values()) {
            if (s.roomId.equals(roomId)) pushes.add(new HashMap.SimpleEntry<>(s.socket, push.toString()));
        }
    }
}
