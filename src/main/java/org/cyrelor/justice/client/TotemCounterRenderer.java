/*
 * Draws the totem total in a 76 by 28 box at the "totem-counter.hud-x" and "hud-y" settings, under
 * it a HELD / NOT HELD line that checks the method_6079() and method_6047() stacks. Each render
 * counts from scratch. lastCount carries the previous total between calls so that a change can be
 * detected, and popAnimation carries how far the pulse has run.
 */
package org.cyrelor.justice.client;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Sums class_1802.field_8288 stacks over the 36 main inventory slots plus the method_6079()
 * stack. Pulses the box whenever that total changes.
 */
public final class TotemCounterRenderer {
   private static int displayCount = 0;
   private static float popAnimation = 0.0F;
   /**
    * -1 means no count has been taken yet, so the first render does not start a pulse.
    */
   private static int lastCount = -1;

   private TotemCounterRenderer() {
   }

   public static void render(class_332 ctx, class_310 client) {
      if (client.field_1724 != null && client.field_1772 != null) {
         int x = Settings.getInt("totem-counter.hud-x");
         int y = Settings.getInt("totem-counter.hud-y");
         int count = 0;

         // The 36 main slots only: the inventory also holds the offhand, which is added below.
         for(int i = 0; i < 36; ++i) {
            class_1799 stack = client.field_1724.method_31548().method_5438(i);
            if (stack.method_31574(class_1802.field_8288)) {
               count += stack.method_7947();
            }
         }

         class_1799 offhand = client.field_1724.method_6079();
         if (offhand.method_31574(class_1802.field_8288)) {
            count += offhand.method_7947();
         }

         if (count != lastCount && lastCount >= 0) {
            popAnimation = 1.0F;
         }

         lastCount = count;
         displayCount = count;

         if (popAnimation > 0.0F) {
            // Each render call takes 0.05 off, so a pulse lasts 20 calls. The decrease comes
            // before drawing, so the first pulsed frame already uses 0.95, which gives a scale of
            // 1.095.
            popAnimation = Math.max(0.0F, popAnimation - 0.05F);
         }

         int width = 76;
         int height = 28;
         // Runs from 1.0 up to at most 1.095.
         float scale = 1.0F + popAnimation * 0.1F;

         // scale around the box centre while the pop animation runs
         if (popAnimation > 0.0F) {
            ctx.method_51448().method_22903();
            ctx.method_51448().method_46416(x + width / 2.0F, y + height / 2.0F, 0.0F);
            ctx.method_51448().method_22905(scale, scale, 1.0F);
            ctx.method_51448().method_46416(-(x + width / 2.0F), -(y + height / 2.0F), 0.0F);
         }

         HudRenderer.drawModBox(ctx, "totem-counter", x, y, width, height);
         int labelCol = HudRenderer.labelColor("totem-counter");
         ctx.method_51433(client.field_1772, "Totems", x + 6, y + 4, labelCol, false);
         String countStr = Integer.toString(count);
         int countColor = getCountColor(count);
         // Right-aligns the count so its right edge sits at x + 66, 10 pixels inside the box,
         // whatever the width of the number.
         ctx.method_51433(client.field_1772, countStr, x + width - 10 - client.field_1772.method_1727(countStr), y + 4, countColor, true);
         boolean holdingTotem = offhand.method_31574(class_1802.field_8288) || client.field_1724.method_6047().method_31574(class_1802.field_8288);
         String holdText = holdingTotem ? "HELD" : "NOT HELD";
         int holdColor = holdingTotem ? 0xFF55FF55 : 0xFFFF5555;
         ctx.method_51433(client.field_1772, holdText, x + 6, y + 16, holdColor, false);

         // Uses the same test as the push above, and popAnimation does not change in between, so
         // every push has a matching pop.
         if (popAnimation > 0.0F) {
            ctx.method_51448().method_22909();
         }

      }
   }

   /**
    * Picks one of four colours: 5 or more, 2 to 4, exactly 1, and anything below 1.
    */
   private static int getCountColor(int count) {
      if (count >= 5) {
         return 0xFF55FF55;
      } else if (count >= 2) {
         return 0xFFFFAA00;
      } else {
         return count >= 1 ? 0xFFFF5555 : 0xFF888888;
      }
   }

   /**
    * Outlines the w by h rectangle with inclusive end coordinates: lines along rows y and y + h -
    * 1 and along columns x and x + w - 1.
    */
   private static void drawBorder(class_332 ctx, int x, int y, int w, int h, int color) {
      ctx.method_25292(x, x + w - 1, y, color);
      ctx.method_25292(x, x + w - 1, y + h - 1, color);
      ctx.method_25301(x, y, y + h - 1, color);
      ctx.method_25301(x + w - 1, y, y + h - 1, color);
   }
}
