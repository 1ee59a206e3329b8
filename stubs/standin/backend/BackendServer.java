/*
 * Stand-in for the mod's cosmetics and roles HTTP backend, for local runs and tests. It serves
 * /api/cosmetics.php?action=... and the texture and preview PNGs the client downloads, using the
 * JDK's HTTP server. Cosmetics and players (name and role) come from a JSON data file; points,
 * owned and equipped cosmetics live in memory only. Every player starts with 0 points, owning
 * nothing and wearing nothing: only grantPoints and grantCosmetic, called by a test, give any.
 *
 * Run: java -cp "$(cat target/classpath.txt):target/classes" standin.backend.BackendServer PORT [DATAFILE]
 * and point the client at it with -Djustice.api.url=http://127.0.0.1:PORT
 *
 * Players are identified by the "username" field (query for GET, JSON body for POST) on the mc-*
 * and by-username actions. The others (mine, equip, unequip, buy) take the bearer token of the
 * Authorization header as the player name, since this stand-in has no accounts. A name no data
 * entry or grant knows is an empty player with role "none".
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Loads the catalog and the named players from the JSON data file, then answers every request
 * through one JDK HTTP context. A path equal to some cosmetic's texture or preview path gets a
 * PNG, /api/cosmetics.php is dispatched on its action parameter, and any other path gets a 404
 * JSON reply. Query and body parsing happen outside the lock, but each read or change of players
 * and cosmetics runs under the server's own monitor, the same monitor the test grant methods take.
 * Failures come back as {ok:false, error} with an HTTP status, and a RuntimeException thrown
 * inside an action becomes a 500.
 */
public final class BackendServer {
    public static final Path DEFAULT_DATA = Path.of("stubs/standin/backend/backend-data.json");
    private static final List<String> SLOTS = List.of("cape", "hat", "wings", "bandana", "aura", "emoji");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A catalog entry, with the same fields the client's CosmeticsAPI.Cosmetic reads. */
    static final class Cosmetic {
        int id;
        String name, slug, type, description, texturePath, previewPath, rarity;
        boolean plusOnly, active;
        Integer price;
    }

    private static final class Player {
        final String name, role;
        int points;
        final Set<Integer> owned = new LinkedHashSet<>();
        final Map<String, Integer> equipped = new LinkedHashMap<>();
        Player(String name, String role) { this.name = name; this.role = role; }
    }

    private record Reply(int status, JsonObject json) {}

    private final Map<Integer, Cosmetic> cosmetics = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>(); // key: lower-case name
    private final Map<String, byte[]> pngs = new HashMap<>();
    private final HttpServer http;

    private BackendServer(int port, Path dataFile) throws IOException {
        load(GSON.fromJson(Files.readString(dataFile), JsonObject.class));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: BackendServer PORT [DATAFILE]");
            System.exit(2);
        }
        Path data = args.length > 1 ? Path.of(args[1]) : DEFAULT_DATA;
        BackendServer server = start(Integer.parseInt(args[0]), data);
        System.out.println("Backend stand-in on " + server.baseUrl() + " (data " + data + ")");
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) with the default data file. */
    public static BackendServer start(int port) throws IOException { return start(port, DEFAULT_DATA); }

    public static BackendServer start(int port, Path dataFile) throws IOException {
        return new BackendServer(port, dataFile);
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); }

    /** Adds n points to a player (created with role "none" if the data does not list it). */
    public synchronized void grantPoints(String name, int n) {
        if (n < 0) throw new IllegalArgumentException("negative points: " + n);
        stored(name).points += n;
    }

    /** Gives a player a cosmetic by id (created with role "none" if the data does not list it). */
    public synchronized void grantCosmetic(String name, int cosmeticId) {
        if (!cosmetics.containsKey(cosmeticId)) throw new IllegalArgumentException("no cosmetic " + cosmeticId);
        stored(name).owned.add(cosmeticId);
    }

    /** The player's current points, for assertions. */
    public synchronized int points(String name) { return find(name).points; }

    private void load(JsonObject data) {
        for (JsonElement el : data.getAsJsonArray("cosmetics")) {
            Cosmetic c = GSON.fromJson(el, Cosmetic.class);
            if (c.name == null || c.slug == null || c.rarity == null || c.texturePath == null
                    || !SLOTS.contains(c.type) || (c.price != null && c.price <= 0)
                    || cosmetics.putIfAbsent(c.id, c) != null) {
                throw new IllegalArgumentException("bad cosmetic entry: " + el);
            }
        }
        for (JsonElement el : data.getAsJsonArray("players")) {
            JsonObject p = el.getAsJsonObject();
            // The data only names players and roles; points and cosmetics are never granted by it.
            if (p.has("points") || p.has("owned") || p.has("equipped") || !p.has("name") || !p.has("role")) {
                throw new IllegalArgumentException("player entries hold only name and role: " + el);
            }
            String name = p.get("name").getAsString();
            players.put(key(name), new Player(name, p.get("role").getAsString()));
        }
    }

    private static String key(String name) { return name.toLowerCase(Locale.ROOT); }

    private Player find(String name) {
        Player p = players.get(key(name));
        return p != null ? p : new Player(name, "none");
    }

    private Player stored(String name) {
        return players.computeIfAbsent(key(name), k -> new Player(name, "none"));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            boolean api = path.equals("/api/cosmetics.php");
            int[] size = api ? null : imageSize(path.substring(1));
            if (size != null) {
                send(ex, 200, "image/png", png(size[0], size[1]));
                return;
            }
            Reply r;
            try {
                r = api ? api(ex) : fail(404, "not found: " + path);
            } catch (RuntimeException e) {
                r = fail(500, String.valueOf(e));
            }
            send(ex, r.status(), "application/json", GSON.toJson(r.json()).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** Size of the image at this path: capes 64x32, other textures and all previews 64x64. */
    private synchronized int[] imageSize(String path) {
        for (Cosmetic c : cosmetics.values()) {
            if (path.equals(c.texturePath)) return new int[]{64, c.type.equals("cape") ? 32 : 64};
            if (path.equals(c.previewPath)) return new int[]{64, 64};
        }
        return null;
    }

    private synchronized byte[] png(int w, int h) {
        return pngs.computeIfAbsent(w + "x" + h, k -> {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Every image is blank and fully transparent, and only its size depends on the
                // path. The bytes are cached per size, so, for example, every cape texture is
                // served from one shared 64x32 array.
                ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB), "png", out);
                return out.toByteArray();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    private Reply api(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery(), true);
        String action = q.getOrDefault("action", "");
        boolean post = ex.getRequestMethod().equalsIgnoreCase("POST");
        JsonObject body = null;
        if (post) {
            try {
                body = GSON.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            } catch (RuntimeException e) {
                return fail(400, "body is not a JSON object");
            }
        }
        if (body == null) body = new JsonObject();
        boolean mutating = List.of("mc-equip", "equip", "mc-unequip", "unequip", "mc-buy", "buy").contains(action);
        if (mutating && !post) return fail(405, action + " needs POST");
        String user = action.startsWith("mc-") || action.equals("by-username")
                ? (post ? string(body, "username") : q.get("username"))
                : bearer(ex);
        boolean needsUser = mutating || List.of("mine", "by-username", "mc-points").contains(action);
        if (needsUser && (user == null || user.isEmpty())) {
            return action.startsWith("mc-") || action.equals("by-username")
                    ? fail(400, "username required") : fail(401, "not signed in");
        }
        synchronized (this) {
            switch (action) {
                case "catalog": return read(cosmeticList(false));
                case "shop": return read(cosmeticList(true));
                case "by-username": case "mine": return read(self(find(user)));
                case "mc-points": {
                    JsonObject o = new JsonObject();
                    o.addProperty("points", find(user).points);
                    return read(o);
                }
                case "mc-equip": case "equip": return equip(find(user), body);
                case "mc-unequip": case "unequip": return unequip(find(user), body);
                case "mc-buy": case "buy": return buy(find(user), body);
                // mc-players gets names each encoded and joined by literal commas; roles gets the
                // whole comma-joined list encoded, so there the commas arrive as %2C.
                case "mc-players": return read(named("players", query(ex.getRequestURI().getRawQuery(), false).get("names"), false));
                case "roles": return read(named("roles", q.get("names"), true));
                default: return fail(400, "unknown action: " + action);
            }
        }
    }

    private JsonObject cosmeticList(boolean shopOnly) {
        JsonArray arr = new JsonArray();
        for (Cosmetic c : cosmetics.values()) {
            if (!shopOnly || (c.active && c.price != null)) arr.add(GSON.toJsonTree(c));
        }
        JsonObject o = new JsonObject();
        o.add("cosmetics", arr);
        return o;
    }

    private JsonObject self(Player p) {
        JsonArray owned = new JsonArray();
        for (int id : p.owned) owned.add(GSON.toJsonTree(cosmetics.get(id)));
        JsonObject equipped = new JsonObject();
        p.equipped.forEach((slot, id) -> equipped.add(slot, GSON.toJsonTree(cosmetics.get(id))));
        JsonObject o = new JsonObject();
        o.add("owned", owned);
        o.add("equipped", equipped);
        return o;
    }

    private Reply equip(Player p, JsonObject body) {
        Integer id = integer(body, "cosmeticId");
        if (id == null) return fail(400, "cosmeticId required");
        Cosmetic c = cosmetics.get(id);
        if (c == null) return fail(404, "unknown cosmetic " + id);
        if (!p.owned.contains(id)) return fail(403, p.name + " does not own cosmetic " + id);
        p.equipped.put(c.type, id);
        return ok();
    }

    private Reply unequip(Player p, JsonObject body) {
        String slot = string(body, "slot");
        if (slot == null || !SLOTS.contains(slot)) return fail(400, "unknown slot: " + slot);
        if (p.equipped.remove(slot) == null) return fail(409, "nothing equipped in " + slot);
        return ok();
    }

    private Reply buy(Player p, JsonObject body) {
        Integer id = integer(body, "cosmeticId");
        if (id == null) return fail(400, "cosmeticId required");
        Cosmetic c = cosmetics.get(id);
        Reply r;
        if (c == null) r = fail(404, "unknown cosmetic " + id);
        else if (!c.active || c.price == null) r = fail(403, "cosmetic " + id + " is not for sale");
        else if (p.owned.contains(id)) r = fail(409, p.name + " already owns cosmetic " + id);
        else if (p.points < c.price) r = fail(402, "not enough points: " + p.points + " < " + c.price);
        else {
            p.points -= c.price;
            p.owned.add(id);
            r = ok();
        }
        // The remaining points are added to failure replies as well as to successful ones, so a
        // 402 reply also reports the balance that was too low.
        r.json().addProperty("pointsRemaining", p.points);
        return r;
    }

    /** {"players": {name: {slot: info}}} or {"roles": {name: role}}, one key per name as asked. */
    private JsonObject named(String field, String names, boolean roles) {
        JsonObject map = new JsonObject();
        if (names != null) {
            for (String part : names.split(",")) {
                String name = roles ? part : URLDecoder.decode(part, StandardCharsets.UTF_8);
                if (name.isEmpty()) continue;
                Player p = find(name);
                if (roles) {
                    map.addProperty(name, p.role);
                    continue;
                }
                JsonObject slots = new JsonObject();
                p.equipped.forEach((slot, id) -> {
                    JsonObject full = GSON.toJsonTree(cosmetics.get(id)).getAsJsonObject(), info = new JsonObject();
                    for (String f : List.of("slug", "name", "type", "texturePath", "rarity")) info.add(f, full.get(f));
                    slots.add(slot, info);
                });
                map.add(name, slots);
            }
        }
        JsonObject o = new JsonObject();
        o.add(field, map);
        return o;
    }

    private static Reply read(JsonObject o) { return new Reply(200, o); }

    private static Reply ok() {
        JsonObject o = new JsonObject();
        o.addProperty("ok", true);
        return new Reply(200, o);
    }

    private static Reply fail(int status, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("ok", false);
        o.addProperty("error", error);
        return new Reply(status, o);
    }

    /** Query parameters; values stay URL-encoded unless decode is set. */
    private static Map<String, String> query(String raw, boolean decode) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            if (decode) v = URLDecoder.decode(v, StandardCharsets.UTF_8);
            q.putIfAbsent(k, v);
        }
        return q;
    }

    private static String bearer(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
    }

    private static String string(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static Integer integer(JsonObject o, String field) {
        JsonElement e = o.get(field);
        if (e == null || !e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) return null;
        double d = e.getAsDouble();
        return d == Math.rint(d) && Math.abs(d) <= Integer.MAX_VALUE ? (int) d : null;
    }
}
