/*
 * Draws wireframe boxes as pairs of vertices into a line-style vertex consumer, and does nothing
 * when the block-outline setting is off. A block position is first wrapped in a box. Every box
 * then goes through the same twelve-edge routine, which sends each edge through drawLine with one
 * pose matrix taken from the top of the given stack.
 */
package org.cyrelor.justice.client;

import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

import org.joml.Matrix4f;

/**
 * Helper for drawing block outlines and hitboxes.
 */
public final class BlockOutlineHelper {
    private BlockOutlineHelper() {
    }

    /**
     * Draw a block outline at the given position.
     */
    public static void drawBlockOutline(class_4588 vertexConsumer, class_4587 matrices, class_2338 pos, int color, float lineWidth) {
        // The setting check lives in drawBoxOutline, so this path is gated by it too.
        class_238 box = new class_238(pos);
        drawBoxOutline(vertexConsumer, matrices, box, color, lineWidth);
    }

    /**
     * Draw a box outline (wireframe) for the given bounding box.
     */
    public static void drawBoxOutline(class_4588 vertexConsumer, class_4587 matrices, class_238 box, int color, float lineWidth) {
        if (!Settings.getBool("block-outline.enabled")) {
            return;
        }

        // Read once per box, so any transform the caller wants applied must already be on the
        // stack before this call.
        Matrix4f posMatrix = matrices.method_23760().method_23761();
        
        // Draw 12 edges of the box
        drawLine(vertexConsumer, posMatrix, box.field_1323, box.field_1322, box.field_1321, box.field_1320, box.field_1322, box.field_1321, color);
        drawLine(vertexConsumer, posMatrix, box.field_1320, box.field_1322, box.field_1321, box.field_1320, box.field_1325, box.field_1321, color);
        drawLine(vertexConsumer, posMatrix, box.field_1320, box.field_1325, box.field_1321, box.field_1323, box.field_1325, box.field_1321, color);
        drawLine(vertexConsumer, posMatrix, box.field_1323, box.field_1325, box.field_1321, box.field_1323, box.field_1322, box.field_1321, color);
        drawLine(vertexConsumer, posMatrix, box.field_1323, box.field_1322, box.field_1324, box.field_1320, box.field_1322, box.field_1324, color);
        drawLine(vertexConsumer, posMatrix, box.field_1320, box.field_1322, box.field_1324, box.field_1320, box.field_1325, box.field_1324, color);
        drawLine(vertexConsumer, posMatrix, box.field_1320, box.field_1325, box.field_1324, box.field_1323, box.field_1325, box.field_1324, color);
        drawLine(vertexConsumer, posMatrix, box.field_1323, box.field_1325, box.field_1324, box.field_1323, box.field_1322, box.field_1324, color);
        drawLine(vertexConsumer, posMatrix, box.field_1323, box.field_1322, box.field_1321, box.field_1323, box.field_1322, box.field_1324, color);
        drawLine(vertexConsumer, posMatrix, box.field_1320, box.field_1322, box.field_1321, box.field_1320, box.field_1322, box.field_1324, color);
        drawLine(vertexConsumer, posMatrix, box.field_1320, box.field_1325, box.field_1321, box.field_1320, box.field_1325, box.field_1324, color);
        drawLine(vertexConsumer, posMatrix, box.field_1323, box.field_1325, box.field_1321, box.field_1323, box.field_1325, box.field_1324, color);
    }

    private static void drawLine(class_4588 vertexConsumer, Matrix4f posMatrix, double x1, double y1, double z1, double x2, double y2, double z2, int color) {
        // Each call adds exactly two vertices, start then end, so a box adds 24 and edges stay
        // paired as long as nothing else writes between them; coordinates are narrowed from double
        // to float.
        vertexConsumer.method_22918(posMatrix, (float) x1, (float) y1, (float) z1)
                .method_39415(color)
                .method_22914(0, 1, 0); // normal
        vertexConsumer.method_22918(posMatrix, (float) x2, (float) y2, (float) z2)
                .method_39415(color)
                .method_22914(0, 1, 0); // normal
    }

    private static int parseColor(String colorStr) {
        try {
            if (colorStr == null || colorStr.isEmpty()) return 0xFFFFFFFF;
            if (colorStr.startsWith("#")) {
                return (int) Long.parseLong(colorStr.substring(1), 16);
            }
            return (int) Long.parseLong(colorStr, 16);
        } catch (Exception e) {
            return 0xFFFFFFFF; // default white
        }
    }
}
