/*
 * Draws a pair of flat, textured wings behind a rendered player, animated from wall-clock time and
 * the state's movement value. method_4199 looks up the wings texture and rarity through
 * CosmeticsManager, using the local-slot lookups when state.field_53529 matches the local client
 * player's name. It returns early when there is no texture or state.field_53333 is set. Otherwise
 * it computes breathing, flutter, flap and spread, then calls drawWing once per side. For "epic"
 * and "legendary" rarities it also draws a second, slightly larger pass further out, coloured by
 * CosmeticCapeRenderer.glowColor and using light 0xF000F0.
 */
package org.cyrelor.justice.client;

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

public class CosmeticWingsRenderer extends class_3887<class_10055, class_591> {

    /**
     * Wing size at scale 1; the tip's z is ATTACH_Z + SPREAD_Z = 0.25 before any extra spread.
     */
    private static final float WING_WIDTH = 0.75f;
    private static final float WING_HEIGHT = 0.875f;
    private static final float ATTACH_Z = 0.15625f;
    private static final float SPREAD_Z = 0.09375f;

    /**
     * Added to both root and tip z on the glow pass, so the glow quad sits behind the normal one.
     */
    private static final float GLOW_OFFSET = 0.05f;

    private static final float BREATHE_SPEED = 1.2f;
    private static final float BREATHE_SCALE = 0.04f;
    private static final float BREATHE_Y_SWAY = 0.015f;

    private static final float IDLE_FLUTTER_SPEED = 2.5f;
    private static final float IDLE_FLUTTER_AMP = 0.03f;

    /**
     * Flap amplitudes are in degrees; drawWing converts them with Math.toRadians.
     */
    private static final float WALK_FLAP_AMP = 8.0f;
    private static final float SPRINT_FLAP_AMP = 18.0f;
    private static final float FLY_FLAP_AMP = 30.0f;

    private static final float WALK_SPREAD_BOOST = 0.03f;
    private static final float SPRINT_SPREAD_BOOST = 0.08f;
    private static final float FLY_SPREAD_BOOST = 0.14f;

    /**
     * Replaces the spread boost while sneaking; a negative value pulls the tip z below its
     * default.
     */
    private static final float SNEAK_TUCK = -0.04f;

    public CosmeticWingsRenderer(class_3883<class_10055, class_591> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light,
                       class_10055 state, float limbAngle, float limbDistance) {
        class_2960 wingTex = getWingTexture(state);
        if (wingTex == null) return;
        if (state.field_53333) return;

        // Capped at 1 so idleWeight never drops below 0 for high speeds; for example, 1.3 becomes
        // 1 and idle motion stops entirely.
        float speed = Math.min(1.0f, state.field_53451);
        // Seconds from an arbitrary origin; only the phase of the sines depends on it.
        float time  = (float)(System.nanoTime() / 1_000_000_000.0);
        boolean sneaking  = state.field_53334;
        boolean sprinting = speed  > 0.8f;
        boolean walking   = speed  > 0.1f;

        // Fades idle effects as speed rises; at speed 0.25, idle motion runs at 75%.
        float idleWeight = 1.0f - speed;

        float breathCycle = (float)Math.sin(time * BREATHE_SPEED);
        // At speed 0 with breathCycle = 1 the scale is 1.04; at speed 0.5 it is 1.02.
        float breathScale = 1.0f + breathCycle * BREATHE_SCALE * idleWeight;
        float breathYOffset = breathCycle * BREATHE_Y_SWAY * idleWeight;

        float flutter = idleWeight * (float)Math.sin(time * IDLE_FLUTTER_SPEED) * IDLE_FLUTTER_AMP;
        // Adds a second sine at 1.7× frequency, phase 0.5 and 40% amplitude, so the flutter isn't
        // a pure sine; the combined peak is at most 0.042 × idleWeight.
        flutter += idleWeight * (float)Math.sin(time * IDLE_FLUTTER_SPEED * 1.7f + 0.5f) * IDLE_FLUTTER_AMP * 0.4f;

        float flapAngle;
        float spreadBoost = 0f;
        float limbFreq = state.field_53450;

        // Sprint is tested first because any speed above 0.8 also passes the walking test.
        if (sprinting) {
            flapAngle    = (float)Math.sin(limbFreq * 0.8f) * SPRINT_FLAP_AMP;
            spreadBoost  = SPRINT_SPREAD_BOOST;
            // Adds a small ±3° time-based jitter on top of the limb-driven sprint flap.
            flapAngle   += (float)Math.sin(time * 6f) * 3f;
        } else if (walking) {
            // Walking flap and spread scale with speed; at speed 0.5 the flap peaks at 4° and the
            // spread is 0.015.
            flapAngle    = (float)Math.sin(limbFreq * 0.6f) * WALK_FLAP_AMP * speed;
            spreadBoost  = WALK_SPREAD_BOOST * speed;
        } else {
            flapAngle    = breathCycle * 2.0f;
        }

        // Sneaking overrides the spread set by any branch and keeps 30% of the flap, so a full 18°
        // sprint flap becomes 5.4°.
        if (sneaking) {
            spreadBoost = SNEAK_TUCK;
            flapAngle   *= 0.3f;
        }

        float extraSpread = flutter + spreadBoost;

        // Tip droop oscillates around 0.06 by up to ±0.02, fading out as speed approaches 1.
        float tipDroopAnim = 0.06f + (float)Math.sin(time * 1.8f) * 0.020f * idleWeight;

        // Side -1 extends toward negative x and samples the left half of the texture; side 1
        // mirrors it.
        drawWing(matrices, vertexConsumers, light, wingTex, -1,
                breathScale, breathYOffset, extraSpread, flapAngle, tipDroopAnim, 0f,
                255, 255, 255, 255, state);
        drawWing(matrices, vertexConsumers, light, wingTex, 1,
                breathScale, breathYOffset, extraSpread, flapAngle, tipDroopAnim, 0f,
                255, 255, 255, 255, state);

        String rarity = getWingRarity(state);
        // A null rarity fails both equalsIgnoreCase checks, so no glow pass is drawn.
        if ("epic".equalsIgnoreCase(rarity) || "legendary".equalsIgnoreCase(rarity)) {
            int[] glow = CosmeticCapeRenderer.glowColor(rarity);
            // Glow components are read in order as r, g, b, a; the 1.04 factor widens and
            // lengthens the glow slightly.
            drawWing(matrices, vertexConsumers, 0xF000F0, wingTex, -1,
                    breathScale * 1.04f, breathYOffset, extraSpread, flapAngle, tipDroopAnim, GLOW_OFFSET,
                    glow[0], glow[1], glow[2], glow[3], state);
            drawWing(matrices, vertexConsumers, 0xF000F0, wingTex, 1,
                    breathScale * 1.04f, breathYOffset, extraSpread, flapAngle, tipDroopAnim, GLOW_OFFSET,
                    glow[0], glow[1], glow[2], glow[3], state);
        }
    }

    private void drawWing(class_4587 matrices, class_4597 vertexConsumers, int light,
                          class_2960 tex, int side,
                          float breathScale, float breathYOffset, float extraSpread,
                          float flapAngleDeg, float tipDroop, float glowOffset,
                          int r, int g, int b, int a, class_10055 state) {

        // The render layer is picked by alpha, so a translucent glow colour goes through the other
        // layer.
        class_1921 layer = a < 255
                ? class_1921.method_23580(tex)
                : class_1921.method_23578(tex);

        class_4588 buf = vertexConsumers.getBuffer(layer);

        // Each wing takes half of the texture width: u 0–0.5 for side -1 and 0.5–1 for side 1.
        float u0   = side < 0 ? 0f : 0.5f;
        float u1   = side < 0 ? 0.5f : 1f;
        float wingW = WING_WIDTH  * breathScale;
        float wingH = WING_HEIGHT * breathScale;

        matrices.method_22903();
        matrices.method_46416(0f, breathYOffset, 0f);

        // Rotation is skipped for flaps under 0.1° in either direction.
        if (Math.abs(flapAngleDeg) > 0.1f) {
            // Multiplying by side mirrors the flap, so the two wings rotate in opposite directions
            // about Z.
            float flapRad = (float)Math.toRadians(flapAngleDeg * side);
            matrices.method_22907(new Quaternionf().rotateZ(flapRad));
        }

        float backZ = ATTACH_Z + glowOffset;
        // With no glow and no extra spread, backZ = 0.15625 and tipZ = 0.25, so the wing slants
        // outward from its root.
        float tipZ  = backZ  + SPREAD_Z + extraSpread;

        float xInner = 0f;
        // At scale 1 the outer edge is at ±0.75.
        float xOuter = side * wingW;
        float yTop   = 0f;
        float yBot   = wingH;

        Matrix4f pos = matrices.method_23760().method_23761();

        // The front quad has normal +z; the back quad repeats the same corners in reverse order
        // with normal −z, so both faces are drawn.
        vertex(buf, pos, xInner, yTop, backZ,           u0, 0f, light, 0, 0, 1, r, g, b, a);
        vertex(buf, pos, xInner, yBot, backZ,           u0, 1f, light, 0, 0, 1, r, g, b, a);
        // Only the outer bottom corner is shifted by tipDroop, which skews the tip.
        vertex(buf, pos, xOuter, yBot + tipDroop, tipZ, u1, 1f, light, 0, 0, 1, r, g, b, a);
        vertex(buf, pos, xOuter, yTop, tipZ,            u1, 0f, light, 0, 0, 1, r, g, b, a);

        vertex(buf, pos, xOuter, yTop, tipZ,            u1, 0f, light, 0, 0, -1, r, g, b, a);
        vertex(buf, pos, xOuter, yBot + tipDroop, tipZ, u1, 1f, light, 0, 0, -1, r, g, b, a);
        vertex(buf, pos, xInner, yBot, backZ,           u0, 1f, light, 0, 0, -1, r, g, b, a);
        vertex(buf, pos, xInner, yTop, backZ,           u0, 0f, light, 0, 0, -1, r, g, b, a);

        matrices.method_22909();
    }

    private void vertex(class_4588 buf, Matrix4f pos,
                         float x, float y, float z,
                         float u, float v, int light,
                         float nx, float ny, float nz,
                         int r, int g, int b, int a) {
        // Writes the position transformed by pos, then colour, uv, a fixed overlay value, light
        // and normal, for one vertex.
        buf.method_22918(pos, x, y, z)
           .method_1336(r, g, b, a)
           .method_22913(u, v)
           .method_22922(class_4608.field_21444)
           .method_60803(light)
           .method_22914(nx, ny, nz);
    }

    private class_2960 getWingTexture(class_10055 state) {
        class_310 client = class_310.method_1551();
        // A null field_53529 yields no texture, which makes method_4199 skip drawing.
        if (state.field_53529 == null) return null;
        // Comparing against the local player's name sends the local player to their own slot data
        // instead of the per-player cache.
        if (client.field_1724 != null && state.field_53529.equals(client.field_1724.method_5477().getString())) {
            return CosmeticsManager.getLocalSlotTexture("wings");
        }
        return CosmeticsManager.getPlayerSlotTexture(state.field_53529, "wings");
    }

    private String getWingRarity(class_10055 state) {
        class_310 client = class_310.method_1551();
        // Mirrors getWingTexture's lookup, but for the wings rarity used to decide on the glow
        // pass.
        if (state.field_53529 == null) return null;
        if (client.field_1724 != null && state.field_53529.equals(client.field_1724.method_5477().getString())) {
            return CosmeticsManager.getLocalSlotRarity("wings");
        }
        return CosmeticsManager.getPlayerSlotRarity(state.field_53529, "wings");
    }
}
