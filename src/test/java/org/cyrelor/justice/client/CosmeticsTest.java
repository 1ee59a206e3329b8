/*
 * Tests the cosmetics screen, equipping, buying, drawing other players' cosmetics and the health
 * indicator against a local backend server. The server is started once and grants the local player
 * 300 points and cosmetic 3. Tests run in method-name order and share the server, the client and
 * the owned list. An earlier test's changes, such as the equip and the 100-point purchase, are
 * what later tests see. Helpers poll until a condition holds, render the screen until its
 * animation settles, pick card names out of the drawn text, and render a player's wearables into
 * buffers kept per render layer.
 */
package org.cyrelor.justice.client;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.*;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import standin.backend.BackendServer;

import static org.junit.jupiter.api.Assertions.*;

/** Jobs 41-44 and 46: cosmetics against the backend stand-in, as Steve (300 points, owns the Top Hat at start). */
@TestMethodOrder(MethodOrderer.MethodName.class)
class CosmeticsTest {
    /**
     * The catalog names in the order the screen is expected to show them. `cards` uses this list
     * only as a filter, so the drawn order is what gets compared.
     */
    static final String[] NAMES = {"Top Hat", "Crimson Cape", "Starfall Cape", "Angel Wings", "Blue Bandana", "Ember Aura", "Smile", "Founder Cape"};
    static final class_591 MODEL = new class_591();
    /**
     * Every renderer gets the same model through this context.
     */
    static final class_3883<class_10055, class_591> CTX = () -> MODEL;
    static final List<class_3887<class_10055, class_591>> WEARABLES =
            List.of(new CosmeticCapeRenderer(CTX), new CosmeticHatRenderer(CTX), new CosmeticWingsRenderer(CTX));
    static BackendServer server;

    @BeforeAll
    static void start() throws Exception {
        server = TestHost.backend();
        server.grantPoints("Steve", 300);
        // Cosmetic 3 is the hat that later checks find in the hat slot.
        server.grantCosmetic("Steve", 3);
        TestHost.client();
        // The client must finish loading cosmetics before the world is joined.
        await(CosmeticsManager::isInitialized);
        TestHost.join("World1");
    }

    @AfterAll
    static void stop() { server.stop(); }

    static void await(BooleanSupplier done) {
        // Polls for up to five seconds and ticks the client between checks, so work queued on the
        // tick can finish. The test fails with "timed out" once the deadline passes.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); ) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            TestHost.tick(1);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Renders the open screen until its opening animation is over; returns the last frame. */
    static class_332 frame() {
        class_332 ctx = null;
        // The loop always runs, so the returned context is never null.
        for (int i = 0; i < 10; i++) ctx = TestHost.renderScreen(0, 0);
        return ctx;
    }

    static List<String> cards(class_332 ctx) {
        // Keeps only texts that are catalog names, in the order they were drawn.
        return TestHost.texts(ctx).stream().filter(List.of(NAMES)::contains).toList();
    }

    static int owned(int id) {
        // Counts owned entries with this id, so it gives 0 before a purchase and 1 after.
        return (int) CosmeticsManager.getOwnedCosmetics().stream().filter(c -> c.id == id).count();
    }

    static class_4597.class_4598 wear(String name) {
        class_4597.class_4598 out = new class_4597.class_4598();
        class_10055 state = new class_10055();
        state.field_53529 = name;
        // Each wearable renderer draws this player into the shared buffers. `out.buffers` then has
        // one entry per render layer that was used.
        for (class_3887<class_10055, class_591> r : WEARABLES) r.method_4199(new class_4587(), out, 0xF000F0, state, 0, 0);
        return out;
    }

    static int vertices(class_4597.class_4598 out, class_1921 layer) {
        class_287 buf = out.buffers.get(layer);
        // A layer that was never drawn counts as zero vertices.
        return buf == null ? 0 : buf.vertices.size();
    }

    @Test
    void job41ScreenShowsCatalogShopOwnedAndPointsPerCategory() {
        TestHost.open(new HubScreen());
        TestHost.renderScreen(0, 0);
        TestHost.click(532, 302); // the hub's Cosmetics button
        assertInstanceOf(CosmeticsScreen.class, TestHost.screen());
        class_332 ctx = frame();
        assertNotNull(TestHost.find(ctx, "300 pts"));
        assertNotNull(TestHost.find(ctx, "1 owned"));
        // Owned cards come first, so the hat leads and the rest follow in catalog order.
        assertEquals(List.of(NAMES), cards(ctx)); // owned first, then the shop, then the rest of the catalog
        List<String> texts = TestHost.texts(ctx);
        assertTrue(texts.containsAll(List.of("100p", "1200p", "800p", "150p", "600p", "50p", "\uD83D\uDD12")), texts.toString());
        // The owned hat shows no price, so its price text is absent.
        assertFalse(texts.contains("250p"), "an owned cosmetic has no price");
        assertFalse(texts.contains("\u2713"), "nothing equipped yet");

        TestHost.click(250, 172); // Capes
        // The category tab filters the cards down to capes, in the same relative order.
        assertEquals(List.of("Crimson Cape", "Starfall Cape", "Founder Cape"), cards(frame()));
        TestHost.click(250, 204); // Hats
        assertEquals(List.of("Top Hat"), cards(frame()));
    }

    @Test
    void job42EquipAndUnequipAnOwnedCosmeticOnTheServer() throws Exception {
        TestHost.open(new CosmeticsScreen());
        frame();
        // Clicking an owned card asks the server to equip it. The wait runs until the client
        // reflects that.
        TestHost.click(377, 171); // first card: the owned Top Hat
        await(() -> CosmeticsManager.hasEquipped("hat"));
        assertEquals(3, CosmeticsAPI.fetchEquipped().get().get("hat").id);
        assertNotNull(TestHost.find(frame(), "\u2713"));

        // A second click on the equipped card unequips it.
        TestHost.click(377, 171);
        await(() -> !CosmeticsManager.hasEquipped("hat"));
        assertFalse(CosmeticsAPI.fetchEquipped().get().containsKey("hat"));
        assertNull(TestHost.find(frame(), "\u2713"));
    }

    @Test
    void job43BuyIsRefusedWhilePointsFallShortAndDoneWhenThereAreEnough() throws Exception {
        TestHost.open(new CosmeticsScreen());
        frame();
        TestHost.click(577, 171); // Starfall Cape, 1200 points
        // The cape costs 1200 and the player has 300, so the dialog warns before anything is sent.
        assertNotNull(TestHost.find(frame(), "Not enough points!"));
        TestHost.click(526, 303); // Buy
        // The pause and the tick give any reply time to arrive. Points stay at 300 and nothing is
        // owned, which shows the purchase was never made.
        Thread.sleep(300);
        TestHost.tick(1);
        assertEquals(0, owned(2));
        assertEquals(300, server.points("Steve"));
        TestHost.click(434, 303); // Cancel

        TestHost.click(477, 171); // Crimson Cape, 100 points
        assertNull(TestHost.find(frame(), "Not enough points!"));
        // A cost of 100 is affordable, so the purchase goes through and 300 drops to 200.
        TestHost.click(526, 303);
        await(() -> owned(1) == 1);
        assertEquals(200, server.points("Steve"));
        class_332 ctx = frame();
        assertNotNull(TestHost.find(ctx, "200 pts"));
        // The hat plus the new cape make two owned.
        assertNotNull(TestHost.find(ctx, "2 owned"));
        assertNull(TestHost.find(ctx, "Buy Cosmetic?"), "the dialog closes after a purchase");
    }

    @Test
    void job44OtherPlayersCosmeticsAreFetchedDownloadedAndDrawn() throws Exception {
        for (int id : new int[]{2, 3, 4}) server.grantCosmetic("Alex", id);
        // Equip requests act for whichever name is set. The finally block switches back, so the
        // following tests still act as the local player.
        CosmeticsAPI.setMcUsername("Alex"); // Alex equips on his own client
        try {
            for (int id : new int[]{2, 3, 4}) assertTrue(CosmeticsAPI.equip(id).get());
        } finally {
            CosmeticsAPI.setMcUsername("Steve");
        }
        class_742 alex = new class_742("Alex");
        List<class_1297> entities = TestHost.client().field_1687.entities;
        entities.add(alex);
        entities.add(new class_742("Mod_Kara")); // two names in one request
        // Two hundred ticks bring on the periodic fetch for nearby players. Both names go out in
        // one request.
        TestHost.tick(200);
        // Five layers are expected: the cape and its glow, the hat, and the wings and their glow.
        await(() -> wear("Alex").buffers.size() == 5);

        class_2960 cape = CosmeticsManager.getPlayerSlotTexture("Alex", "cape");
        class_2960 hat = CosmeticsManager.getPlayerSlotTexture("Alex", "hat");
        class_2960 wings = CosmeticsManager.getPlayerSlotTexture("Alex", "wings");
        class_1044 capeTexture = TestHost.client().method_1531().textures.get(cape);
        // The downloaded cape is registered as an image texture 32 pixels tall.
        assertEquals(32, ((class_1043) capeTexture).method_4525().height);
        assertTrue(TestHost.client().method_1531().textures.keySet().containsAll(List.of(hat, wings)));

        class_4597.class_4598 out = wear("Alex");
        // Twenty-four vertices are six quads and sixteen are four. The glow layers repeat the same
        // geometry.
        assertEquals(24, vertices(out, class_1921.method_23578(cape)));
        assertEquals(24, vertices(out, class_1921.method_23580(cape)), "legendary glow");
        assertEquals(24, vertices(out, class_1921.method_23578(hat)));
        assertEquals(16, vertices(out, class_1921.method_23578(wings)));
        assertEquals(16, vertices(out, class_1921.method_23580(wings)), "epic glow");
        // A player with nothing equipped gets no buffers at all.
        assertTrue(wear("Mod_Kara").buffers.isEmpty());

        entities.remove(alex); // Alex leaves: his cosmetics go at the next refresh
        TestHost.tick(200);
        await(() -> wear("Alex").buffers.isEmpty());
    }

    @Test
    void job46HealthIndicatorDrawsHeartSpritesOverOtherPlayers() {
        Settings.setBool("health-indicators.enabled", true);
        class_742 zed = new class_742("Zed");
        // The player has 13 of 20 health and 3 absorption.
        zed.health = 13;
        zed.absorption = 3;
        TestHost.client().field_1687.entities.add(zed);
        List<float[]> uvs = new ArrayList<>();
        class_287 buf = new class_287("hearts") {
            // Only texture coordinates are recorded, one pair per vertex, so each heart can be
            // matched to its sprite.
            @Override public class_4588 method_22913(float u, float v) { uvs.add(new float[]{u, v}); return this; }
        };
        class_10055 state = new class_10055();
        state.field_53529 = "Zed";
        HealthIndicatorFeatureRenderer renderer = new HealthIndicatorFeatureRenderer(CTX);
        renderer.method_4199(new class_4587(), layer -> buf, 0, state, 0, 0);

        StringBuilder drawn = new StringBuilder();
        for (int q = 0; q < uvs.size(); q += 4) { // a quad's first vertex has (minU, maxV)
            for (HeartType t : HeartType.values()) {
                class_1058 s = TestHost.client().method_52699().method_18667(t.texture);
                // A heart is identified by comparing its first vertex with each sprite's minimum U
                // and maximum V. It is written as the type's first letter, plus "h" for a half.
                if (s.method_4594() == uvs.get(q)[0] && s.method_4575() == uvs.get(q)[1]) drawn.append(t.name().charAt(0)).append(t.name().endsWith("HALF") ? "h " : " ");
            }
        }
        // 13 of 20 health: 6 full and a half red heart, 3 empty; 3 absorption: a full and a half yellow
        assertEquals("E R E R E R E R E R E R E Rh E E E E Y E Yh", drawn.toString().trim());

        uvs.clear();
        zed.invisible = true;
        // The same state is drawn again with the player invisible.
        renderer.method_4199(new class_4587(), layer -> buf, 0, state, 0, 0);
        assertTrue(uvs.isEmpty(), "no hearts over an invisible player");
    }

    /** The periodic self refresh (600 ticks in a world) takes the owned list the server changed meanwhile. */
    @Test
    void rulesSelfRefreshFollowsTheServersOwnedList() {
        // The grant happens on the server alone. Only the 600-tick refresh can bring it to the
        // client.
        server.grantCosmetic("Steve", 8);
        TestHost.tick(600);
        await(() -> owned(8) == 1);
    }
}
