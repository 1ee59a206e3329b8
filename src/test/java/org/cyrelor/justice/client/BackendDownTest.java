/*
 * Checks that the client keeps working when its backend cannot be reached. It points the API at a
 * local port with nothing listening, starts the client and joins a world, then lets the periodic
 * fetches run. After that, the local player still has the "player" role, other players get no role
 * and no cosmetics, and the cosmetics screen shows zero points, nothing available and an empty
 * list.
 */
package org.cyrelor.justice.client;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.TimeUnit;
import net.minecraft.class_332;
import net.minecraft.class_742;
import org.junit.jupiter.api.Test;

import static org.cyrelor.justice.client.CosmeticsTest.await;
import static org.junit.jupiter.api.Assertions.*;

/** Jobs 41, 44 and 45 with the backend unreachable: no crash, an empty state, the local player's placeholder role. */
class BackendDownTest {

    @Test
    void serverDownGivesAnEmptyStateAndThePlaceholderRole() throws Exception {
        // Port 0 makes the system pick a free port. The socket closes when the try block ends,
        // before the client starts, so the URL names a port where nothing is listening.
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("justice.api.url", "http://127.0.0.1:" + free.getLocalPort());
        }
        TestHost.client();
        await(CosmeticsManager::isInitialized);
        TestHost.join("World1");
        TestHost.client().field_1687.entities.add(new class_742("Alex"));
        // Two hundred ten ticks give the periodic refreshes time to run and fail against the dead
        // port.
        TestHost.tick(210);

        assertEquals("player", JusticeRolesAPI.getRole("Steve"));
        RolesTest.expire("Steve"); // and it stays after five minutes with no answer
        assertEquals("player", JusticeRolesAPI.getRole("Steve"));
        // Waits at most five seconds, so a hung request fails the test instead of blocking it.
        JusticeRolesAPI.fetchRoles(List.of("Alex")).get(5, TimeUnit.SECONDS);
        assertNull(JusticeRolesAPI.getRole("Alex"));
        assertNull(CosmeticsManager.getPlayerCosmetics("Alex"));

        TestHost.open(new CosmeticsScreen());
        class_332 ctx = CosmeticsTest.frame();
        assertNotNull(TestHost.find(ctx, "0 pts"));
        assertNotNull(TestHost.find(ctx, "0 available"));
        assertNotNull(TestHost.find(ctx, "No cosmetics found"));
    }
}
