package org.cyrelor.justice.client;

import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import standin.host.Launcher;

import static org.junit.jupiter.api.Assertions.*;

/** Jobs 30 and 31: hitboxes and chunk borders drawn by the AFTER_ENTITIES event. */
class WorldRenderTest {
    /** The line vertices of one outlined box, as the host draws it. */
    private static final int BOX = 24;

    private static <T extends class_1297> T spawn(T e, double x, double y, double z) {
        e.x = x; e.y = y; e.z = z;
        TestHost.client().field_1687.entities.add(e);
        return e;
    }

    private static List<class_287.Vertex> lines() {
        class_287 buf = TestHost.renderWorld().buffers.get(class_1921.method_23594());
        return buf == null ? List.of() : buf.vertices;
    }

    /** Sets a hitbox setting; the tick loop copies dirty settings to the renderer within 20 ticks. */
    private static void hitboxes(String key, Object value) {
        Settings.setRaw("hitboxes." + key, value);
        TestHost.tick(20);
    }

    @Test
    void hitboxesOutlineOtherEntitiesInTheirColour() {
        TestHost.client();
        Settings.setBool("chunk-borders.enabled", false);
        TestHost.join("Boxes");
        spawn(new Launcher.Mob("Zombie"), 3, 64, 0);
        spawn(new class_1542("Item"), 0, 64, 5);
        assertTrue(lines().isEmpty(), "off by default");

        Settings.setString("hitboxes.line-color", "#FFFF0000");
        hitboxes("enabled", true);
        List<class_287.Vertex> v = lines();
        assertEquals(2 * BOX, v.size(), "the zombie and the item, not the local player");
        assertTrue(v.stream().allMatch(p -> p.argb() == 0xFFFF0000));
        // the zombie's box relative to the camera at the player's eye (0, 65.62, 0)
        List<class_287.Vertex> zombie = v.subList(0, BOX);
        assertEquals(2.7, zombie.stream().mapToDouble(class_287.Vertex::x).min().orElseThrow(), 1e-4);
        assertEquals(3.3, zombie.stream().mapToDouble(class_287.Vertex::x).max().orElseThrow(), 1e-4);
        assertEquals(-1.62, zombie.stream().mapToDouble(class_287.Vertex::y).min().orElseThrow(), 1e-4);
        assertEquals(0.18, zombie.stream().mapToDouble(class_287.Vertex::y).max().orElseThrow(), 1e-4);
    }

    @Test
    void hitboxRulesCategoriesDistanceInvisibleAndLookVector() {
        TestHost.client();
        Settings.setBool("chunk-borders.enabled", false);
        TestHost.join("Rules");
        spawn(new Launcher.Mob("Zombie"), 3, 64, 0);
        spawn(new class_1676("Arrow"), 100, 64, 0);
        spawn(new class_1542("Hidden"), 0, 64, 4).invisible = true;
        hitboxes("enabled", true);
        assertEquals(2 * BOX, lines().size(), "invisible entities are not outlined");

        hitboxes("show-mobs", false);
        assertEquals(BOX, lines().size(), "mobs off: only the arrow");
        hitboxes("show-mobs", true);

        hitboxes("max-distance-toggle", true); // 64 blocks by default
        assertEquals(BOX, lines().size(), "the arrow 100 blocks away is beyond the limit");
        hitboxes("max-distance-toggle", false);

        hitboxes("look-vector", true);
        List<class_287.Vertex> v = lines();
        assertEquals(2 * (BOX + 2), v.size());
        // the zombie's look vector: from its eye, 2 blocks along yaw 0 (+Z)
        class_287.Vertex from = v.get(BOX), to = v.get(BOX + 1);
        assertEquals(0.0, from.y(), 1e-4);
        assertEquals(2.0, to.z() - from.z(), 1e-4);
        assertEquals(1.0, to.normal().z, 1e-4); // a line's normal is its direction
        hitboxes("look-vector", false);
        hitboxes("enabled", false);
    }

    @Test
    void chunkBordersDrawTheGridAroundTheCameraChunk() {
        class_310 c = TestHost.client();
        TestHost.join("Chunks");
        c.field_1724.x = 20;
        c.field_1724.y = 90;
        c.field_1724.z = -5;
        assertTrue(lines().isEmpty(), "off by default");

        Settings.setBool("chunk-borders.enabled", true);
        List<class_287.Vertex> v = lines();
        // radius 1 (grid-size): 3 x 3 chunks around chunk (1, -1), four lines each
        assertEquals(9 * 8, v.size());
        assertTrue(v.stream().allMatch(p -> p.argb() == 0xFFFFFF00), "grid-color");
        // world x 0..48 and z -32..16, relative to the eye at (20, 91.62, -5), at the feet (y 90)
        assertEquals(-20, v.stream().mapToDouble(class_287.Vertex::x).min().orElseThrow(), 1e-4);
        assertEquals(28, v.stream().mapToDouble(class_287.Vertex::x).max().orElseThrow(), 1e-4);
        assertEquals(-27, v.stream().mapToDouble(class_287.Vertex::z).min().orElseThrow(), 1e-4);
        assertEquals(21, v.stream().mapToDouble(class_287.Vertex::z).max().orElseThrow(), 1e-4);
        assertTrue(v.stream().allMatch(p -> Math.abs(p.y() + 1.62) < 1e-4));
        // a line's normal is its direction: each square's first two lines run along z, then two along x
        for (int i = 0; i < v.size(); i++) assertEquals(new org.joml.Vector3f(i % 8 < 4 ? 0 : 1, 0, i % 8 < 4 ? 1 : 0), v.get(i).normal());
        Settings.setBool("chunk-borders.enabled", false);
    }
}
