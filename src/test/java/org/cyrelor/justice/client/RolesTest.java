/*
 * Checks that player roles come from the backend and become badges. The tests either join as a
 * player or feed a player-list packet to RoleFetchMixin, wait for JusticeRolesAPI to cache each
 * role, then call the tab-list and nametag mixin handlers through MixinCall and read back the
 * decorated name. Methods run in name order, so the join test fills the cache first. The two rules
 * tests each fetch their own roles, and the last one switches badge settings off and back on.
 */
package org.cyrelor.justice.client;

import com.mojang.authlib.GameProfile;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.*;
import org.cyrelor.justice.client.mixin.NametagMixin;
import org.cyrelor.justice.client.mixin.RoleFetchMixin;
import org.cyrelor.justice.client.mixin.TabListMixin;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import standin.backend.BackendServer;
import standin.host.Launcher;

import static org.cyrelor.justice.client.CosmeticsTest.await;
import static org.junit.jupiter.api.Assertions.*;

/** Job 45: role badges from the backend stand-in (AdminJay admin, Mod_Kara staff, Alex player). */
@TestMethodOrder(MethodOrderer.MethodName.class)
class RolesTest {
    /**
     * Shared by all three tests: TestHost.backend() starts it on a free port and sets
     * justice.api.url to its base URL.
     */
    static BackendServer server;

    @BeforeAll
    static void start() throws Exception {
        // The backend, and with it justice.api.url, is set up before TestHost.client() starts the
        // client.
        server = TestHost.backend();
        TestHost.client();
    }

    @AfterAll
    static void stop() { server.stop(); }

    /** Joins as TestHost.join does, but as the given player. */
    static void joinAs(String name) {
        // Unlike TestHost.join, which joins a singleplayer world as Steve, this joins in server
        // mode under the given name.
        Launcher.joinWorld(TestHost.client(), "server", "play.example.net", name, 0);
    }

    /**
     * Puts the plain name into a cancellable callback as its initial return value, runs the
     * tab-list handler for a new class_640 with a random UUID, and returns whatever value the
     * handler left there. When no badge is added, the plain name comes back.
     */
    static String tab(String name) throws Exception {
        CallbackInfoReturnable<class_2561> cir = new CallbackInfoReturnable<>("method_1918", true, class_2561.method_30163(name));
        MixinCall.invoke(new TabListMixin(), "justice$addBadgeToTabList", new class_640(new GameProfile(UUID.randomUUID(), name)), cir);
        return cir.getReturnValue().getString();
    }

    /**
     * Unlike the tab list, the nametag handler takes the value as an argument and returns the
     * decorated one directly.
     */
    static String nametag(String name) throws Exception {
        return ((class_2561) MixinCall.invoke(new NametagMixin(), "justice$addBadgeToNametag", class_2561.method_30163(name))).getString();
    }

    @Test
    void job45OwnRoleOnJoinOthersFromThePlayerListBadgesInTabAndNametags() throws Exception {
        joinAs("AdminJay"); // the server's role must win over the local "player" placeholder
        await(() -> "admin".equals(JusticeRolesAPI.getRole("AdminJay")));

        class_2703 packet = new class_2703(List.of(new class_2703.class_2705(new GameProfile(UUID.randomUUID(), "Mod_Kara")),
                new class_2703.class_2705(new GameProfile(UUID.randomUUID(), "Alex"))));
        // Runs the player-list handler as if the packet had arrived, with a non-cancellable
        // callback. The roles reach the cache only afterwards, hence the wait below.
        MixinCall.invoke(new RoleFetchMixin(), "justice$fetchRolesOnPlayerList", packet, new CallbackInfo("method_11113", false));
        await(() -> "staff".equals(JusticeRolesAPI.getRole("Mod_Kara")) && "player".equals(JusticeRolesAPI.getRole("Alex")));

        // Each role maps to a one-letter prefix: admin to [A], player to [J] and staff to [S].
        assertEquals("[A] AdminJay", tab("AdminJay"));
        assertEquals("[J] Alex", tab("Alex"));
        assertEquals("[S] Mod_Kara", nametag("Mod_Kara"));
    }

    /** Makes the cached role of a player older than its five minutes. */
    static void expire(String name) throws Exception {
        Field cache = JusticeRolesAPI.class.getDeclaredField("roleCache");
        cache.setAccessible(true);
        // The entry is null if the name was never fetched, and the next line would then throw, so
        // the role must be fetched first.
        Object entry = ((Map<?, ?>) cache.get(null)).get(name);
        Field stamp = entry.getClass().getDeclaredField("timestamp");
        stamp.setAccessible(true);
        // Back-dates the stamp by 5 * 60 * 1000 + 1000 = 301000 ms, one second past the
        // five-minute lifetime.
        stamp.setLong(entry, System.currentTimeMillis() - 5 * 60 * 1000 - 1000);
    }

    @Test
    void rulesAnExpiredRoleIsAskedAgain() throws Exception {
        // get() blocks until the fetch completes, so the cache entry exists when expire reads it.
        JusticeRolesAPI.fetchRoles(List.of("Mod_Kara")).get();
        expire("Mod_Kara");

        // An expired entry reads as null rather than as the stale role.
        assertNull(JusticeRolesAPI.getRole("Mod_Kara"));
        assertEquals("Mod_Kara", tab("Mod_Kara"), "no badge for an expired role");
        await(() -> "staff".equals(JusticeRolesAPI.getRole("Mod_Kara"))); // the tab list asked again
        assertEquals("[S] Mod_Kara", tab("Mod_Kara"));
    }

    @Test
    void rulesNoBadgeForAnUnknownRoleOrWhenTurnedOff() throws Exception {
        JusticeRolesAPI.fetchRoles(List.of("Nobody", "Mod_Kara")).get();
        // A name the backend does not know is cached as "none", not null, and gets no badge in
        // either place.
        assertEquals("none", JusticeRolesAPI.getRole("Nobody"));
        assertEquals("Nobody", tab("Nobody"));
        assertEquals("Nobody", nametag("Nobody"));

        // Either the two per-place flags or the master enabled flag alone removes the badge, and
        // each is set back to true afterwards.
        Settings.setBool("justice-badges.show-in-tab", false);
        Settings.setBool("justice-badges.show-above-head", false);
        assertEquals("Mod_Kara", tab("Mod_Kara"));
        assertEquals("Mod_Kara", nametag("Mod_Kara"));
        Settings.setBool("justice-badges.show-in-tab", true);
        Settings.setBool("justice-badges.show-above-head", true);
        Settings.setBool("justice-badges.enabled", false);
        assertEquals("Mod_Kara", tab("Mod_Kara"));
        assertEquals("Mod_Kara", nametag("Mod_Kara"));
        Settings.setBool("justice-badges.enabled", true);
    }
}
