/*
 * Lists field_1724's method_6026 effects in a box that grows 14 px per effect, up to 100 px. Each
 * row shows a name, a level suffix and a minutes:seconds time. Nothing is drawn, not even the box,
 * when the list is empty.
 */
package org.cyrelor.justice.client;

import java.util.Collection;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_310;
import net.minecraft.class_332;

public final class PotionRenderer {
    private PotionRenderer() {}

    private static final int WIDTH = 180;
    private static final int HEIGHT = 100;
    private static final int LINE_HEIGHT = 14;

    private static boolean registeredDefaults = false;

    public static void render(class_332 context, class_310 client) {
        if (client.field_1772 == null || client.field_1724 == null) return;
        if (!Settings.getBool("potion-effects.enabled")) return;

        if (!registeredDefaults) {
            registeredDefaults = true;
            Settings.registerDefault("potion-effects.hud-x", client.method_22683().method_4486() - WIDTH - 10);
            Settings.registerDefault("potion-effects.hud-y", 94);
        }

        Collection<class_1293> effects = client.field_1724.method_6026();
        if (effects.isEmpty()) return;

        int x = Settings.getInt("potion-effects.hud-x");
        int y = Settings.getInt("potion-effects.hud-y");
        if (x < 0) x = client.method_22683().method_4486() - WIDTH - 10;
        if (y < 0) y = 94;

        // Example: 3 effects give 20 + 42 = 62 px; 6 effects would give 104, which is capped at
        // 100.
        int boxHeight = Math.min(HEIGHT, 20 + effects.size() * LINE_HEIGHT);

        HudRenderer.drawModBox(context, "potion-effects", x, y, WIDTH, boxHeight);

        int textCol = HudRenderer.textColor("potion-effects");
        int labelCol = HudRenderer.labelColor("potion-effects");
        context.method_51433(client.field_1772, "EFFECTS", x + 8, y + 6, textCol, false);

        // The first row starts 16 px down, under the EFFECTS title at y+6.
        int drawY = y + 16;

        for (class_1293 effect : effects) {
            class_1291 statusEffect = effect.method_5579().comp_349();
            String effectName = statusEffect.method_5560().getString();
            int amplifier = effect.method_5578();
            int duration = effect.method_5584();
            // method_5584 divided by 20 gives the seconds shown, e.g. 2450 gives 122 s, shown as
            // "2:02".
            int seconds = duration / 20;
            int minutes = seconds / 60;
            seconds %= 60;
            String durationStr = String.format("%d:%02d", minutes, seconds);
            String effectText = effectName;
            // Amplifier 0 adds no suffix; amplifier 1 adds " 2", so the shown level is amplifier +
            // 1.
            if (amplifier > 0) {
                effectText += " " + (amplifier + 1);
            }
            context.method_51433(client.field_1772, effectText, x + 8, drawY, labelCol, false);
            context.method_51433(client.field_1772, durationStr, x + WIDTH - 28, drawY, textCol, true);
            drawY += LINE_HEIGHT;
            // Stops once the next row would start past 4 px above the box bottom. At the 100 px
            // cap, row k starts at y+16+14k, so drawing stops after 6 rows and any further effects
            // are not shown.
            if (drawY > y + boxHeight - 4) break;
        }
    }
}
