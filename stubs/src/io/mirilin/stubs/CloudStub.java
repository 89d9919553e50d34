package io.mirilin.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Ecogenie cloud: a small HTTP+JSON server (JDK httpserver only) that serves the
 * endpoints the app's cloud client calls. Its state starts from a seed file (gateways, accessories
 * with their dashboard info, control logs, dealers, the services store, the devices' events, the
 * home feed's posts), keeps what it is sent and
 * answers from that state. Errors are {"status", "code", "message"} with a 4xx HTTP status.
 *
 * <p>Run: {@code java stubs/src/io/mirilin/stubs/CloudStub.java [port] [seed]} (port 8090 and
 * stubs/cloud-seed.json by default); tests call {@link #start(int, Path)} with port 0.
 */
public final class CloudStub {
    /** Control logs per page of {@code v1/accessories/{uuid}/control-logs}. */
    static final int PAGE_SIZE = 20;

    private final HttpServer server;
    private final Map<String, Object> state;

    private CloudStub(HttpServer server, Map<String, Object> state) {
        this.server = server;
        this.state = state;
    }

    /** Starts a server on {@code port} (0: a free one) with the state read from {@code seed}. */
    @SuppressWarnings("unchecked")
    public static CloudStub start(int port, Path seed) throws IOException {
        Map<String, Object> state = (Map<String, Object>) Json.parse(Files.readString(seed));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        CloudStub stub = new CloudStub(server, state);
        server.createContext("/", stub::handle);
        server.start();
        return stub;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Path seed = Path.of(args.length > 1 ? args[1] : "stubs/cloud-seed.json");
        CloudStub stub = start(port, seed);
        System.out.println("Ecogenie cloud stub on " + stub.baseUrl());
    }

    /** The base URL to give the app's cloud client. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        Object answer;
        try {
            synchronized (state) {
                answer = route(method, path, query, body.length == 0 ? null : Json.parse(new String(body, StandardCharsets.UTF_8)));
            }
        } catch (RuntimeException e) {
            answer = new Error(400, 400, 400, "bad request: " + e.getMessage());
        }
        int status = 200;
        if (answer instanceof Error) {
            Error error = (Error) answer;
            status = error.http;
            answer = Map.of("status", error.status, "code", error.code, "message", error.message);
        }
        byte[] out = answer == null ? new byte[0] : Json.write(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** The answer to a request: a JSON value, null for no body, or an {@link Error}. */
    @SuppressWarnings("unchecked")
    private Object route(String method, String[] path, Map<String, String> query, Object body) {
        String route = method + " " + String.join("/", path);
        if (route.equals("GET v1/gateways")) {
            return Map.of("gateways", list("gateways"));
        }
        if (route.equals("GET v1/dealers")) {
            List<Object> gateways = new ArrayList<>();
            for (Map<String, Object> gateway : list("gateways")) {
                Map<String, Object> entry = new LinkedHashMap<>(gateway);
                entry.put("gatewayUuid", gateway.get("uuid"));
                gateways.add(entry);
            }
            return Map.of("gateways", gateways);
        }
        if (route.equals("GET v2/store/services")) {
            return list("services");
        }
        if (route.equals("GET v2/store/services/status")) {
            List<Object> statuses = new ArrayList<>();
            for (Map<String, Object> service : list("services")) {
                statuses.add(Map.of("uuid", service.get("uuid"), "status", service.get("status")));
            }
            return statuses;
        }
        if (route.equals("GET v1/events/latest")) {
            return latestEvents();
        }
        if (route.equals("GET v2/posts")) {
            return list("posts");
        }
        if (path.length == 4 && route.startsWith("GET v2/store/services/")) {
            Map<String, Object> service = find("services", "uuid", path[3]);
            return service == null ? notFound("service") : service;
        }
        if (path.length == 4 && route.startsWith("GET v1/gateways/") && path[3].equals("accessories")) {
            if (find("gateways", "uuid", path[2]) == null) return notFound("gateway");
            List<Object> accessories = new ArrayList<>();
            for (Map<String, Object> accessory : list("accessories")) {
                if (path[2].equals(accessory.get("hostUuid"))) accessories.add(accessory);
            }
            return accessories;
        }
        if (path.length == 3 && route.startsWith("GET v1/gateways/")) {
            Map<String, Object> gateway = find("gateways", "uuid", path[2]);
            return gateway == null ? notFound("gateway") : gateway;
        }
        if (path.length == 4 && route.startsWith("PUT v1/gateways/") && path[3].equals("wifi")) {
            Map<String, Object> gateway = find("gateways", "uuid", path[2]);
            if (gateway == null) return notFound("gateway");
            Map<String, Object> network = (Map<String, Object>) body;
            if (network == null || network.get("ssid") == null) return new Error(400, 400, 40003, "no network");
            gateway.put("wifiSsid", network.get("ssid"));
            return null;
        }
        if (path.length == 4 && route.startsWith("PUT v1/gateways/") && path[3].equals("dealer")) {
            Map<String, Object> gateway = find("gateways", "uuid", path[2]);
            Map<String, Object> dealer = find("dealers", "dealerId", query.get("dealerId"));
            if (gateway == null) return notFound("gateway");
            if (dealer == null) return new Error(400, 400, 40001, "no such dealer");
            gateway.put("dealerId", dealer.get("dealerId"));
            gateway.put("dealerName", dealer.get("dealerName"));
            gateway.put("dealerRegisteredAt", Instant.now().toString());
            return null;
        }
        if (path.length >= 3 && path[0].equals("v1") && path[1].equals("accessories")) {
            Map<String, Object> accessory = find("accessories", "uuid", path[2]);
            if (accessory == null) return notFound("accessory");
            Map<String, Object> dashboard = (Map<String, Object>) accessory.get("dashboard");
            String action = method + " " + (path.length == 4 ? path[3] : "");
            switch (action) {
                case "GET ":
                    return accessory;
                case "DELETE ":
                    list("accessories").remove(accessory);
                    return null;
                case "GET dashboard":
                    return dashboard;
                case "POST control":
                    return control(path[2], dashboard, (Map<String, Object>) body);
                case "GET control-logs":
                    return controlLogs(path[2], query);
                default:
                    break;
            }
        }
        if (path.length == 5 && route.startsWith("POST v2/store/services/") && path[4].equals("activate")) {
            Map<String, Object> service = find("services", "uuid", path[3]);
            if (service == null) return notFound("service");
            service.put("status", "ENABLED");
            return null;
        }
        return notFound("resource");
    }

    /** Applies a control command to the device's dashboard info, as its new report, and logs it; an offline device refuses. */
    @SuppressWarnings("unchecked")
    private Object control(String uuid, Map<String, Object> dashboard, Map<String, Object> config) {
        if ("OFFLINE".equals(dashboard.get("onlineStatus"))) {
            return new Error(400, 1403, 1403, "gateway offline");
        }
        if (config == null || config.isEmpty()) {
            return new Error(400, 400, 40002, "empty command");
        }
        Map<String, Object> info = (Map<String, Object>) dashboard.computeIfAbsent("info", key -> new LinkedHashMap<>());
        for (Map.Entry<String, Object> entry : config.entrySet()) {
            info.put(entry.getKey(), entry.getValue());
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("deviceUuid", uuid);
            log.put("type", "app");
            log.put("time", System.currentTimeMillis());
            log.put("scope", entry.getKey());
            log.put("value", String.valueOf(entry.getValue()));
            list("controlLogs").add(log);
        }
        info.put("generatedAt", System.currentTimeMillis());
        return null;
    }

    /** The newest event of each device, newest first, with the model of the accessory it came from. */
    private Object latestEvents() {
        List<Map<String, Object>> events = new ArrayList<>(list("events"));
        events.sort((a, b) -> Long.compare(((Number) b.get("time")).longValue(), ((Number) a.get("time")).longValue()));
        Map<Object, Map<String, Object>> newest = new LinkedHashMap<>();
        for (Map<String, Object> event : events) {
            Map<String, Object> entry = new LinkedHashMap<>(event);
            Map<String, Object> accessory = find("accessories", "uuid", (String) event.get("deviceUuid"));
            if (accessory != null) entry.put("model", accessory.get("model"));
            newest.putIfAbsent(event.get("deviceUuid"), entry);
        }
        return new ArrayList<>(newest.values());
    }

    /** The device's logs within [from, to], newest first, a page at a time; {@code next} is the next page's offset. */
    private Object controlLogs(String uuid, Map<String, String> query) {
        long from = Long.parseLong(query.getOrDefault("from", "0"));
        long to = Long.parseLong(query.getOrDefault("to", String.valueOf(Long.MAX_VALUE)));
        int offset = Integer.parseInt(query.getOrDefault("next", "0"));
        List<Map<String, Object>> logs = new ArrayList<>();
        for (Map<String, Object> log : list("controlLogs")) {
            long time = ((Number) log.get("time")).longValue();
            if (uuid.equals(log.get("deviceUuid")) && time >= from && time <= to) {
                Map<String, Object> entry = new LinkedHashMap<>(log);
                entry.remove("deviceUuid");
                logs.add(entry);
            }
        }
        logs.sort((a, b) -> Long.compare(((Number) b.get("time")).longValue(), ((Number) a.get("time")).longValue()));
        int end = Math.min(logs.size(), offset + PAGE_SIZE);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("controlLogs", logs.subList(Math.min(offset, end), end));
        page.put("next", end < logs.size() ? String.valueOf(end) : null);
        return page;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) state.computeIfAbsent(name, key -> new ArrayList<>());
    }

    private Map<String, Object> find(String name, String key, String value) {
        for (Map<String, Object> item : list(name)) {
            if (item.get(key) != null && item.get(key).equals(value)) return item;
        }
        return null;
    }

    private static Error notFound(String what) {
        return new Error(404, 404, 404, "no such " + what);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /** An error answer: the HTTP status, the status and code the body names, and its message. */
    private static final class Error {
        final int http;
        final int status;
        final int code;
        final String message;

        Error(int http, int status, int code, String message) {
            this.http = http;
            this.status = status;
            this.code = code;
            this.message = message;
        }
    }

    /** Just enough JSON: objects become LinkedHashMaps, arrays ArrayLists, whole numbers Longs. */
    static final class Json {
        private final String text;
        private int at;

        private Json(String text) {
            this.text = text;
        }

        static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.space();
            if (json.at != text.length()) throw new IllegalArgumentException("trailing text at " + json.at);
            return value;
        }

        private void space() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) at++;
        }

        private Object value() {
            space();
            char c = text.charAt(at);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                at++;
                space();
                if (text.charAt(at) == '}') { at++; return map; }
                do {
                    space();
                    String key = string();
                    space();
                    expect(':');
                    map.put(key, value());
                    space();
                } while (text.charAt(at++) == ',');
                if (text.charAt(at - 1) != '}') throw new IllegalArgumentException("expected } at " + at);
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                at++;
                space();
                if (text.charAt(at) == ']') { at++; return list; }
                do {
                    list.add(value());
                    space();
                } while (text.charAt(at++) == ',');
                if (text.charAt(at - 1) != ']') throw new IllegalArgumentException("expected ] at " + at);
                return list;
            }
            if (c == '"') return string();
            for (String word : new String[] {"true", "false", "null"}) {
                if (text.startsWith(word, at)) {
                    at += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = at;
            while (at < text.length() && "+-.eE0123456789".indexOf(text.charAt(at)) >= 0) at++;
            String number = text.substring(start, at);
            if (number.isEmpty()) throw new IllegalArgumentException("unexpected " + c + " at " + start);
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
        }

        private void expect(char c) {
            if (text.charAt(at++) != c) throw new IllegalArgumentException("expected " + c + " at " + (at - 1));
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            char c;
            while ((c = text.charAt(at++)) != '"') {
                if (c == '\\') {
                    c = text.charAt(at++);
                    switch (c) {
                        case 'n': out.append('\n'); break;
                        case 't': out.append('\t'); break;
                        case 'r': out.append('\r'); break;
                        case 'b': out.append('\b'); break;
                        case 'f': out.append('\f'); break;
                        case 'u': out.append((char) Integer.parseInt(text.substring(at, at + 4), 16)); at += 4; break;
                        default: out.append(c);
                    }
                } else {
                    out.append(c);
                }
            }
            return out.toString();
        }

        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(value, out);
            return out.toString();
        }

        private static void write(Object value, StringBuilder out) {
            if (value instanceof Map) {
                out.append('{');
                String sep = "";
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    out.append(sep);
                    write(String.valueOf(entry.getKey()), out);
                    out.append(':');
                    write(entry.getValue(), out);
                    sep = ",";
                }
                out.append('}');
            } else if (value instanceof List) {
                out.append('[');
                String sep = "";
                for (Object item : (List<?>) value) {
                    out.append(sep);
                    write(item, out);
                    sep = ",";
                }
                out.append(']');
            } else if (value instanceof String) {
                out.append('"');
                for (char c : ((String) value).toCharArray()) {
                    if (c == '"' || c == '\\') out.append('\\').append(c);
                    else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                    else out.append(c);
                }
                out.append('"');
            } else {
                out.append(value);
            }
        }
    }
}
