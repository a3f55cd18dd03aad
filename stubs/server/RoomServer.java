/*
 * Stand-in for the app's server, which can't be had: it pairs callers into rooms at
 * /api/UpdateRoomDataToDb and serves the ad config from stubs/server/ads_config.json at the path
 * of SplashActivity's config address. Loopback only. Run: java -cp target/classes server.RoomServer PORT
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.UUID;

public class RoomServer {
    private String waitingCaller;
    private String waitingRoom;

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("RoomServer on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts a server on 127.0.0.1 at the port (0: any free one). */
    public static HttpServer start(int port) throws IOException {
        RoomServer rooms = new RoomServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/UpdateRoomDataToDb", exchange -> {
            String androidid = queryParameter(exchange, "androidid");
            String reply = androidid == null || androidid.isEmpty() ? "{\"success\":false}"
                    : "{\"success\":true,\"roomid\":\"" + rooms.roomFor(androidid) + "\"}";
            send(exchange, reply.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/cric/Randomcall_Ads_Super.php",
                exchange -> send(exchange, Files.readAllBytes(Paths.get("stubs/server/ads_config.json"))));
        server.start();
        return server;
    }

    /**
     * A caller gets the room that another caller waits in, which then stops waiting; otherwise it
     * waits in a new room, and gets that same room while it waits.
     */
    synchronized String roomFor(String caller) {
        if (waitingCaller != null && !waitingCaller.equals(caller)) {
            String room = waitingRoom;
            waitingCaller = null;
            waitingRoom = null;
            return room;
        }
        if (waitingCaller == null) {
            waitingCaller = caller;
            waitingRoom = UUID.randomUUID().toString().substring(0, 8);
        }
        return waitingRoom;
    }

    private static String queryParameter(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
