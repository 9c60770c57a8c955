// Stand-in for the app's servers (they can't be had): one HTTP server on this machine that answers
// every host the app names (stubs/hosts points them at 127.0.0.1), computing each reply from the
// request and from in-memory data seeded by stubs/server/data.json and the area files in stubs/server/data/.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public final class StubServer {
    /** A request as the handlers see it: host without port, path, and the query and form values. */
    public static final class Request {
        public final String host;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final byte[] body;
        /** Set by a handler whose reply is binary (each char one byte), e.g. "image/png". */
        public String replyType;
        /** The request's headers (first value of each, names lower case); a handler may set status and reply headers. */
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, String> replyHeaders = new HashMap<>();
        public int status = 200;

        Request(String host, String path, byte[] body) {
            this.host = host;
            this.path = path;
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    public interface Handler {
        /** The reply body (JSON text as a rule); null answers 404. */
        String handle(Request request) throws Exception;
    }

    private static StubServer running;

    /** The data, seeded from data.json; handlers change it as requests come in. */
    public final JsonObject data;
    private final Map<String, Handler> routes = new HashMap<>();
    /** The pattern routes in their order: {host, path pattern, handler}. */
    private final List<Object[]> patterns = new ArrayList<>();
    private final HttpServer[] servers;

    private StubServer(JsonObject data, int... ports) throws IOException {
        this.data = data;
        servers = new HttpServer[ports.length];
        for (int i = 0; i < ports.length; i++) {
            servers[i] = HttpServer.create(new InetSocketAddress("127.0.0.1", ports[i]), 50);
            servers[i].createContext("/", this::serve);
            servers[i].setExecutor(Executors.newCachedThreadPool());
        }
        StartApi.register(this);
        HomeApi.register(this);
        NoticeApi.register(this);
        FeedbackApi.register(this);
        LifeApi.register(this);
        AccountApi.register(this);
        ClickApi.register(this);
        ImageApi.register(this);
        BusDataApi.register(this);
        FullImageApi.register(this);
        RealTimeApi.register(this);
        LocationApi.register(this);
        EventApi.register(this);
        AddressApi.register(this);
        WalletApi.register(this);
        TaskApi.register(this);
        LetterApi.register(this);
        ListingApi.register(this);
        CustomBusApi.register(this);
        SnatchApi.register(this);
        ReportApi.register(this);
        CircleApi.register(this);
        AdApi.register(this);
        WifiServiceApi.register(this);
        PortalApi.register(this);
        FreewanApi.register(this);
        TransitApi.register(this);
        MallApi.register(this);
        StreetViewApi.register(this);
        NewsApi.register(this);
        TvApi.register(this);
        AmapApi.register(this);
        MineApi.register(this);
    }

    /** Starts the server once per JVM on the ports the app's URLs name, and returns it. */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            File file = new File(System.getProperty("stubserver.data", "stubs/server/data.json"));
            JsonObject data = JsonParser.parseString(Files.readString(file.toPath())).getAsJsonObject();
            File[] areas = new File(file.getParentFile(), "data").listFiles((dir, name) -> name.endsWith(".json"));
            for (File area : areas == null ? new File[0] : areas) { // one more file of sections per area
                JsonParser.parseString(Files.readString(area.toPath())).getAsJsonObject().entrySet()
                        .forEach(section -> data.add(section.getKey(), section.getValue()));
            }
            running = new StubServer(data, 80, 51083);
            for (HttpServer server : running.servers) {
                server.start();
            }
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stub server listening on 127.0.0.1:80");
    }

    /** Answers path on host (a host of "*" answers that path on every host). */
    public void route(String host, String path, Handler handler) {
        routes.put(host + path, handler);
    }

    /**
     * Answers the paths on host (or on every host for "*") that match the pattern and that no
     * exact route names; the handler looks its record up per request, and its null passes the
     * request on to the next pattern route.
     */
    public void route(String host, Pattern path, Handler handler) {
        patterns.add(new Object[] {host, path, handler});
    }

    private String answer(String host, String path, Request request) throws Exception {
        Handler handler = routes.containsKey(host + path) ? routes.get(host + path) : routes.get("*" + path);
        if (handler != null) {
            return handler.handle(request);
        }
        for (Object[] pattern : patterns) {
            String reply = (pattern[0].equals(host) || pattern[0].equals("*")) && ((Pattern) pattern[1]).matcher(path).matches()
                    ? ((Handler) pattern[2]).handle(request) : null;
            if (reply != null) {
                return reply;
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        Request request = new Request(host, path, body);
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        exchange.getRequestHeaders().forEach((name, values) -> request.headers.put(name.toLowerCase(), values.get(0)));
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), request.params);
        }
        String reply;
        int status;
        try {
            reply = answer(host, path, request);
            status = request.status;
        } catch (Exception e) {
            reply = "{\"message\":{\"code\":\"-1\",\"text\":\"" + e.getClass().getSimpleName() + "\"}}";
            status = 500;
        }
        if (reply == null) {
            reply = "";
            status = 404;
        }
        byte[] out = reply.getBytes(request.replyType != null ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", request.replyType != null ? request.replyType
                : (reply.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
        request.replyHeaders.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
