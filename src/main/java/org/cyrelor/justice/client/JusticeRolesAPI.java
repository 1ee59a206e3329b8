package org.cyrelor.justice.client;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;

/**
 * Client-side API for fetching and caching player roles from the server.
 */
public final class JusticeRolesAPI {

    private static final HttpClient HTTP = HttpClient.newBuilder()
            .connectTimeout(Duration.ofSeconds(8)).build();
    private static final Gson GSON = new Gson();

    // Role cache: player name -> role (expires after 5 minutes)
    private static final Map<String, CachedRole> roleCache = new ConcurrentHashMap<>();
    /**
     * Time to live in milliseconds: 5 * 60 * 1000 = 300000. The same interval also limits
     * periodicRefresh.
     */
    private static final long CACHE_TTL = 5 * 60 * 1000;

    // Periodic refresh
    private static long lastPeriodicRefresh = 0;

    /** The name registerLocalPlayer was given: the user of this client. */
    private static volatile String localPlayerName;

    /**
     * The timestamp is set when the entry is built, so putting a new CachedRole for a name
     * restarts its five minutes.
     */
    private static class CachedRole {
        String role;
        long timestamp;

        CachedRole(String role) {
            this.role = role;
            this.timestamp = System.currentTimeMillis();
        }

        boolean isExpired() {
            // The check is strictly greater, so an entry exactly 300000 ms old still counts as
            // live.
            return System.currentTimeMillis() - timestamp > CACHE_TTL;
        }
    }

    private JusticeRolesAPI() {}

    /**
     * Fetch roles for a list of player names.
     */
    public static CompletableFuture<Void> fetchRoles(List<String> playerNames) {
        if (playerNames == null || playerNames.isEmpty()) {
            return CompletableFuture.completedFuture(null);
        }

        // Filter out names already cached and non-expired
        Set<String> toFetch = new LinkedHashSet<>();
        // The LinkedHashSet drops duplicate names and keeps request order. Only names with no
        // entry or an expired one are requested.
        for (String name : playerNames) {
            CachedRole cached = roleCache.get(name);
            if (cached == null || cached.isExpired()) {
                toFetch.add(name);
            }
        }

        if (toFetch.isEmpty()) {
            return CompletableFuture.completedFuture(null);
        }

        // Names are joined before encoding, so the commas are encoded too; for example Ann and Bo
        // become "Ann%2CBo".
        String joined = URLEncoder.encode(String.join(",", toFetch), StandardCharsets.UTF_8);
        String url = CosmeticsAPI.getBaseUrl() + "/api/cosmetics.php?action=roles&names=" + joined;

        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(url))
                .GET()
                .header("Content-Type", "application/json")
                .timeout(Duration.ofSeconds(10))
                .build();

        // Network errors, bad JSON and non-string role values are all swallowed, so the returned
        // future always completes normally. A name the response leaves out stays uncached and is
        // requested again on the next call.
        return HTTP.sendAsync(request, HttpResponse.BodyHandlers.ofString())
                .thenAccept(response -> {
                    try {
                        JsonObject json = GSON.fromJson(response.body(), JsonObject.class);
                        if (json != null && json.has("roles")) {
                            JsonObject roles = json.getAsJsonObject("roles");
                            // Keys come from the response, not from the request, and each one
                            // replaces any existing entry. That includes the local "player" entry
                            // set by registerLocalPlayer.
                            for (String player : roles.keySet()) {
                                String role = roles.get(player).getAsString();
                                roleCache.put(player, new CachedRole(role));
                            }
                        }
                    } catch (Exception e) {
                        // Silent fail
                    }
                })
                .exceptionally(e -> null);
    }

    /**
     * Get the cached role for a player.
     * Returns null if no unexpired role is cached, except "player" for the local player.
     */
    public static String getRole(String playerName) {
        if (playerName == null) return null;
        CachedRole cached = roleCache.get(playerName);
        if (cached == null || cached.isExpired()) {
            return playerName.equals(localPlayerName) ? "player" : null;
        }
        return cached.role;
    }

    /**
     * Get the badge text for a player in the tab list.
     * Returns an empty text when the feature is disabled or no role is known.
     */
    public static class_2561 getBadge(String playerName) {
        // The setting is checked before the cache, so turning badges off hides every badge.
        if (playerName == null || !Settings.getBool("justice-badges.enabled")) {
            return class_2561.method_43473();
        }

        String role = getRole(playerName);
        if (role == null) {
            return class_2561.method_43473();
        }

        class_5250 badge;
        // Any other role string gives an empty badge, though isJusticeUser still returns true for
        // it.
        switch (role) {
            case "admin":
                badge = class_2561.method_43470("[A]").method_10862(class_2583.field_24360
                        .method_10977(class_124.field_1065)
                        .method_10982(true));
                break;
            case "staff":
                badge = class_2561.method_43470("[S]").method_10862(class_2583.field_24360
                        .method_10977(class_124.field_1060)
                        .method_10982(true));
                break;
            case "player":
                badge = class_2561.method_43470("[J]").method_10862(class_2583.field_24360
                        .method_10977(class_124.field_1076));
                break;
            default:
                badge = class_2561.method_43473();
                break;
        }
        return badge;
    }

    /**
     * Check if a player is a known Justice user.
     */
    public static boolean isJusticeUser(String playerName) {
        // This is true for any unexpired cached role, whatever its value.
        return getRole(playerName) != null;
    }

    /**
     * Register a local player as a Justice user and request their role from the server.
     * Use this for the current user since we know they're using the client.
     */
    public static void registerLocalPlayer(String playerName) {
        if (playerName == null || playerName.isEmpty()) return;
        localPlayerName = playerName;
        // Ask the server for the actual role first: fetchRoles skips cached names, so it must run
        // before the placeholder below is cached. Its answer replaces the placeholder.
        fetchRoles(List.of(playerName));
        // Register locally so they always show as Justice User regardless of server
        // Only set if not already cached (respect higher roles from server)
        CachedRole cached = roleCache.get(playerName);
        // An expired entry is not replaced here; getRole still gives "player" for it until the
        // fetch above answers.
        if (cached == null) {
            roleCache.put(playerName, new CachedRole("player"));
        }
    }

    /**
     * Fetch a player's role if it is not cached or has expired.
     */
    public static void ensureFetched(String playerName) {
        if (playerName == null) return;
        CachedRole cached = roleCache.get(playerName);
        if (cached == null || cached.isExpired()) {
            fetchRoles(List.of(playerName));
        }
    }

    /**
     * Periodic refresh — refreshes roles for all currently visible players
     * at most once per cache lifetime.
     */
    public static void periodicRefresh(Set<String> visiblePlayers) {
        long now = System.currentTimeMillis();
        // The timer advances even for a null or empty set, which still uses up the window. Because
        // lastPeriodicRefresh starts at 0, the first call always fetches.
        if (now - lastPeriodicRefresh > CACHE_TTL) {
            lastPeriodicRefresh = now;
            if (visiblePlayers != null && !visiblePlayers.isEmpty()) {
                fetchRoles(new ArrayList<>(visiblePlayers));
            }
        }
    }
}
