/*
 * Holds the local player's cosmetic state and other players' cosmetics, and turns texture URLs
 * into registered texture identifiers. initialize() fills the catalog, shop, owned, equipped and
 * points fields through CosmeticsAPI futures, and tick() then refreshes self data and nearby
 * players on tick counters once initialization has finished. Renderers call getTexture, directly
 * or through the slot helpers. It returns null until a background download on a four-thread pool
 * has decoded the image and a task run through the client has registered it in textureCache.
 * reset() clears all of it and releases the registered textures.
 */
package org.cyrelor.justice.client;

import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * Central singleton managing all cosmetic state:
 * - Self cosmetics (catalog, owned, equipped)
 * - Other players' cosmetics (loaded in bulk)
 * - Texture caching (downloads PNG, registers as MC dynamic textures)
 */
public final class CosmeticsManager {
    private CosmeticsManager() {}

    // ═══════════════════════ Self State ═══════════════════════
    private static List<CosmeticsAPI.Cosmetic> ownedCosmetics = new ArrayList<>();
    /**
     * Keyed by slot; equip() stores each cosmetic under its type, so a slot key and a cosmetic
     * type must match for hasEquipped and getLocalSlotTexture to find it.
     */
    private static Map<String, CosmeticsAPI.Cosmetic> equippedCosmetics = new LinkedHashMap<>();
    private static List<CosmeticsAPI.Cosmetic> catalog = new ArrayList<>();
    private static List<CosmeticsAPI.Cosmetic> shopCatalog = new ArrayList<>();
    private static int userPoints = 0;
    private static boolean initialized = false;
    /**
     * Set by initialize() and cleared only when its combined future completes, so a second
     * initialize() call while fetches are in flight returns at once instead of starting a
     * duplicate set of requests.
     */
    private static boolean loading = false;

    // ═══════════════════════ Other Players State ═══════════════════════
    private static final Map<String, CosmeticsAPI.PlayerCosmetics> playerCosmetics = new ConcurrentHashMap<>();
    /**
     * Both counters advance only in tick() and only after initialization, and each is reset to
     * zero when it fires.
     */
    private static int playerRefreshCounter = 0;
    private static final int PLAYER_REFRESH_INTERVAL = 200; // ~10 seconds
    private static final int SELF_REFRESH_INTERVAL = 600;   // ~30 seconds
    private static int selfRefreshCounter = 0;

    // ═══════════════════════ Texture Cache ═══════════════════════
    private static final int MAX_TEXTURE_CACHE_SIZE = 256;
    /**
     * Maps a texture URL to the identifier it was registered under; entries appear only after the
     * client-side registration task runs.
     */
    private static final Map<String, class_2960> textureCache = new ConcurrentHashMap<>();
    /** Max player entries to keep; older entries are evicted. */
    private static final int MAX_PLAYER_COSMETICS = 100;
    /**
     * URLs with a download in progress; add() returning false is what stops getTexture from
     * queueing the same URL twice.
     */
    private static final Set<String> downloading = ConcurrentHashMap.newKeySet();
    private static final HttpClient HTTP = HttpClient.newBuilder()
            .connectTimeout(Duration.ofSeconds(8))
            .build();
    /** Fixed pool for texture downloads — never exceeds 4 threads. */
    private static final ExecutorService DOWNLOAD_POOL = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "Justice-Texture-Download");
        // Daemon threads, so idle download workers do not keep the JVM running.
        t.setDaemon(true);
        return t;
    });
    /**
     * Only incremented inside tasks passed to client.execute, giving ids tex_0, tex_1 and so on;
     * reset() does not rewind it, so ids stay unique.
     */
    private static int nextTextureId = 0;

    // ═══════════════════════ Public Accessors ═══════════════════════

    public static List<CosmeticsAPI.Cosmetic> getOwnedCosmetics() { return ownedCosmetics; }
    public static Map<String, CosmeticsAPI.Cosmetic> getEquippedCosmetics() { return equippedCosmetics; }
    public static List<CosmeticsAPI.Cosmetic> getCatalog() { return catalog; }
    public static List<CosmeticsAPI.Cosmetic> getShopCatalog() { return shopCatalog; }
    public static int getUserPoints() { return userPoints; }
    public static boolean isInitialized() { return initialized; }
    public static boolean isLoading() { return loading; }
    public static boolean isAuthenticated() {
        // True once a non-empty name has been stored in CosmeticsAPI, normally by detectMcUsername
        // during initialize().
        return CosmeticsAPI.getMcUsername() != null && !CosmeticsAPI.getMcUsername().isEmpty();
    }

    /** Detect MC username at runtime. Called during initialize(). */
    private static boolean detectMcUsername() {
        try {
            // Any failure while reading the client or its name is logged and treated like a
            // missing name, so initialize() falls back to public data only.
            class_310 client = class_310.method_1551();
            if (client == null || client.method_1548() == null) {
                return false;
            }
            String name = client.method_1548().method_1676();
            if (name != null && !name.isEmpty()) {
                CosmeticsAPI.setMcUsername(name);
                System.out.println("[Justice Cosmetics] Detected MC username: " + name);
                return true;
            }
        } catch (Exception e) {
            System.err.println("[Justice Cosmetics] Could not detect MC username: " + e.getMessage());
        }
        return false;
    }

    /** Get an Identifier for a texture URL, or null if not yet downloaded. Triggers download if needed. */
    public static class_2960 getTexture(String textureUrl) {
        // Callers are expected to poll: the first call for a URL returns null and starts the
        // download, and later calls return the identifier once it is cached.
        if (textureUrl == null || textureUrl.isEmpty()) return null;
        class_2960 cached = textureCache.get(textureUrl);
        if (cached != null) return cached;
        // Trigger download
        if (downloading.add(textureUrl)) {
            downloadTexture(textureUrl);
        }
        return null; // Not ready yet
    }

    /** Get another player's cosmetics by name. */
    public static CosmeticsAPI.PlayerCosmetics getPlayerCosmetics(String name) {
        return playerCosmetics.get(name);
    }

    /** Get texture for another player's cosmetic slot. */
    public static class_2960 getPlayerSlotTexture(String name, String slot) {
        CosmeticsAPI.PlayerCosmetics pc = playerCosmetics.get(name);
        if (pc == null) return null;
        // Returns null when the player has not been fetched, has no entry for that slot, or the
        // texture is still downloading.
        CosmeticsAPI.SlotInfo info = pc.slots.get(slot);
        if (info == null) return null;
        return getTexture(info.getTextureUrl());
    }

    /** Check if self has an equipped cosmetic for a given slot. */
    public static boolean hasEquipped(String slot) {
        return equippedCosmetics.containsKey(slot);
    }

    /** Get texture for self's equipped cosmetic in a slot. */
    public static class_2960 getLocalSlotTexture(String slot) {
        CosmeticsAPI.Cosmetic cos = equippedCosmetics.get(slot);
        if (cos == null) return null;
        return getTexture(cos.getTextureUrl());
    }

    /** Get rarity for self's equipped cosmetic in a slot. Returns null if none. */
    public static String getLocalSlotRarity(String slot) {
        CosmeticsAPI.Cosmetic cos = equippedCosmetics.get(slot);
        return cos != null ? cos.rarity : null;
    }

    /** Get rarity for another player's cosmetic slot. Returns null if none. */
    public static String getPlayerSlotRarity(String name, String slot) {
        CosmeticsAPI.PlayerCosmetics pc = playerCosmetics.get(name);
        if (pc == null) return null;
        CosmeticsAPI.SlotInfo info = pc.slots.get(slot);
        return info != null ? info.rarity : null;
    }

    // ═══════════════════════ Lifecycle ═══════════════════════

    /** Load catalog, shop and (if a username is known) self data. */
    public static void initialize() {
        if (loading) return;
        loading = true;
        // Cleared first so tick() stays idle until the new data has arrived.
        initialized = false;

        boolean hasUsername = detectMcUsername();

        // Each fetch swallows its own failure via exceptionally, so one failed request leaves that
        // field unchanged and never stops the combined future from completing.
        CompletableFuture<Void> catalogFuture = CosmeticsAPI.fetchCatalog().thenAccept(list -> catalog = list)
                .exceptionally(ex -> {
                    System.err.println("[Justice Cosmetics] Catalog fetch failed: " + ex.getMessage());
                    return null;
                });

        CompletableFuture<Void> shopFuture = CosmeticsAPI.fetchShop().thenAccept(list -> shopCatalog = list)
                .exceptionally(ex -> {
                    System.err.println("[Justice Cosmetics] Shop fetch failed: " + ex.getMessage());
                    return null;
                });

        if (hasUsername) {
            CompletableFuture<Void> ownedFuture = CosmeticsAPI.fetchOwned().thenAccept(list -> ownedCosmetics = list)
                    .exceptionally(ex -> {
                        System.err.println("[Justice Cosmetics] Owned fetch failed: " + ex.getMessage());
                        return null;
                    });
            CompletableFuture<Void> equippedFuture = CosmeticsAPI.fetchEquipped().thenAccept(map -> equippedCosmetics = map)
                    .exceptionally(ex -> {
                        System.err.println("[Justice Cosmetics] Equipped fetch failed: " + ex.getMessage());
                        return null;
                    });
            CompletableFuture<Void> pointsFuture = CosmeticsAPI.fetchPoints().thenAccept(pts -> userPoints = pts)
                    .exceptionally(ex -> {
                        System.err.println("[Justice Cosmetics] Points fetch failed: " + ex.getMessage());
                        return null;
                    });

            // Completes after all five fetches settle, successful or not, so initialized becomes
            // true even when every request failed.
            CompletableFuture.allOf(catalogFuture, shopFuture, ownedFuture, equippedFuture, pointsFuture).whenComplete((v, ex) -> {
                loading = false;
                initialized = true;
            });
        } else {
            // No username — still fetch public catalogs
            CompletableFuture.allOf(catalogFuture, shopFuture).whenComplete((v, ex) -> {
                loading = false;
                initialized = true;
            });
        }
    }

    /** Refresh self data (owned + equipped). */
    public static void refreshSelf() {
        // Both fetches replace their fields whole when they succeed; failures are ignored and the
        // previous values stay.
        CosmeticsAPI.fetchOwned().thenAccept(list -> ownedCosmetics = list);
        CosmeticsAPI.fetchEquipped().thenAccept(map -> equippedCosmetics = map);
    }

    /** Equip a cosmetic. */
    public static CompletableFuture<Boolean> equip(CosmeticsAPI.Cosmetic cosmetic) {
        // The local map changes only after the server reports success; a cosmetic of the same type
        // replaces the one already stored.
        return CosmeticsAPI.equip(cosmetic.id).thenApply(ok -> {
            if (ok) {
                equippedCosmetics.put(cosmetic.type, cosmetic);
            }
            return ok;
        });
    }

    /** Purchase a cosmetic. On success, adds to ownedCosmetics and deducts points. */
    public static CompletableFuture<Boolean> buyCosmetic(CosmeticsAPI.Cosmetic cosmetic) {
        // On success the points come from the server's pointsRemaining when present; otherwise the
        // price is subtracted and clamped at zero, e.g. 500 points and price 120 give 380, while
        // 100 points and price 150 give 0.
        return CosmeticsAPI.buyCosmetic(cosmetic.id).thenApply(json -> {
            if (json.has("ok") && json.get("ok").getAsBoolean()) {
                if (json.has("pointsRemaining")) {
                    userPoints = json.get("pointsRemaining").getAsInt();
                } else if (cosmetic.price != null) {
                    userPoints = Math.max(0, userPoints - cosmetic.price.intValue());
                }
                ownedCosmetics.add(cosmetic);
                return true;
            }
            return false;
        });
    }

    /** Unequip a cosmetic slot. */
    public static CompletableFuture<Boolean> unequip(String slot) {
        return CosmeticsAPI.unequip(slot).thenApply(ok -> {
            if (ok) {
                equippedCosmetics.remove(slot);
            }
            return ok;
        });
    }

    /** Called every tick. Handles periodic refresh. */
    public static void tick(class_310 client) {
        // Nothing counts until initialization finishes and both client fields checked here are
        // set, so refreshes never run in a menu state.
        if (!initialized || client.field_1724 == null || client.field_1687 == null) return;

        playerRefreshCounter++;
        selfRefreshCounter++;

        // Periodic self refresh
        if (selfRefreshCounter >= SELF_REFRESH_INTERVAL) {
            selfRefreshCounter = 0;
            refreshSelf();
        }

        // Periodic player cosmetics refresh
        if (playerRefreshCounter >= PLAYER_REFRESH_INTERVAL) {
            playerRefreshCounter = 0;
            refreshNearbyPlayers(client);
        }
    }

    private static void refreshNearbyPlayers(class_310 client) {
        if (client.field_1687 == null || client.field_1724 == null) return;

        Set<String> nearbyNames = new HashSet<>();
        for (class_1657 player : client.field_1687.method_18456()) {
            // The local player is skipped by reference, so self cosmetics come only from the self
            // state, not from playerCosmetics.
            if (player == client.field_1724) continue;
            String name = player.method_5477().getString();
            nearbyNames.add(name);
        }

        // With nobody else present, the map is emptied immediately and no request is sent.
        if (nearbyNames.isEmpty()) {
            playerCosmetics.clear();
            return;
        }

        CosmeticsAPI.fetchPlayers(nearbyNames).thenAccept(data -> {
            // Remove players who left
            playerCosmetics.keySet().retainAll(nearbyNames);
            // Update
            playerCosmetics.putAll(data);
            // Cap total entries
            if (playerCosmetics.size() > MAX_PLAYER_COSMETICS) {
                // Removes keys in the map's iteration order until the size is back at the cap,
                // e.g. 130 entries lose 30.
                Iterator<String> it = playerCosmetics.keySet().iterator();
                while (playerCosmetics.size() > MAX_PLAYER_COSMETICS && it.hasNext()) {
                    it.next();
                    it.remove();
                }
            }
        }).exceptionally(ex -> null);
    }

    // ═══════════════════════ Texture Download ═══════════════════════

    private static void downloadTexture(String url) {
        CompletableFuture.runAsync(() -> {
            try {
                HttpRequest request = HttpRequest.newBuilder()
                        .uri(URI.create(url))
                        .GET()
                        .timeout(Duration.ofSeconds(15))
                        .build();
                // Blocks a pool thread for up to the 8-second connect timeout and the 15-second
                // request timeout.
                HttpResponse<InputStream> response = HTTP.send(request, HttpResponse.BodyHandlers.ofInputStream());
                if (response.statusCode() == 200) {
                    try (InputStream body = response.body()) {
                        // Decoding happens on the download thread; only texture creation and
                        // registration are handed to the client below.
                        class_1011 image = class_1011.method_4309(body);
                        // Register texture on main thread
                        class_310 client = class_310.method_1551();
                        // The queued task runs later, after the finally block has already removed
                        // the URL from downloading.
                        client.execute(() -> {
                            try {
                                // Evict oldest texture if cache is full
                                if (textureCache.size() >= MAX_TEXTURE_CACHE_SIZE) {
                                    // When the cache holds 256 entries, the first entry its
                                    // iterator yields is released and removed before the new one
                                    // is added, keeping the size at 256.
                                    Iterator<Map.Entry<String, class_2960>> it = textureCache.entrySet().iterator();
                                    if (it.hasNext()) {
                                        Map.Entry<String, class_2960> oldest = it.next();
                                        client.method_1531().method_4615(oldest.getValue());
                                        it.remove();
                                    }
                                }
                                class_1043 texture = new class_1043(image);
                                // Registered under a fresh id each time, never under a name
                                // derived from the URL.
                                class_2960 id = class_2960.method_60655("justice", "cosmetic/tex_" + (nextTextureId++));
                                client.method_1531().method_4616(id, texture);
                                // A second download of the same URL may have registered first:
                                // its texture is released, so none is left without an entry.
                                class_2960 previous = textureCache.put(url, id);
                                if (previous != null) client.method_1531().method_4615(previous);
                            } catch (Exception e) {
                                System.err.println("[Justice Cosmetics] Failed to register texture: " + e.getMessage());
                            }
                        });
                    }
                }
            } catch (Exception ignored) {
            } finally {
                // Runs on every outcome, so a failed or non-200 download does not block future
                // retries of the URL.
                downloading.remove(url);
            }
        }, DOWNLOAD_POOL);
    }

    /** Reset all state. Destroys all textures registered with MC's texture manager. */
    public static void reset() {
        // Fresh collections are assigned rather than cleared, so lists or maps returned earlier by
        // the getters keep their old contents.
        ownedCosmetics = new ArrayList<>();
        equippedCosmetics = new LinkedHashMap<>();
        catalog = new ArrayList<>();
        shopCatalog = new ArrayList<>();
        userPoints = 0;
        playerCosmetics.clear();
        initialized = false;
        loading = false;
        playerRefreshCounter = 0;
        selfRefreshCounter = 0;
        // Destroy all registered textures to free GPU memory
        class_310 client = class_310.method_1551();
        // Textures are released only if a client instance exists, but the cache is cleared either
        // way.
        if (client != null) {
            for (class_2960 id : textureCache.values()) {
                client.method_1531().method_4615(id);
            }
        }
        textureCache.clear();
        downloading.clear();
    }
}
