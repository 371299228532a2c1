// Stand-in for the app's media host (www.media-host.example), which cannot be had here. It serves
// the four form-encoded POST endpoints of apiClient/ApiInterface and the category images, from the
// catalog.json and img/ files beside it. The app's URLs stay as they are: runs and tests route the
// JVM's HTTP through this server with the http.proxyHost and http.proxyPort settings.
package mediahost;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class MediaHostServer {

    /** Rows in one page of every list. */
    public static final int PAGE_SIZE = 5;
    static final String IMAGE_PATH = "/exampleStudio/song/song/ringtone_category_img/";
    static final String TOKEN_ISSUED = "99", NO_MORE_ROWS = "6", BAD_TOKEN = "2";

    private final HttpServer server;
    private final JsonObject catalog;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    public MediaHostServer(int port) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(
                MediaHostServer.class.getResourceAsStream("catalog.json"), StandardCharsets.UTF_8)) {
            catalog = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on a free port and points the JVM's HTTP proxy settings at it. */
    public static MediaHostServer startAsProxy() throws IOException {
        MediaHostServer host = new MediaHostServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(host.server.getAddress().getPort()));
        return host;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith(IMAGE_PATH)) {
            serveImage(exchange, path.substring(IMAGE_PATH.length()));
            return;
        }
        Map<String, String> form = readForm(exchange);
        JsonObject answer;
        switch (path) {
            case "/ring_splash.php":
                answer = splash();
                break;
            case "/ring_list.php":
                answer = wrap("Ringtone_List", ringtones(form, null));
                break;
            case "/ring_cat_list.php":
                answer = wrap("Ringtone_List", ringtones(form, form.get("cat_id")));
                break;
            case "/ring_category.php":
                answer = wrap("Ringtone_Catgory", categories(form));
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        send(exchange, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Issues an auth token for the caller, with the app's ads and version settings. */
    private JsonObject splash() {
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        JsonObject answer = new JsonObject();
        answer.addProperty("error_code", TOKEN_ISSUED);
        answer.addProperty("auth_token", token);
        answer.add("ads_status", single(catalog.get("ads")));
        answer.add("version_status", single(catalog.get("version")));
        return answer;
    }

    /** A page of ringtones, of one category when catId is given, in the order the tag asks for. */
    private JsonObject ringtones(Map<String, String> form, String catId) {
        if (!tokens.contains(form.get("user_auth_token"))) {
            return page(BAD_TOKEN, new ArrayList<>());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement ringtone : catalog.getAsJsonArray("ringtones")) {
            JsonObject row = ringtone.getAsJsonObject().deepCopy();
            if (catId == null || catId.equals(row.get("cat_id").getAsString())) {
                row.addProperty("type", "ringtone_list");
                rows.add(row);
            }
        }
        Comparator<JsonObject> byName = Comparator.comparing(row -> row.get("ringtone_name").getAsString(), String.CASE_INSENSITIVE_ORDER);
        String tag = form.getOrDefault("tag", "");
        if (tag.equals("atoz")) {
            rows.sort(byName);
        } else if (tag.equals("ztoa")) {
            rows.sort(byName.reversed());
        } else {
            rows.sort(Comparator.comparing((JsonObject row) -> row.get("ringtone_date").getAsString()).reversed());
        }
        return pageAt(rows, form);
    }

    /** A page of categories, each with the number of ringtones it holds. */
    private JsonObject categories(Map<String, String> form) {
        if (!tokens.contains(form.get("user_auth_token"))) {
            return page(BAD_TOKEN, new ArrayList<>());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement category : catalog.getAsJsonArray("categories")) {
            JsonObject row = category.getAsJsonObject().deepCopy();
            int count = 0;
            for (JsonElement ringtone : catalog.getAsJsonArray("ringtones")) {
                if (ringtone.getAsJsonObject().get("cat_id").equals(row.get("ringtone_cat_id"))) {
                    count++;
                }
            }
            row.addProperty("sub_count", String.valueOf(count));
            row.addProperty("type", "songCategory");
            rows.add(row);
        }
        return pageAt(rows, form);
    }

    private JsonObject pageAt(List<JsonObject> rows, Map<String, String> form) {
        int offset = Integer.parseInt(form.getOrDefault("data_offset", "0"));
        List<JsonObject> pageRows = offset >= rows.size() ? new ArrayList<>()
                : rows.subList(offset, Math.min(rows.size(), offset + PAGE_SIZE));
        return page(pageRows.isEmpty() ? NO_MORE_ROWS : TOKEN_ISSUED, pageRows);
    }

    private static JsonObject page(String errorCode, List<JsonObject> rows) {
        JsonObject page = new JsonObject();
        page.addProperty("error_code", errorCode);
        page.addProperty("count", String.valueOf(rows.size()));
        JsonArray data = new JsonArray();
        rows.forEach(data::add);
        page.add("data", data);
        return page;
    }

    private static JsonObject wrap(String key, JsonObject inner) {
        JsonObject answer = new JsonObject();
        answer.add(key, single(inner));
        return answer;
    }

    private static JsonArray single(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private void serveImage(HttpExchange exchange, String name) throws IOException {
        InputStream image = name.matches("[\\w.-]+") ? MediaHostServer.class.getResourceAsStream("img/" + name) : null;
        if (image == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        try (InputStream in = image) {
            send(exchange, "image/png", in.readAllBytes());
        }
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
