/*
 * Renders a textured cape as a thin box behind a player model and swings it by a per-player angle
 * that eases toward a target set by movement speed. method_4199 looks up the texture through
 * CosmeticsManager and fetches or creates that name's CapeState in a shared map. It then
 * occasionally evicts stale entries, updates the angle and draws. Epic or legendary rarity adds a
 * second, slightly enlarged translucent copy at light 0xF000F0, tinted by glowColor, which
 * CosmeticHatRenderer also uses.
 */
package org.cyrelor.justice.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_10055;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_591;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class CosmeticCapeRenderer extends class_3887<class_10055, class_591> {

    /**
     * Cape size in model units is 0.625 wide (half-width 0.3125) and 1.0 tall. Faces sit at
     * +THICKNESS and -THICKNESS, so the total depth is 2 * 0.5/16 = 0.0625.
     */
    private static final float CAPE_WIDTH  = 0.625f;
    private static final float HALF_W      = CAPE_WIDTH / 2f;
    private static final float CAPE_HEIGHT = 16f / 16f;
    private static final float THICKNESS   = 0.5f / 16f;

    /**
     * These are fractions of a 64 by 32 texture. The outer face spans pixel columns 1 to 11, the
     * inner face 12 to 22, and both use rows 1 to 17.
     */
    private static final float OUT_U0 =  1f / 64f;
    private static final float OUT_U1 = 11f / 64f;
    private static final float IN_U0  = 12f / 64f;
    private static final float IN_U1  = 22f / 64f;
    private static final float V_TOP  =  1f / 32f;
    private static final float V_BOT  = 17f / 32f;

    /**
     * Keyed by player name, or "unknown", so all nameless states share one entry.
     */
    private static final Map<String, CapeState> states = new ConcurrentHashMap<>();
    private static final int MAX_STATES = 128;
    private static long lastCleanup = 0L;

    public CosmeticCapeRenderer(class_3883<class_10055, class_591> context) {
        super(context);
    }

    /**
     * Per-player swing state: angle in degrees, last update in nanoseconds, and the previous
     * clamped speed, which adds a momentum kick when speed changes.
     */
    private static class CapeState {
        float angle     = 0.0f;
        long  lastUpdate = System.nanoTime();
        float prevSpeed;
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light,
                       class_10055 state, float limbAngle, float limbDistance) {
        class_2960 tex = getCapeTexture(state);
        if (tex == null || state.field_53333) return;

        String key = state.field_53529 != null ? state.field_53529 : "unknown";
        // The reference is fetched before eviction, so this frame still draws with it even if
        // eviction removes it from the map.
        CapeState cape = states.computeIfAbsent(key, k -> new CapeState());
        evictStaleStates();
        updatePhysics(cape, state, limbDistance);

        boolean sneaking = state.field_53334;
        drawCape(matrices, vertexConsumers, light, tex, cape, sneaking, 255, 255, 255, 255);

        String rarity = getCapeRarity(state);
        if ("epic".equalsIgnoreCase(rarity) || "legendary".equalsIgnoreCase(rarity)) {
            int[] glow = glowColor(rarity);
            // The push/pop pair keeps the 1.04/1.01/1.04 enlargement from leaking into later
            // drawing. The glow's alpha below 255 picks the other layer in drawCape.
            matrices.method_22903();
            matrices.method_22905(1.04f, 1.01f, 1.04f);
            drawCape(matrices, vertexConsumers, 0xF000F0, tex, cape, sneaking, glow[0], glow[1], glow[2], glow[3]);
            matrices.method_22909();
        }
    }

    private void drawCape(class_4587 matrices, class_4597 vcp, int light,
                          class_2960 tex, CapeState cape, boolean sneaking,
                          int r, int g, int b, int alpha) {
        // Fully opaque draws use method_23578 and any alpha below 255 uses method_23580, so the
        // glow pass goes to a different layer than the base cape.
        class_1921 layer = alpha < 255
                ? class_1921.method_23580(tex)
                : class_1921.method_23578(tex);
        class_4588 buf = vcp.getBuffer(layer);

        matrices.method_22903();
        // The 0.125 z offset is applied before rotating, so the swing pivots about the cape's top
        // edge (y = 0) at that offset.
        matrices.method_46416(0.0f, 0.0f, 0.125f);

        // Sneaking adds a fixed 25 degree tilt ahead of the physics angle, and both rotate about
        // x. A physics angle of 20 gives 45 in total.
        if (sneaking) {
            matrices.method_46416(0.0f, 0.1f, -0.02f);
            matrices.method_22907(new Quaternionf().rotateX((float) Math.toRadians(25.0)));
        }

        matrices.method_22907(new Quaternionf().rotateX((float) Math.toRadians(cape.angle)));

        Matrix4f pos = matrices.method_23760().method_23761();

        float t  = THICKNESS;
        float hw = HALF_W;
        float ch = CAPE_HEIGHT;

        // Six quads of four vertices each, in order: the +z outer face, the -z inner face, the -x
        // and +x edges, then the y = 0 and y = ch edges. Edge faces reuse the outer and inner UV
        // columns.
        vertex(buf, pos, -hw, 0, t, OUT_U0, V_TOP, light, 0, 0, 1, r, g, b, alpha);
        vertex(buf, pos, -hw, ch, t, OUT_U0, V_BOT, light, 0, 0, 1, r, g, b, alpha);
        vertex(buf, pos,  hw, ch, t, OUT_U1, V_BOT, light, 0, 0, 1, r, g, b, alpha);
        vertex(buf, pos,  hw, 0, t, OUT_U1, V_TOP, light, 0, 0, 1, r, g, b, alpha);

        vertex(buf, pos,  hw, 0, -t, IN_U1, V_TOP, light, 0, 0, -1, r, g, b, alpha);
        vertex(buf, pos,  hw, ch, -t, IN_U1, V_BOT, light, 0, 0, -1, r, g, b, alpha);
        vertex(buf, pos, -hw, ch, -t, IN_U0, V_BOT, light, 0, 0, -1, r, g, b, alpha);
        vertex(buf, pos, -hw, 0, -t, IN_U0, V_TOP, light, 0, 0, -1, r, g, b, alpha);

        vertex(buf, pos, -hw, 0, -t, IN_U0, V_TOP, light, -1, 0, 0, r, g, b, alpha);
        vertex(buf, pos, -hw, ch, -t, IN_U0, V_BOT, light, -1, 0, 0, r, g, b, alpha);
        vertex(buf, pos, -hw, ch, t, OUT_U0, V_BOT, light, -1, 0, 0, r, g, b, alpha);
        vertex(buf, pos, -hw, 0, t, OUT_U0, V_TOP, light, -1, 0, 0, r, g, b, alpha);

        vertex(buf, pos,  hw, 0, t, OUT_U1, V_TOP, light, 1, 0, 0, r, g, b, alpha);
        vertex(buf, pos,  hw, ch, t, OUT_U1, V_BOT, light, 1, 0, 0, r, g, b, alpha);
        vertex(buf, pos,  hw, ch, -t, IN_U1, V_BOT, light, 1, 0, 0, r, g, b, alpha);
        vertex(buf, pos,  hw, 0, -t, IN_U1, V_TOP, light, 1, 0, 0, r, g, b, alpha);

        vertex(buf, pos, -hw, 0, -t, IN_U0, V_TOP, light, 0, -1, 0, r, g, b, alpha);
        vertex(buf, pos,  hw, 0, -t, IN_U1, V_TOP, light, 0, -1, 0, r, g, b, alpha);
        vertex(buf, pos,  hw, 0, t, OUT_U1, V_TOP, light, 0, -1, 0, r, g, b, alpha);
        vertex(buf, pos, -hw, 0, t, OUT_U0, V_TOP, light, 0, -1, 0, r, g, b, alpha);

        vertex(buf, pos, -hw, ch, t, OUT_U0, V_BOT, light, 0, 1, 0, r, g, b, alpha);
        vertex(buf, pos,  hw, ch, t, OUT_U1, V_BOT, light, 0, 1, 0, r, g, b, alpha);
        vertex(buf, pos,  hw, ch, -t, IN_U1, V_BOT, light, 0, 1, 0, r, g, b, alpha);
        vertex(buf, pos, -hw, ch, -t, IN_U0, V_BOT, light, 0, 1, 0, r, g, b, alpha);

        matrices.method_22909();
    }

    private void updatePhysics(CapeState cape, class_10055 state, float limbDistance) {
        long now = System.nanoTime();
        // Frame time is in seconds, capped at 0.1 so a long pause cannot jump the angle. A zero or
        // negative gap falls back to 0.016.
        float dt = Math.min(0.1f, (now - cape.lastUpdate) / 1_000_000_000f);
        if (dt <= 0f) dt = 0.016f;
        cape.lastUpdate = now;

        // Worked example: stopping after running at speed 1 gives speedDelta -1 and target 2 + 0 -
        // 12 = -10, clamped to -5. Running steadily at 0.6 gives 2 + 15 + 0 = 17 degrees.
        float speed = Math.min(1f, limbDistance);
        float speedDelta = speed - cape.prevSpeed;
        cape.prevSpeed = speed;

        float rest = 2f;
        float move = speed * 25f;
        float momentum = speedDelta * 12f;
        float target = rest + move + momentum;
        target = Math.max(-5f, Math.min(35f, target));

        // Exponential easing. At dt about 0.0167, lerp is about 0.167, so each frame closes
        // roughly a sixth of the gap. A dt of 0.1 gives lerp 1, which jumps straight to the
        // target.
        float lerp = Math.min(1f, 10f * dt);
        cape.angle += (target - cape.angle) * lerp;
    }

    /**
     * Writes one vertex in the attribute order position, color, texture, overlay, light, normal,
     * which every call here follows.
     */
    private void vertex(class_4588 buf, Matrix4f pos, float x, float y, float z, float u, float v, int light, float nx, float ny, float nz, int r, int g, int b, int alpha) {
        buf.method_22918(pos, x, y, z)
                .method_1336(r, g, b, alpha)
                .method_22913(u, v)
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_22914(nx, ny, nz);
    }

    /**
     * The local player is matched by name against client.field_1724 and served from the local
     * slot. Everyone else is looked up by name. A null name returns null, which makes method_4199
     * skip drawing.
     */
    private class_2960 getCapeTexture(class_10055 state) {
        class_310 client = class_310.method_1551();
        if (state.field_53529 == null) return null;
        if (client.field_1724 != null && state.field_53529.equals(client.field_1724.method_5477().getString())) {
            return CosmeticsManager.getLocalSlotTexture("cape");
        }
        return CosmeticsManager.getPlayerSlotTexture(state.field_53529, "cape");
    }

    private String getCapeRarity(class_10055 state) {
        class_310 client = class_310.method_1551();
        if (state.field_53529 == null) return null;
        if (client.field_1724 != null && state.field_53529.equals(client.field_1724.method_5477().getString())) {
            return CosmeticsManager.getLocalSlotRarity("cape");
        }
        return CosmeticsManager.getPlayerSlotRarity(state.field_53529, "cape");
    }

    /**
     * Returns an RGBA tint: epic gets alpha 28, legendary gets alpha 38, and anything else gets
     * white at alpha 0.
     */
    static int[] glowColor(String rarity) {
        if ("epic".equalsIgnoreCase(rarity)) return new int[]{0xA7, 0x8B, 0xFA, 28};
        if ("legendary".equalsIgnoreCase(rarity)) return new int[]{0xFB, 0xBF, 0x24, 38};
        return new int[]{255, 255, 255, 0};
    }

    /**
     * Runs at most once per 10 s and only prunes when more than 128 names are tracked. It then
     * drops entries not updated in the last 30 s. At 128 or fewer the map is never trimmed.
     */
    private void evictStaleStates() {
        long now = System.nanoTime();
        if (now - lastCleanup < 10_000_000_000L) return;
        lastCleanup = now;
        if (states.size() > MAX_STATES) {
            long cutoff = now - 30_000_000_000L;
            states.entrySet().removeIf(e -> e.getValue().lastUpdate < cutoff);
        }
    }
}
