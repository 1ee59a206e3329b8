/*
 * Client for a cosmetics HTTP service: fetches the catalog, shop, owned and equipped items, player
 * slot data and points, and performs equip, unequip and buy. Every call is asynchronous and
 * returns a CompletableFuture parsed with Gson. It shares three static values, baseUrl, authToken
 * and mcUsername, which are read each time a request is built, so they must be set before the
 * calls that need them. When mcUsername is non-empty, the username-keyed actions are used;
 * otherwise the token-scoped actions are used. All requests pass through get or post.
 */
package org.cyrelor.justice.client;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

public final class CosmeticsAPI {

    /**
     * The default comes from the justice.api.url system property and, unlike setBaseUrl, has no
     * trailing slash stripped.
     */
    private static String baseUrl = System.getProperty("justice.api.url", "https://api.example");
    /**
     * One shared client for all requests; its 8-second connect timeout is separate from the
     * 10-second per-request timeout set in get and post.
     */
    private static final HttpClient HTTP = HttpClient.newBuilder()
            .connectTimeout(Duration.ofSeconds(8))
            .build();
    private static final Gson GSON = new Gson();

    /**
     * While null, requests are sent without an Authorization header.
     */
    private static String authToken = null;

    private static String mcUsername = null;

    private CosmeticsAPI() {}

    /**
     * Strips one trailing slash, so "a/" becomes "a", because every request path already starts
     * with "/".
     */
    public static void setBaseUrl(String url) { baseUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url; }
    public static void setAuthToken(String token) { authToken = token; }
    public static void setMcUsername(String name) { mcUsername = name; }
    public static String getMcUsername() { return mcUsername; }
    public static String getBaseUrl() { return baseUrl; }

    public static class Cosmetic {
        public int id;
        public String name;
        public String slug;
        public String type;
        public String description;
        public String texturePath;
        public String previewPath;
        public String rarity;
        public boolean plusOnly;
        public boolean active;
        /**
         * Boxed so a price absent from the JSON stays null instead of becoming 0.
         */
        public Integer price; 

        public String getTextureUrl() {
            // Built from baseUrl at call time, so a later setBaseUrl changes the result.
            return baseUrl + "/" + texturePath;
        }

        public String getPreviewUrl() {
            // Falls back to the texture URL when the preview path is null or empty.
            if (previewPath != null && !previewPath.isEmpty()) {
                return baseUrl + "/" + previewPath;
            }
            return getTextureUrl();
        }
    }

    public static class PlayerCosmetics {
        /**
         * Insertion-ordered, so slots keep the order they had in the response.
         */
        public final Map<String, SlotInfo> slots = new LinkedHashMap<>();
    }

    public static class SlotInfo {
        public String slug;
        public String name;
        public String type;
        public String texturePath;
        public String rarity;

        public String getTextureUrl() {
            return baseUrl + "/" + texturePath;
        }
    }

    public static CompletableFuture<List<Cosmetic>> fetchCatalog() {
        return get("/api/cosmetics.php?action=catalog")
                .thenApply(json -> {
                    List<Cosmetic> list = new ArrayList<>();
                    JsonArray arr = json.getAsJsonArray("cosmetics");
                    // A response without a "cosmetics" array yields an empty list, not an error.
                    if (arr != null) {
                        for (JsonElement el : arr) {
                            list.add(GSON.fromJson(el, Cosmetic.class));
                        }
                    }
                    return list;
                });
    }

    /**
     * Shared by fetchOwned and fetchEquipped; each of them triggers its own request through this
     * method.
     */
    public static CompletableFuture<JsonObject> fetchByUsername() {
        if (mcUsername != null && !mcUsername.isEmpty()) {
            return get("/api/cosmetics.php?action=by-username&username="
                    + URLEncoder.encode(mcUsername, StandardCharsets.UTF_8));
        }
        return get("/api/cosmetics.php?action=mine");
    }

    public static CompletableFuture<List<Cosmetic>> fetchOwned() {
        return fetchByUsername().thenApply(json -> {
            List<Cosmetic> list = new ArrayList<>();
            JsonArray arr = json.getAsJsonArray("owned");
            if (arr != null) {
                for (JsonElement el : arr) {
                    list.add(GSON.fromJson(el, Cosmetic.class));
                }
            }
            return list;
        });
    }

    public static CompletableFuture<Map<String, Cosmetic>> fetchEquipped() {
        return fetchByUsername().thenApply(json -> {
            Map<String, Cosmetic> map = new LinkedHashMap<>();
            // Each key of "equipped" is a slot name mapped to the cosmetic in it; a missing object
            // gives an empty map.
            JsonObject eq = json.getAsJsonObject("equipped");
            if (eq != null) {
                for (String slot : eq.keySet()) {
                    map.put(slot, GSON.fromJson(eq.get(slot), Cosmetic.class));
                }
            }
            return map;
        });
    }

    /**
     * Resolves to true only when the response has "ok" set to true; a missing "ok" counts as
     * failure.
     */
    public static CompletableFuture<Boolean> equip(int cosmeticId) {
        JsonObject body = new JsonObject();
        body.addProperty("cosmeticId", cosmeticId);
        if (mcUsername != null && !mcUsername.isEmpty()) {
            body.addProperty("username", mcUsername);
            return post("/api/cosmetics.php?action=mc-equip", body)
                    .thenApply(json -> json.has("ok") && json.get("ok").getAsBoolean());
        }
        return post("/api/cosmetics.php?action=equip", body)
                .thenApply(json -> json.has("ok") && json.get("ok").getAsBoolean());
    }

    /**
     * Same username-or-token routing as equip, keyed by slot name instead of cosmetic id.
     */
    public static CompletableFuture<Boolean> unequip(String slot) {
        JsonObject body = new JsonObject();
        body.addProperty("slot", slot);
        if (mcUsername != null && !mcUsername.isEmpty()) {
            body.addProperty("username", mcUsername);
            return post("/api/cosmetics.php?action=mc-unequip", body)
                    .thenApply(json -> json.has("ok") && json.get("ok").getAsBoolean());
        }
        return post("/api/cosmetics.php?action=unequip", body)
                .thenApply(json -> json.has("ok") && json.get("ok").getAsBoolean());
    }

    public static CompletableFuture<Map<String, PlayerCosmetics>> fetchPlayers(Collection<String> names) {
        // An empty collection completes immediately without a request.
        if (names.isEmpty()) {
            return CompletableFuture.completedFuture(Collections.emptyMap());
        }
        // Each name is encoded before joining, so a comma inside a name becomes %2C and cannot be
        // confused with the separator.
        String joined = names.stream()
                .map(n -> URLEncoder.encode(n, StandardCharsets.UTF_8))
                .collect(Collectors.joining(","));

        return get("/api/cosmetics.php?action=mc-players&names=" + joined)
                .thenApply(json -> {
                    Map<String, PlayerCosmetics> result = new LinkedHashMap<>();
                    JsonObject players = json.getAsJsonObject("players");
                    if (players != null) {
                        for (String name : players.keySet()) {
                            PlayerCosmetics pc = new PlayerCosmetics();
                            JsonObject slots = players.getAsJsonObject(name);
                            // A player whose value is not a slot object still gets an entry, with
                            // no slots.
                            if (slots != null) {
                                for (String slot : slots.keySet()) {
                                    pc.slots.put(slot, GSON.fromJson(slots.get(slot), SlotInfo.class));
                                }
                            }
                            result.put(name, pc);
                        }
                    }
                    return result;
                });
    }

    public static CompletableFuture<List<Cosmetic>> fetchShop() {
        return get("/api/cosmetics.php?action=shop")
                .thenApply(json -> {
                    List<Cosmetic> list = new ArrayList<>();
                    JsonArray arr = json.getAsJsonArray("cosmetics");
                    if (arr != null) {
                        for (JsonElement el : arr) {
                            list.add(GSON.fromJson(el, Cosmetic.class));
                        }
                    }
                    return list;
                });
    }

    public static CompletableFuture<Integer> fetchPoints() {
        // Without a username, no request is made and 0 is returned; a response lacking "points"
        // also gives 0.
        if (mcUsername != null && !mcUsername.isEmpty()) {
            return get("/api/cosmetics.php?action=mc-points&username="
                    + URLEncoder.encode(mcUsername, StandardCharsets.UTF_8))
                    .thenApply(json -> json.has("points") ? json.get("points").getAsInt() : 0);
        }
        return CompletableFuture.completedFuture(0);
    }

    /**
     * Returns the raw response object so the caller can read whatever fields the buy action
     * reports.
     */
    public static CompletableFuture<JsonObject> buyCosmetic(int cosmeticId) {
        JsonObject body = new JsonObject();
        body.addProperty("cosmeticId", cosmeticId);
        if (mcUsername != null && !mcUsername.isEmpty()) {
            body.addProperty("username", mcUsername);
            return post("/api/cosmetics.php?action=mc-buy", body);
        }
        return post("/api/cosmetics.php?action=buy", body);
    }

    /**
     * The Authorization header is added only when a token is set. The body is parsed as a
     * JsonObject whatever the status code, and a parse failure completes the future exceptionally.
     */
    private static CompletableFuture<JsonObject> get(String path) {
        HttpRequest.Builder builder = HttpRequest.newBuilder()
                .uri(URI.create(baseUrl + path))
                .GET()
                .header("Content-Type", "application/json")
                .timeout(Duration.ofSeconds(10));
        if (authToken != null) {
            builder.header("Authorization", "Bearer " + authToken);
        }
        return HTTP.sendAsync(builder.build(), HttpResponse.BodyHandlers.ofString())
                .thenApply(resp -> GSON.fromJson(resp.body(), JsonObject.class));
    }

    /**
     * Serializes the body with Gson and shares get's headers, timeout and response handling.
     */
    private static CompletableFuture<JsonObject> post(String path, JsonObject body) {
        HttpRequest.Builder builder = HttpRequest.newBuilder()
                .uri(URI.create(baseUrl + path))
                .POST(HttpRequest.BodyPublishers.ofString(GSON.toJson(body)))
                .header("Content-Type", "application/json")
                .timeout(Duration.ofSeconds(10));
        if (authToken != null) {
            builder.header("Authorization", "Bearer " + authToken);
        }
        return HTTP.sendAsync(builder.build(), HttpResponse.BodyHandlers.ofString())
                .thenApply(resp -> GSON.fromJson(resp.body(), JsonObject.class));
    }
}
