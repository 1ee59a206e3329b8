/*
 * Draws a wrapped strip of heart sprites for the player whose name equals the render state's name.
 * It skips the local player, players for which method_5756 on the local player is true, and any
 * case where the world or the local player is missing. method_4199 reads three health values from
 * the matched player and rounds them up into counts of two-point hearts. It then walks the heart
 * slots in order, drawing an empty sprite in each slot and overlaying red, yellow or nothing.
 * drawHeart writes each sprite as one quad into a single buffer whose layer comes from the empty
 * sprite's atlas texture.
 */
package org.cyrelor.justice.client;

import net.minecraft.class_10055;
import net.minecraft.class_1058;
import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_742;
import net.minecraft.class_8658;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class HealthIndicatorFeatureRenderer extends class_3887<class_10055, class_591> {

    /**
     * Side length of each heart quad, in the space scaled by PIXEL_SCALE.
     */
    private static final float HEART_SIZE = 9.0f;

    /**
     * With this scale a 9-unit heart spans 0.225 units of the space before scaling; it is negated
     * on X and Y below.
     */
    private static final float PIXEL_SCALE = 0.025f;

    /**
     * Slot index 10, the eleventh heart, is the first to wrap onto row 1.
     */
    private static final int HEARTS_PER_ROW = 10;

    /** Every vertex uses it in place of the light argument passed to method_4199. */
    private static final int MAX_LIGHT = 0xF000F0;

    public HealthIndicatorFeatureRenderer(class_3883<class_10055, class_591> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers,
                            int light, class_10055 state,
                            float limbAngle, float limbDistance) {
        // The toggle is checked first so nothing else is looked up while the feature is off.
        if (!Settings.getBool("health-indicators.enabled")) return;

        class_310 mc = class_310.method_1551();
        // Without a world and a local player there is nothing to match the state's name against.
        if (mc.field_1687 == null || mc.field_1724 == null) return;

        String stateName = state.field_53529;
        if (stateName == null) return;

        // No indicator is drawn over the local player's own model.
        if (stateName.equals(mc.field_1724.method_5477().getString())) return;

        // The state carries only a name, so the live player is found by a linear scan; if names
        // repeat, the first match wins.
        class_742 player = null;
        for (class_742 p : mc.field_1687.method_18456()) {
            if (stateName.equals(p.method_5477().getString())) {
                player = p;
                break;
            }
        }
        if (player == null) return;

        // Players for which method_5756 returns true for the local player get no hearts.
        if (player.method_5756(mc.field_1724)) return;

        // Each value is rounded up before halving, e.g. 7.3 becomes 8.
        int healthRed = class_3532.method_15386(player.method_6032());
        int maxHealth = class_3532.method_15386(player.method_6063());
        int healthYellow = class_3532.method_15386(player.method_6067());

        // At two points per heart, healthRed 7 gives heartsRed 4 with lastRedHalf true, so the
        // fourth red heart is drawn as a half.
        int heartsRed = class_3532.method_15386((float) healthRed / 2);
        boolean lastRedHalf = (healthRed & 1) == 1;
        int heartsMax = class_3532.method_15386((float) maxHealth / 2);
        int heartsYellow = class_3532.method_15386((float) healthYellow / 2);
        boolean lastYellowHalf = (healthYellow & 1) == 1;
        // Yellow slots come after all the max-health slots, e.g. max 20 and yellow 4 give 10 + 2 =
        // 12 slots over two rows.
        int heartsTotal = heartsMax + heartsYellow;
        // Returning here, before the matrix push, means a zero total leaves the matrix stack
        // untouched.
        if (heartsTotal <= 0) return;

        class_8658 guiAtlasManager = mc.method_52699();
        class_1058 emptySprite = guiAtlasManager.method_18667(HeartType.EMPTY.texture);
        // The layer is built once from the empty sprite's texture and reused for every red and
        // yellow sprite too.
        class_1921 layer = class_1921.method_23578(emptySprite.method_45852());
        class_4588 buf = vertexConsumers.getBuffer(layer);

        matrices.method_22903();

        // The offset is applied before the rotation, so it moves along the unrotated Y axis.
        matrices.method_46416(0.0f, -2.0f, 0.0f);

        Quaternionf cameraRotation = mc.method_1561().method_24197();
        matrices.method_22907(cameraRotation);

        // Negative X and Y flip those axes, while Z keeps its sign.
        matrices.method_22905(-PIXEL_SCALE, -PIXEL_SCALE, PIXEL_SCALE);

        Matrix4f pos = matrices.method_23760().method_23761();

        // Hearts overlap by one pixel, so each occupies HEART_SIZE - 1 pixels
        int pixelsTotal = Math.min(heartsTotal, HEARTS_PER_ROW) * ((int) HEART_SIZE - 1) + 1;
        // A full row gives 10 * 8 + 1 = 81 units, so startX is 40.5. Column 0 then spans 40.5 to
        // 31.5 and column 9 spans -31.5 to -40.5, which centres the row on the origin. Later rows
        // use the same start.
        float startX = (float) pixelsTotal / 2;

        for (int heart = 0; heart < heartsTotal; ++heart) {
            int row = heart / HEARTS_PER_ROW;
            int col = heart % HEARTS_PER_ROW;
            // Ceiling division, e.g. 12 hearts give 2 rows.
            int rowsTotal = (heartsTotal + HEARTS_PER_ROW - 1) / HEARTS_PER_ROW;
            // Row spacing shrinks as rows grow: 2 rows give 10, 5 rows give 7, and 10 rows would
            // give 2 but are held at 3.
            int rowOffset = Math.max(HEARTS_PER_ROW - (rowsTotal - 2), 3);

            float x = startX - (col * (HEART_SIZE - 1));
            float y = row * rowOffset;

            // Each row gets its own small depth step, so overlapping rows are not drawn at the
            // same depth.
            float z = row * 0.01f;

            // Every slot gets the empty sprite first as a background; the overlay drawn next uses
            // the same position and depth.
            drawHeart(pos, buf, x, y, z, HeartType.EMPTY, guiAtlasManager);

            HeartType type;
            // Slots below heartsRed are red, slots from there up to heartsMax stay empty, and
            // the rest are yellow.
            if (heart < heartsRed) {
                type = HeartType.RED_FULL;
                // Only the last red heart can be a half.
                if (heart == heartsRed - 1 && lastRedHalf) {
                    type = HeartType.RED_HALF;
                }
            } else if (heart < heartsMax) {
                // Slots between current and maximum health keep only the empty background.
                continue;
            } else {
                type = HeartType.YELLOW_FULL;
                // Only the very last slot of the strip can be a half yellow heart.
                if (heart == heartsTotal - 1 && lastYellowHalf) {
                    type = HeartType.YELLOW_HALF;
                }
            }
            drawHeart(pos, buf, x, y, z, type, guiAtlasManager);
        }

        // Matches the push before the offset, so the translation, rotation and scale do not leak
        // to later rendering.
        matrices.method_22909();
    }

    /**
     * Writes one HEART_SIZE square whose corner is at (x, y) and which extends to x - HEART_SIZE
     * and y - HEART_SIZE. U runs from minU at x to maxU at x - HEART_SIZE, and V from minV at y to
     * maxV at y - HEART_SIZE. Every vertex is opaque white, uses class_4608.field_21444 and
     * MAX_LIGHT, and has a +Z normal.
     */
    private static void drawHeart(Matrix4f pos, class_4588 buf,
                                  float x, float y, float z,
                                  HeartType type,
                                  class_8658 guiAtlasManager) {
        class_1058 sprite = guiAtlasManager.method_18667(type.texture);
        float minU = sprite.method_4594();
        float maxU = sprite.method_4577();
        float minV = sprite.method_4593();
        float maxV = sprite.method_4575();

        buf.method_22918(pos, x, y - HEART_SIZE, z)
                .method_1336(255, 255, 255, 255)
                .method_22913(minU, maxV)
                .method_22922(class_4608.field_21444)
                .method_60803(MAX_LIGHT)
                .method_22914(0, 0, 1);

        buf.method_22918(pos, x - HEART_SIZE, y - HEART_SIZE, z)
                .method_1336(255, 255, 255, 255)
                .method_22913(maxU, maxV)
                .method_22922(class_4608.field_21444)
                .method_60803(MAX_LIGHT)
                .method_22914(0, 0, 1);

        buf.method_22918(pos, x - HEART_SIZE, y, z)
                .method_1336(255, 255, 255, 255)
                .method_22913(maxU, minV)
                .method_22922(class_4608.field_21444)
                .method_60803(MAX_LIGHT)
                .method_22914(0, 0, 1);

        buf.method_22918(pos, x, y, z)
                .method_1336(255, 255, 255, 255)
                .method_22913(minU, minV)
                .method_22922(class_4608.field_21444)
                .method_60803(MAX_LIGHT)
                .method_22914(0, 0, 1);
    }
}
