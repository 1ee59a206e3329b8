/*
 * Draws a square minimap in the screen's top-right corner from a 128 by 128 image filled gradually
 * from the world blocks around the player. tick rebuilds the image 16 rows per call and restarts
 * the scan from row 0 whenever the player's chunk coordinates change. render creates the texture
 * on first use, uploads the image every frame and draws the border, player arrow, compass letters,
 * entity dots, waypoint markers and coordinates over it. render also caches the zoom and
 * half-width in world blocks that the two dot methods read, so those methods rely on render having
 * set them first. close releases the texture, and the next render builds a fresh one and forces a
 * full rescan.
 */
package org.cyrelor.justice.client;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_638;

public final class MinimapRenderer {

    /**
     * Side length in pixels of the map image; each pixel samples one world column, or columns zoom
     * blocks apart when zoom is above 1.
     */
    private static final int TEX_SIZE = 128;
    /**
     * A full image therefore takes 128 / 16 = 8 scanning calls.
     */
    private static final int ROWS_PER_TICK = 16;

    /**
     * Created lazily by render and cleared by close; image is the pixel buffer of texture that
     * scanSlice writes into and render uploads.
     */
    private static class_1043 texture;
    private static class_2960 textureId;
    private static class_1011 image;

    /**
     * Next image row scanSlice will fill; set back to 0 when a scan finishes or the player changes
     * chunk.
     */
    private static int scanRow = 0;
    /**
     * Start at MIN_VALUE so the very first tick counts as a chunk change.
     */
    private static int lastCX = Integer.MIN_VALUE;
    private static int lastCZ = Integer.MIN_VALUE;
    /**
     * True while rows still need scanning; cleared once the last row is written.
     */
    private static boolean dirty = true;
    /**
     * One reused mutable position, so the scan loop creates no position object per pixel.
     */
    private static final class_2338.class_2339 SCAN_POS = new class_2338.class_2339();

    private MinimapRenderer() {}

    public static void init() {
        // No-op here; texture created at first render when client is ready.
    }

    public static void tick(class_310 client) {
        if (!Settings.getBool("minimap.enabled")) return;
        if (client.field_1687 == null || client.field_1724 == null) return;

        // Shifting right by 4 turns block coordinates into chunk coordinates, e.g. x = 17 gives 1
        // and x = -1 gives -1, so walking inside one chunk does not restart the scan.
        int cx = client.field_1724.method_31477() >> 4;
        int cz = client.field_1724.method_31479() >> 4;
        if (cx != lastCX || cz != lastCZ) {
            lastCX = cx;
            lastCZ = cz;
            dirty = true;
            scanRow = 0;
        }

        // Scanning waits until render has created the image, so nothing is sampled before the
        // first frame.
        if (dirty && image != null) {
            scanSlice(client);
        }
    }

    /**
     * The player's position is read afresh for each slice, so if the player moves within a chunk
     * the slices of one scan can be centred on slightly different spots.
     */
    private static void scanSlice(class_310 client) {
        class_638 world = client.field_1687;
        if (world == null || client.field_1724 == null) return;

        int px = client.field_1724.method_31477();
        int pz = client.field_1724.method_31479();

        float zoom = Settings.getFloat("minimap.map-zoom");
        if (zoom < 1) zoom = 1;
        // Zoom below 1 is raised to 1; halfBlocks is the world distance from centre to edge, e.g.
        // zoom 2 gives 64 * 2 = 128 blocks, so the image spans 256 blocks with 2 blocks per pixel.
        int halfBlocks = (int) (TEX_SIZE / 2f * zoom);

        int seaLevel = world.method_8615();
        // Clamped so the last slice stops at row 128.
        int end = Math.min(scanRow + ROWS_PER_TICK, TEX_SIZE);

        for (int row = scanRow; row < end; row++) {
            int wz = pz - halfBlocks + (int) (row * zoom);
            for (int col = 0; col < TEX_SIZE; col++) {
                int wx = px - halfBlocks + (int) (col * zoom);
                class_2818 chunk = world.method_8398().method_21730(wx >> 4, wz >> 4);
                // Columns whose chunk lookup returns null are painted the background grey instead
                // of being sampled.
                if (chunk == null) {
                    image.method_61941(col, row, 0xFF1A1A1A);
                    continue;
                }
                int topY = world.method_8624(class_2902.class_2903.field_13197, wx, wz);
                // The block one below the returned height is the one whose colour is drawn.
                SCAN_POS.method_10103(wx, topY - 1, wz);
                class_2680 state = world.method_8320(SCAN_POS);
                int rgb = state.method_26205(world, SCAN_POS).field_16011;
                // A zero colour would draw black, so it is replaced by the background grey.
                if (rgb == 0) rgb = 0x1A1A1A;

                // Brightness follows height above sea level: 0.7 at sea level, 1.0 at 40 blocks
                // above, clamped to 0.4 at 40 below and to 1.2 from about 67 above.
                float shade = class_3532.method_15363(0.7f + 0.3f * (topY - seaLevel) / 40f, 0.4f, 1.2f);
                // Shade above 1 can push a channel past 255, e.g. 250 * 1.2 = 300, so each channel
                // is clamped before being packed as opaque ARGB.
                int r = class_3532.method_15340((int) (((rgb >> 16) & 255) * shade), 0, 255);
                int g = class_3532.method_15340((int) (((rgb >> 8) & 255) * shade), 0, 255);
                int b = class_3532.method_15340((int) ((rgb & 255) * shade), 0, 255);
                image.method_61941(col, row, 0xFF000000 | (r << 16) | (g << 8) | b);
            }
        }

        scanRow = end;
        // After the last slice the scan stops until the next chunk change sets dirty again.
        if (scanRow >= TEX_SIZE) {
            scanRow = 0;
            dirty = false;
        }
    }

    public static void render(class_332 ctx, class_310 client) {
        if (client.field_1687 == null || client.field_1724 == null) return;

        // The first frame with a world creates and registers the texture; if its image is null, no
        // scan runs and nothing is uploaded.
        if (texture == null) {
            texture = new class_1043(TEX_SIZE, TEX_SIZE, false);
            textureId = class_2960.method_60655("justice", "minimap_tex");
            client.method_1531().method_4616(textureId, texture);
            image = texture.method_4525();
            // Fill with a dark background until the first scan completes.
            if (image != null) {
                for (int y = 0; y < TEX_SIZE; y++) {
                    for (int x = 0; x < TEX_SIZE; x++) {
                        image.method_61941(x, y, 0xFF1A1A1A);
                    }
                }
            }
            // Forces a full scan into the new image even if the player has not changed chunk.
            dirty = true;
        }
        if (image != null) {
            // Uploads every frame, including a half-scanned image, so the map fills in as slices
            // complete.
            texture.method_4524();
        }

        int size = Settings.getInt("minimap.map-width") * 16;
        // The width setting is in steps of 16 px, e.g. 8 gives 128; any value under 3 gives less
        // than 48 and falls back to 128.
        if (size < 48) size = TEX_SIZE;
        int screenW = client.method_22683().method_4486();
        // The map sits 8 px from the right and top screen edges.
        int mapX = screenW - size - 8;
        int mapY = 8;

        if (Settings.getBool("minimap.border")) {
            int borderCol = ColorConfigHelper.parseArgb(Settings.getString("minimap.border-color"), "#FF333333");
            // A 1 px black outer ring and a 1 px ring in the configured colour; the map drawn next
            // covers their interior.
            ctx.method_25294(mapX - 2, mapY - 2, mapX + size + 2, mapY + size + 2, 0xFF000000);
            ctx.method_25294(mapX - 1, mapY - 1, mapX + size + 1, mapY + size + 1, borderCol);
        }

        // The whole TEX_SIZE source is scaled to size on screen: a size by size region of a texture
        // taken as size by size is all of it.
        ctx.method_25290(class_1921::method_62277, textureId,
                mapX, mapY, 0f, 0f,
                size, size,
                size, size);

        // Re-read and clamped exactly as in scanSlice, so the dot methods use the same scale as
        // the image.
        cachedZoom = Settings.getFloat("minimap.map-zoom");
        if (cachedZoom < 1) cachedZoom = 1;
        cachedHalfWorld = (int) (TEX_SIZE / 2f * cachedZoom);
        // The map's centre on screen, where the player stands.
        int cx = mapX + size / 2;
        int cy = mapY + size / 2;

        // Player arrow
        int markerColor = ColorConfigHelper.parseArgb(Settings.getString("minimap.player-marker-color"), "#FFFFFFFF");
        drawPlayerArrow(ctx, cx, cy, client.field_1724.method_36454(), markerColor);

        // Compass
        if (Settings.getBool("minimap.compass")) {
            int compassColor = ColorConfigHelper.parseArgb(Settings.getString("minimap.compass-color"), "#FFCCCCCC");
            boolean shadow = Settings.getBool("minimap.compass-shadow");
            ctx.method_51433(client.field_1772, "N", cx - 2, mapY + 2, compassColor, shadow);
            ctx.method_51433(client.field_1772, "S", cx - 2, mapY + size - 10, compassColor, shadow);
            ctx.method_51433(client.field_1772, "W", mapX + 2, cy - 4, compassColor, shadow);
            ctx.method_51433(client.field_1772, "E", mapX + size - 8, cy - 4, compassColor, shadow);
        }

        // Entity dots
        float entityOpacity = Settings.getFloat("minimap.entity-marker-opacity");
        // Opacity at or below 0.01 skips entity dots entirely.
        if (entityOpacity > 0.01f) {
            drawEntityDots(ctx, client, mapX, mapY, size, entityOpacity);
        }

        // Waypoints outside map radius -> clamped to edge.
        if (Settings.getBool("minimap.show-distant-waypoints")) {
            drawWaypointDots(ctx, client, mapX, mapY, size);
        }

        // Coordinates
        if (Settings.getBool("minimap.show-coordinates")) {
            // The coordinate line is centred horizontally 4 px below the map.
            String coords = String.format("X:%d Y:%d Z:%d",
                    client.field_1724.method_31477(), client.field_1724.method_31478(), client.field_1724.method_31479());
            int tw = client.field_1772.method_1727(coords);
            ctx.method_51433(client.field_1772, coords, mapX + (size - tw) / 2, mapY + size + 4,
                    0xFFAAAAAA, true);
        }
    }

    private static void drawPlayerArrow(class_332 ctx, int cx, int cy, float yaw, int color) {
        // Approximate a rotated arrow with a tip point and two side points.
        // The map has north (-Z) up, and the game's yaw 0 faces south (+Z), so the arrow is turned
        // half round.
        double rad = Math.toRadians(yaw + 180);
        float sin = (float) Math.sin(rad), cos = (float) Math.cos(rad);
        // At yaw 180 (north) the tip is at (cx, cy - 5) and the side points at (cx - 3, cy + 3) and
        // (cx + 3, cy + 3).
        int tipX = cx + (int) (sin * 5);
        // For example yaw 90 gives sin -1 and cos 0, putting the tip at (cx - 5, cy), to the left
        // on the map.
        int tipY = cy - (int) (cos * 5);
        int leftX = cx + (int) (-cos * 3 - sin * 3);
        int leftY = cy + (int) (-sin * 3 + cos * 3);
        int rightX = cx + (int) (cos * 3 - sin * 3);
        int rightY = cy + (int) (sin * 3 + cos * 3);

        // No triangle primitive; draw a few small filled rects.
        ctx.method_25294(tipX - 1, tipY - 1, tipX + 1, tipY + 1, color);
        ctx.method_25294(leftX, leftY, leftX + 1, leftY + 1, color);
        ctx.method_25294(rightX, rightY, rightX + 1, rightY + 1, color);
        // A red centre pixel marks the player's exact position under the arrow.
        ctx.method_25294(cx, cy, cx + 1, cy + 1, 0xFFFF4444);
    }

    /**
     * Written by render every frame; before the first render they hold zoom 1 and 64 blocks.
     */
    private static float cachedZoom = 1f;
    private static int cachedHalfWorld = TEX_SIZE / 2;

    /**
     * Maps each entity's offset linearly onto the map: with size 128 and halfWorld 64, an entity
     * 32 blocks east lands 32 * 128 / 128 = 32 px right of centre.
     */
    private static void drawEntityDots(class_332 ctx, class_310 client, int mapX, int mapY, int size, float opacity) {
        int halfWorld = cachedHalfWorld;
        int px = client.field_1724.method_31477();
        int pz = client.field_1724.method_31479();
        int alpha = class_3532.method_15340((int) (opacity * 255), 0, 255);
        for (class_1297 e : client.field_1687.method_18112()) {
            if (e == client.field_1724) continue;
            if (e.method_5767()) continue;
            int dx = e.method_31477() - px;
            int dz = e.method_31479() - pz;
            // An offset of exactly halfWorld passes this test but maps to mapX + size, which the
            // pixel check below then drops.
            if (Math.abs(dx) > halfWorld || Math.abs(dz) > halfWorld) continue;
            int dotX = mapX + size / 2 + dx * size / (halfWorld * 2);
            int dotY = mapY + size / 2 + dz * size / (halfWorld * 2);
            if (dotX < mapX || dotX >= mapX + size || dotY < mapY || dotY >= mapY + size) continue;
            int color;
            // The first matching instanceof decides the colour, with alpha in the top byte; an
            // entity matching none of the three gets no dot.
            if (e instanceof class_1657) {
                color = (alpha << 24) | 0x55FF55;
            } else if (e instanceof class_1569) {
                color = (alpha << 24) | 0xFF5555;
            } else if (e instanceof class_1296) {
                color = (alpha << 24) | 0xFFFF55;
            } else {
                continue;
            }
            ctx.method_25294(dotX - 1, dotY - 1, dotX + 1, dotY + 1, color);
        }
    }

    /**
     * Unlike entity dots there is no range filter: every visible waypoint in the current dimension
     * is drawn, and one off the map is pinned just inside the nearest edge without its name.
     */
    private static void drawWaypointDots(class_332 ctx, class_310 client, int mapX, int mapY, int size) {
        int halfWorld = cachedHalfWorld;
        int px = client.field_1724.method_31477();
        int pz = client.field_1724.method_31479();
        String dim = WaypointManager.getCurrentDimension();

        for (WaypointManager.Waypoint wp : WaypointManager.getWaypoints()) {
            if (!dim.equals(wp.dimension)) continue;
            if (!wp.visible) continue;
            int dx = (int) wp.x - px;
            int dz = (int) wp.z - pz;
            int dotX = mapX + size / 2 + dx * size / (halfWorld * 2);
            int dotY = mapY + size / 2 + dz * size / (halfWorld * 2);
            // Edge clamp for out-of-range
            boolean clamped = false;
            // The bounds keep the whole cross inside the map, e.g. a waypoint 500 blocks east with
            // halfWorld 64 and size 128 maps to 500 px right of centre and is pinned at mapX +
            // 125.
            if (dotX < mapX + 2) { dotX = mapX + 2; clamped = true; }
            if (dotX > mapX + size - 3) { dotX = mapX + size - 3; clamped = true; }
            if (dotY < mapY + 2) { dotY = mapY + 2; clamped = true; }
            if (dotY > mapY + size - 3) { dotY = mapY + size - 3; clamped = true; }
            // Waypoint dot
            ctx.method_25294(dotX - 2, dotY, dotX + 2, dotY + 1, wp.color);
            ctx.method_25294(dotX, dotY - 2, dotX + 1, dotY + 2, wp.color);
            if (!clamped) {
                ctx.method_51433(client.field_1772, wp.name, dotX + 3, dotY - 4,
                        0xFFFFFFFF, true);
            }
        }
    }

    /**
     * texture is set to null, so the next render creates, registers and fully rescans a new one.
     */
    public static void close() {
        if (texture != null) {
            texture.close();
            texture = null;
            image = null;
            textureId = null;
        }
    }
}
