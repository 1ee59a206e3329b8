/*
 * Draws a flat grid of chunk outlines around the camera after entities render, once init has
 * hooked render into the world render event. Each frame, render checks the setting and world
 * state, finds the camera's chunk, and clamps the grid radius. It shifts the matrix stack so world
 * coordinates are drawn relative to the camera, then has drawChunkBorder emit eight line vertices
 * per chunk. The colour is parsed only when its setting text changes and is kept in static fields
 * between frames.
 */
package org.cyrelor.justice.client;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Matrix4f;

/**
 * Renders chunk borders in the world.
 */
public final class ChunkBorderRenderer {
    private static final int CHUNK_SIZE = 16;
    private static final String DEFAULT_CHUNK_BORDER_COLOR = "#FF00FF00";
    private static int cachedColor = 0xFF00FF00;
    private static String cachedColorStr = "";

    private ChunkBorderRenderer() {
    }

    /**
     * Each call adds another listener, so calling this twice draws the grid twice per frame.
     */
    public static void init() {
        WorldRenderEvents.AFTER_ENTITIES.register(ChunkBorderRenderer::render);
    }

    private static void render(WorldRenderContext context) {
        class_310 client = class_310.method_1551();
        if (!Settings.getBool("chunk-borders.enabled") || client.field_1687 == null || context.matrixStack() == null) {
            return;
        }

        if (client.field_1724 == null || context.consumers() == null) {
            return;
        }

        class_4587 matrixStack = context.matrixStack();
        class_4597 consumers = context.consumers();
        class_4588 buffer = consumers.getBuffer(class_1921.method_23594());

        // Get camera position
        class_1297 camera = client.field_1719;
        if (camera == null) {
            return;
        }
        class_243 cameraPos = camera.method_33571();
        // The grid lies at the camera entity's feet.
        float feetY = (float) camera.method_23318();

        // Get chunk coordinates of the camera
        int chunkX = (int) Math.floor(cameraPos.field_1352) >> 4;
        // Flooring before the shift keeps negative positions in the right chunk: -0.5 floors to -1
        // and -1 >> 4 is -1, while 17.3 gives 1.
        int chunkZ = (int) Math.floor(cameraPos.field_1350) >> 4;
        int gridRadius = Settings.getInt("chunk-borders.grid-size");

        // Non-positive radii fall back to 5 and larger ones stop at 16; radius 5 covers an 11 by
        // 11 block of 121 chunks, or 968 vertices.
        if (gridRadius <= 0) {
            gridRadius = 5;
        }
        if (gridRadius > 16) {
            gridRadius = 16;
        }

        matrixStack.method_22903();
        // Subtracting the camera position puts the camera at the origin; the pop at the end undoes
        // this so later renderers see the stack unchanged.
        matrixStack.method_22904(-cameraPos.field_1352, -cameraPos.field_1351, -cameraPos.field_1350);

        // Cache color only if it changed
        String colorStr = Settings.getString("chunk-borders.grid-color");
        if (!colorStr.equals(cachedColorStr)) {
            cachedColorStr = colorStr;
            cachedColor = parseColor(colorStr);
        }

        // Render chunk grid
        for (int x = chunkX - gridRadius; x <= chunkX + gridRadius; x++) {
            for (int z = chunkZ - gridRadius; z <= chunkZ + gridRadius; z++) {
                drawChunkBorder(buffer, matrixStack, x, z, feetY, cachedColor);
            }
        }

        matrixStack.method_22909();
    }

    private static void drawChunkBorder(class_4588 buffer, class_4587 matrixStack, int chunkX, int chunkZ, float y, int color) {
        // The product is an int before widening, so chunk -2 spans x from -32 to -16.
        float x0 = chunkX * CHUNK_SIZE;
        float x1 = x0 + CHUNK_SIZE;
        float z0 = chunkZ * CHUNK_SIZE;
        float z1 = z0 + CHUNK_SIZE;
        // All lines lie flat at y, the feet of the camera entity.

        class_4587.class_4665 pose = matrixStack.method_23760();
        Matrix4f posMatrix = pose.method_23761();

        // Vertices go in pairs: two lines along z (at x0 and x1), then two along x (at z0 and z1).
        // Neighbouring chunks draw their shared edges again. The normal of a line vertex is the
        // line's direction.
        buffer.method_22918(posMatrix, x0, y, z0).method_39415(color).method_22914(0, 0, 1);
        buffer.method_22918(posMatrix, x0, y, z1).method_39415(color).method_22914(0, 0, 1);
        buffer.method_22918(posMatrix, x1, y, z0).method_39415(color).method_22914(0, 0, 1);
        buffer.method_22918(posMatrix, x1, y, z1).method_39415(color).method_22914(0, 0, 1);

        buffer.method_22918(posMatrix, x0, y, z0).method_39415(color).method_22914(1, 0, 0);
        buffer.method_22918(posMatrix, x1, y, z0).method_39415(color).method_22914(1, 0, 0);
        buffer.method_22918(posMatrix, x0, y, z1).method_39415(color).method_22914(1, 0, 0);
        buffer.method_22918(posMatrix, x1, y, z1).method_39415(color).method_22914(1, 0, 0);
    }

    private static int parseColor(String colorStr) {
        try {
            if (colorStr == null || colorStr.isEmpty())
                return parseColor(DEFAULT_CHUNK_BORDER_COLOR);
            if (colorStr.startsWith("#")) {
                // Parsing as a long lets eight digits with a high alpha fit: FF00FF00 becomes
                // 4278255360, and the cast keeps its 32 bits as the ARGB int. Six digits give
                // alpha 0, and non-hex text falls back to the default, whose parse succeeds, so
                // the recursion ends.
                return (int) Long.parseLong(colorStr.substring(1), 16);
            }
            return (int) Long.parseLong(colorStr, 16);
        } catch (Exception e) {
            return parseColor(DEFAULT_CHUNK_BORDER_COLOR);
        }
    }
}
