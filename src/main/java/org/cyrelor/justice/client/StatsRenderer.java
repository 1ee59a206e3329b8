/*
 * Draws a fixed 122 by 34 box at ClientModules.statsPos with a "STATS" title and two label and
 * value pairs: FPS from client.method_47599() and the ping from getPing. Nothing is drawn while
 * client.field_1772 is null, since every text call needs it.
 */
package org.cyrelor.justice.client;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_640;

public final class StatsRenderer {
   public static final int WIDTH = 122;
   public static final int HEIGHT = 34;

   private StatsRenderer() {
   }

   public static void render(class_332 context, class_310 client) {
      if (client.field_1772 != null) {
         int fps = client.method_47599();
         int ping = getPing(client);
         int x = ClientModules.statsPos.x;
         int y = ClientModules.statsPos.y;
         HudRenderer.drawModBox(context, "fps", x, y, WIDTH, HEIGHT);
         int textCol = HudRenderer.textColor("fps");
         int labelCol = HudRenderer.labelColor("fps");
         context.method_51433(client.field_1772, "STATS", x + 8, y + 6, textCol, false);
         // Each value sits to the right of its label: the FPS label is at x + 8 with its value at
         // x + 28, and the PING label is at x + 58 with its value at x + 86.
         context.method_51433(client.field_1772, Integer.toString(fps), x + 28, y + 20, textCol, true);
         context.method_51433(client.field_1772, Integer.toString(ping), x + 86, y + 20, textCol, true);
         context.method_51433(client.field_1772, "FPS", x + 8, y + 20, labelCol, false);
         context.method_51433(client.field_1772, "PING", x + 58, y + 20, labelCol, false);
      }
   }

   /**
    * Returns 0 when field_1724 or method_1562() is null, or when method_2871 finds no entry for
    * the field_1724.method_5667() id, so a shown 0 can also mean there is no data.
    */
   private static int getPing(class_310 client) {
      if (client.field_1724 != null && client.method_1562() != null) {
         class_640 entry = client.method_1562().method_2871(client.field_1724.method_5667());
         return entry == null ? 0 : entry.method_2959();
      } else {
         return 0;
      }
   }
}
