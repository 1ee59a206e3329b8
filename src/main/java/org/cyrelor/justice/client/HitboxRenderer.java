/*
 * Draws an outline box, and optionally a short direction line, around entities in the client
 * world; init must first register render with WorldRenderEvents.AFTER_ENTITIES. Each frame, render
 * copies colour, width, look-vector and per-category toggles from ClientModules into static
 * caches. It then filters entities by identity, method_5767, category and squared distance before
 * renderEntityHitbox draws each one. The matrix is translated to the entity's interpolated
 * position relative to the camera, and the box is shifted back by that same position, so box
 * corners end up relative to the entity.
 */
package org.cyrelor.justice.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1303;
import net.minecraft.class_1533;
import net.minecraft.class_1542;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1921;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_9974;

public final class HitboxRenderer {

    private static final String DEFAULT_LINE_COLOR = "#FFFFFFFF";

    private static int cachedColor;
    private static float cachedLineWidth;
    private static boolean cachedLookVector;

    /**
     * Indexed by HitboxCategory ordinal and sized from values(); a constant that refreshCache does
     * not assign stays false and is never drawn.
     */
    private static final boolean[] cachedEnabled = new boolean[HitboxCategory.values().length];

    private HitboxRenderer() {
    }

    public static void init() {
        WorldRenderEvents.AFTER_ENTITIES.register(HitboxRenderer::render);
    }

    /**
     * Runs once per frame inside render, so setting changes take effect on the next frame; an
     * unparsable colour falls back to opaque white.
     */
    private static void refreshCache() {
        cachedColor = ColorConfigHelper.parseArgb(ClientModules.hitboxLineColor, DEFAULT_LINE_COLOR);
        cachedLineWidth = ClientModules.hitboxLineWidth;
        cachedLookVector = ClientModules.hitboxLookVector;
        cachedEnabled[HitboxCategory.PLAYER.ordinal()] = ClientModules.hitboxShowPlayers;
        cachedEnabled[HitboxCategory.MOB.ordinal()] = ClientModules.hitboxShowMobs;
        cachedEnabled[HitboxCategory.ITEM.ordinal()] = ClientModules.hitboxShowItems;
        cachedEnabled[HitboxCategory.PROJECTILE.ordinal()] = ClientModules.hitboxShowProjectiles;
        cachedEnabled[HitboxCategory.OTHER.ordinal()] = ClientModules.hitboxShowOther;
    }

    /**
     * Also false when the client instance or its world is null, whatever the module flag says.
     */
    public static boolean shouldUseCustomHitboxes() {
        class_310 client = class_310.method_1551();
        return client != null && client.field_1687 != null && ClientModules.hitboxesEnabled;
    }

    private static void render(WorldRenderContext context) {
        class_310 client = class_310.method_1551();
        // Without consumers or a matrix stack there is nothing to draw into.
        if (!shouldUseCustomHitboxes()
                || client.field_1687 == null
                || context.consumers() == null
                || context.matrixStack() == null) {
            return;
        }

        refreshCache();

        class_243 cameraPos = context.camera().method_19326();
        // The same fraction feeds both the position and the rotation lookups, so the box and the
        // line stay in step.
        float tickDelta = context.tickCounter().method_60637(false);
        class_4587 matrices = context.matrixStack();
        class_4597 consumers = context.consumers();

        // Squared distances avoid a square root; e.g. a limit of 32 becomes 1024. Double.MAX_VALUE
        // effectively turns the limit off.
        double maxDistSq = ClientModules.hitboxesMaxDistanceToggle
                ? (double) ClientModules.hitboxesMaxDistance * ClientModules.hitboxesMaxDistance
                : Double.MAX_VALUE;

        class_1297 cameraEntity = client.method_1560();

        for (class_1297 entity : client.field_1687.method_18112()) {
            // The local player, the camera entity and entities for which method_5767 is true are
            // never outlined.
            if (entity == client.field_1724 || entity == cameraEntity || entity.method_5767()) {
                continue;
            }

            HitboxCategory category = HitboxCategory.of(entity);
            if (!cachedEnabled[category.ordinal()]) {
                continue;
            }

            // Distance is measured from the camera entity; when that is null, the distance filter
            // is skipped for every entity.
            if (cameraEntity != null && cameraEntity.method_5858(entity) > maxDistSq) {
                continue;
            }

            renderEntityHitbox(matrices, consumers, entity, cameraPos, tickDelta);
        }
    }

    private static void renderEntityHitbox(
            class_4587 matrices,
            class_4597 consumers,
            class_1297 entity,
            class_243 cameraPos,
            float tickDelta
    ) {
        // Shifting the box by minus the position makes it entity-relative, e.g. x 99.7 to 100.3 at
        // position 100 becomes -0.3 to 0.3.
        class_243 entityPos = entity.method_30950(tickDelta);
        class_238 box = entity.method_5829().method_989(
                -entityPos.field_1352,
                -entityPos.field_1351,
                -entityPos.field_1350
        );

        matrices.method_22903();
        matrices.method_22904(
                entityPos.field_1352 - cameraPos.field_1352,
                entityPos.field_1351 - cameraPos.field_1351,
                entityPos.field_1350 - cameraPos.field_1350
        );
        // Line width is global render state, so it is reset to 1.0 before the pop below.
        RenderSystem.lineWidth(cachedLineWidth);

        // The same buffer is passed to drawLookVector, so the direction line is drawn in the same
        // line layer as the box.
        class_4588 lineBuffer = consumers.getBuffer(class_1921.method_23594());
        class_9974.method_62295(
                matrices,
                lineBuffer,
                box,
                ColorConfigHelper.red(cachedColor),
                ColorConfigHelper.green(cachedColor),
                ColorConfigHelper.blue(cachedColor),
                ColorConfigHelper.alpha(cachedColor)
        );

        if (cachedLookVector) {
            drawLookVector(matrices, lineBuffer, entity, cachedColor, tickDelta);
        }

        RenderSystem.lineWidth(1.0f);
        matrices.method_22909();
    }

    /**
     * Because the matrix is already at the entity's position, the line starts at height
     * method_5751 above it. It runs 2 units along the method_5828 direction, e.g. a horizontal
     * direction (1, 0, 0) ends 2 units along x at the same height.
     */
    private static void drawLookVector(
            class_4587 matrices,
            class_4588 consumer,
            class_1297 entity,
            int color,
            float tickDelta
    ) {
        class_243 rotation = entity.method_5828(tickDelta);
        double startX = 0.0;
        double startY = entity.method_5751();
        double startZ = 0.0;
        double endX = rotation.field_1352 * 2.0;
        double endY = startY + rotation.field_1351 * 2.0;
        double endZ = rotation.field_1350 * 2.0;

        // Each line takes exactly two vertices, a start and an end, whose normal is the line's
        // direction.
        consumer.method_22918(
                        matrices.method_23760().method_23761(),
                        (float) startX,
                        (float) startY,
                        (float) startZ)
                .method_39415(color)
                .method_22914((float) rotation.field_1352, (float) rotation.field_1351, (float) rotation.field_1350);
        consumer.method_22918(
                        matrices.method_23760().method_23761(),
                        (float) endX,
                        (float) endY,
                        (float) endZ)
                .method_39415(color)
                .method_22914((float) rotation.field_1352, (float) rotation.field_1351, (float) rotation.field_1350);
    }

    /**
     * Checks in of run in order and the first match wins, so an entity that is both a class_1657
     * and a class_1569 counts as PLAYER.
     */
    private enum HitboxCategory {
        PLAYER,
        MOB,
        ITEM,
        PROJECTILE,
        OTHER;

        private static HitboxCategory of(class_1297 entity) {
            if (entity instanceof class_1657) {
                return PLAYER;
            }
            if (entity instanceof class_1569 || entity instanceof class_1296) {
                return MOB;
            }
            if (entity instanceof class_1542 || entity instanceof class_1303 || entity instanceof class_1533) {
                return ITEM;
            }
            if (entity instanceof class_1676) {
                return PROJECTILE;
            }
            // Anything no earlier check matched falls back to OTHER and is governed by
            // hitboxShowOther.
            return OTHER;
        }
    }
}
