/*
 * Draws a textured hat cube attached to the model's field_3398 part, bobbing over time and
 * shifting with limb motion. Texture and rarity come from CosmeticsManager through the same
 * local-or-by-name lookup the cape uses. Epic or legendary hats get a second, slightly larger
 * translucent pass tinted by CosmeticCapeRenderer.glowColor. Unlike the cape it keeps no
 * per-player state: each value is recomputed every frame from the clock and the render state.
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

public class CosmeticHatRenderer extends class_3887<class_10055, class_591> {

    public CosmeticHatRenderer(class_3883<class_10055, class_591> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light,
                       class_10055 state, float limbAngle, float limbDistance) {
        class_2960 hatTex = getHatTexture(state);
        if (hatTex == null || state.field_53333) return;

        // The clock is in seconds from System.nanoTime, cast to float. bob swings ±0.012 with a
        // period of 2π/1.6, about 3.9 s, in the same phase for every player.
        float time  = (float)(System.nanoTime() / 1_000_000_000.0);
        float speed = Math.min(1f, state.field_53451);
        float bob   = (float)Math.sin(time * 1.6) * 0.012f;
        // tiltZ stays within ±1.5 because speed is clamped to 1. drawHat scales it by 0.01, so it
        // moves the hat at most 0.015 along z rather than rotating it.
        float tiltZ = (float)Math.sin(state.field_53450 * 0.5f) * speed * 1.5f;

        drawHat(matrices, vertexConsumers, light, hatTex, bob, tiltZ, 255, 255, 255, 255);

        String rarity = getHatRarity(state);
        if ("epic".equalsIgnoreCase(rarity) || "legendary".equalsIgnoreCase(rarity)) {
            int[] glow = CosmeticCapeRenderer.glowColor(rarity);
            // The glow pass repeats the same offsets, and only the light and the tint differ. Its
            // alpha below 255 also selects the larger scale in drawHat.
            drawHat(matrices, vertexConsumers, 0xF000F0, hatTex, bob, tiltZ, glow[0], glow[1], glow[2], glow[3]);
        }
    }

    private void drawHat(class_4587 matrices, class_4597 vcp, int light, class_2960 tex, float bob, float tiltZ, int r, int g, int b, int alpha) {
        class_1921 layer = alpha < 255 ? class_1921.method_23580(tex) : class_1921.method_23578(tex);
        class_4588 buf = vcp.getBuffer(layer);

        matrices.method_22903();
        // Applying the part's transform first makes the hat follow that part's position and
        // rotation.
        method_17165().field_3398.method_22703(matrices);

        // The glow copy is scaled 0.59 against 0.5625, about 5% larger, so it encloses the base
        // hat.
        float scale = alpha < 255 ? 0.59f : 0.5625f;

        // Translating before scaling keeps the -0.70 lift, bob and tilt offsets in unscaled units.
        matrices.method_46416(0f, -0.70f + bob, tiltZ * 0.01f);
        matrices.method_22905(scale, scale, scale);

        Matrix4f pos = matrices.method_23760().method_23761();

        // The box is 1 unit square (x and z from -0.5 to 0.5) and 0.875 tall (y from 0 to top).
        // After scale 0.5625 that becomes 0.5625 by about 0.49.
        float half = 0.5f;
        float top  = half + 0.375f;

        // Faces go top, bottom, +z, -z, +x, -x, each using a quarter-by-quarter texture region.
        // Top and bottom come from the first row of quarters and the sides from the second.
        quad(buf, pos, light, -half, top, -half, 0.25f, 0.0f,  -half, top,  half, 0.25f, 0.25f,  half, top,  half, 0.5f, 0.25f,   half, top, -half, 0.5f, 0.0f,  0,1,0, r,g,b,alpha);

        quad(buf, pos, light, -half, 0,-half, 0.5f, 0.0f,     half, 0,-half, 0.75f, 0.0f,   half, 0, half, 0.75f, 0.25f, -half, 0, half, 0.5f, 0.25f,  0,-1,0, r,g,b,alpha);

        quad(buf, pos, light, -half, top, half, 0.0f, 0.25f,   -half, 0, half, 0.0f, 0.5f,    half, 0, half, 0.25f, 0.5f,   half, top, half, 0.25f,0.25f,  0,0,1, r,g,b,alpha);

        quad(buf, pos, light,  half, top, -half, 0.5f, 0.25f,   half, 0,-half, 0.5f, 0.5f,   -half, 0,-half, 0.75f,0.5f,  -half, top,-half, 0.75f,0.25f,  0,0,-1, r,g,b,alpha);

        quad(buf, pos, light,  half, top,  half, 0.25f, 0.25f,  half, 0, half, 0.25f, 0.5f,   half, 0,-half, 0.5f, 0.5f,   half, top,-half, 0.5f, 0.25f,  1,0,0, r,g,b,alpha);

        quad(buf, pos, light, -half, top, -half, 0.75f, 0.25f, -half, 0,-half, 0.75f, 0.5f,  -half, 0,  half, 1.0f, 0.5f,  -half, top, half, 1.0f, 0.25f,  -1,0,0, r,g,b,alpha);

        matrices.method_22909();
    }

    /**
     * Writes four vertices sharing one normal and tint, in the order given and in the same
     * attribute order as the cape's vertex helper.
     */
    private void quad(class_4588 buf, Matrix4f pos, int light,float x1,float y1,float z1,float u1,float v1, float x2,float y2,float z2,float u2,float v2, float x3,float y3,float z3,float u3,float v3, float x4,float y4,float z4,float u4,float v4, float nx,float ny,float nz, int r, int g, int b, int alpha) {
        buf.method_22918(pos, x1, y1, z1).method_1336(r, g, b, alpha).method_22913(u1, v1).method_22922(class_4608.field_21444).method_60803(light).method_22914(nx, ny, nz);
        buf.method_22918(pos, x2, y2, z2).method_1336(r, g, b, alpha).method_22913(u2, v2).method_22922(class_4608.field_21444).method_60803(light).method_22914(nx, ny, nz);
        buf.method_22918(pos, x3, y3, z3).method_1336(r, g, b, alpha).method_22913(u3, v3).method_22922(class_4608.field_21444).method_60803(light).method_22914(nx, ny, nz);
        buf.method_22918(pos, x4, y4, z4).method_1336(r, g, b, alpha).method_22913(u4, v4).method_22922(class_4608.field_21444).method_60803(light).method_22914(nx, ny, nz);
    }

    /**
     * Same lookup as the cape: null when the state has no name, the local slot for the local
     * player, and otherwise the named player's slot.
     */
    private class_2960 getHatTexture(class_10055 state) {
        class_310 client = class_310.method_1551();
        if (state.field_53529 == null) return null;
        if (client.field_1724 != null && state.field_53529.equals(client.field_1724.method_5477().getString())) {
            return CosmeticsManager.getLocalSlotTexture("hat");
        }
        return CosmeticsManager.getPlayerSlotTexture(state.field_53529, "hat");
    }

    private String getHatRarity(class_10055 state) {
        class_310 client = class_310.method_1551();
        if (state.field_53529 == null) return null;
        if (client.field_1724 != null && state.field_53529.equals(client.field_1724.method_5477().getString())) {
            return CosmeticsManager.getLocalSlotRarity("hat");
        }
        return CosmeticsManager.getPlayerSlotRarity(state.field_53529, "hat");
    }
}
