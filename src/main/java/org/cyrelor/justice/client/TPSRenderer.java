/*
 * Estimates ticks per second from how fast the client.field_1687.method_8510() counter advances
 * against wall-clock milliseconds, and draws the result in an 82 by 24 box at the
 * "tps-display.hud-x" and "hud-y" settings. The static fields carry state across render calls: a
 * baseline pair of counter and time readings, the smoothed estimate and a sample count. reset()
 * puts all four back to their starting values.
 */
package org.cyrelor.justice.client;

import net.minecraft.class_310;
import net.minecraft.class_332;

public final class TPSRenderer {
   /**
    * -1 means there is no baseline yet, so the first render only records one.
    */
   private static long lastWorldTime = -1L;
   private static long lastSystemTime = -1L;
   private static float estimatedTPS = 20.0F;
   private static final float SMOOTH_FACTOR = 0.1F;
   private static int sampleCount = 0;

   private TPSRenderer() {
   }

   public static void render(class_332 ctx, class_310 client) {
      if (client.field_1724 != null && client.field_1772 != null && client.field_1687 != null) {
         int x = Settings.getInt("tps-display.hud-x");
         int y = Settings.getInt("tps-display.hud-y");
         long currentWorldTime = client.field_1687.method_8510();
         long currentSystemTime = System.currentTimeMillis();
         if (lastWorldTime >= 0L && lastSystemTime >= 0L) {
            long worldTimeDiff = currentWorldTime - lastWorldTime;
            long systemTimeDiff = currentSystemTime - lastSystemTime;
            // A sample needs more than 500 ms and a forward counter step. For example, 12 ticks in
            // 600 ms measures 20.0, and 8 ticks in 800 ms measures 10.0, which moves an estimate
            // of 20 to 20 + (10 - 20) * 0.1 = 19.
            if (systemTimeDiff > 500L && worldTimeDiff > 0L) {
               float measuredTPS = worldTimeDiff * 1000.0F / systemTimeDiff;
               measuredTPS = Math.min(20.0F, Math.max(0.0F, measuredTPS));
               // exponential smoothing towards the measured value
               estimatedTPS += (measuredTPS - estimatedTPS) * SMOOTH_FACTOR;
               ++sampleCount;
               lastWorldTime = currentWorldTime;
               lastSystemTime = currentSystemTime;
            }
         } else {
            lastWorldTime = currentWorldTime;
            lastSystemTime = currentSystemTime;
         }

         // Taking a sample sets this difference to 0, so the check fires only when more than a
         // second passes with no sample (the counter stalled or went back), and it restarts the
         // window instead of letting it grow.
         if (currentSystemTime - lastSystemTime > 1000L) {
            lastWorldTime = currentWorldTime;
            lastSystemTime = currentSystemTime;
         }

         int width = 82;
         int height = 24;
         HudRenderer.drawModBox(ctx, "tps-display", x, y, width, height);
         int tpsColor = getTpsColor(estimatedTPS);
         // The first two samples are hidden while the estimate still sits close to its starting
         // value of 20.
         String tpsStr = sampleCount < 3 ? "TPS: ..." : String.format("TPS: %.1f", estimatedTPS);
         ctx.method_51433(client.field_1772, tpsStr, x + 6, y + 8, tpsColor, true);
      }
   }

   /**
    * Picks one of three colours: 18 and up, 14 up to 18, and below 14.
    */
   private static int getTpsColor(float tps) {
      if (tps >= 18.0F) {
         return 0xFF55FF55;
      } else if (tps >= 14.0F) {
         return 0xFFFFAA00;
      } else {
         return 0xFFFF3333;
      }
   }

   public static void reset() {
      lastWorldTime = -1L;
      lastSystemTime = -1L;
      sampleCount = 0;
      estimatedTPS = 20.0F;
   }
}
