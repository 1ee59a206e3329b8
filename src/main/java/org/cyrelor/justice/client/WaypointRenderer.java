/*
 * Draws each visible waypoint of the current dimension on the HUD as a coloured square with its
 * name, and optionally its distance and coordinates, placed by a flat angle-to-pixel projection.
 * init registers render with the Fabric HUD callback, and each call reads the list afresh from
 * WaypointManager, so nothing is cached here. Markers are clamped 10 pixels inside the screen, so
 * a target off-screen or behind the player sticks to an edge.
 */
package org.cyrelor.justice.client;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public class WaypointRenderer {
   private WaypointRenderer() {
   }

   public static void init() {
      HudRenderCallback.EVENT.register((ctx, tickCounter) -> render(ctx, tickCounter));
   }

   private static void render(class_332 ctx, class_9779 tickCounter) {
      class_310 client = class_310.method_1551();
      if (client.field_1724 != null && client.field_1687 != null) {
         if (Settings.getBool("markers.enabled")) {
            String currentDim = WaypointManager.getCurrentDimension();
            double playerX = client.field_1724.method_23317();
            // Y is raised by method_5751(), so heights are measured from that point and not from
            // the entity's base.
            double playerY = client.field_1724.method_23318() + client.field_1724.method_5751();
            double playerZ = client.field_1724.method_23321();
            int screenWidth = client.method_22683().method_4486();
            int screenHeight = client.method_22683().method_4502();

            for(WaypointManager.Waypoint waypoint : WaypointManager.getWaypoints(currentDim)) {
               if (waypoint.visible) {
                  double distance = waypoint.getDistance(playerX, playerY, playerZ);
                  // Unlike the beams this test uses 3D distance, so a waypoint can show a beam in
                  // the world but no HUD marker.
                  if (!(distance > waypoint.visibilityDistance)) {
                     int screenX = projectToScreenX(playerX, playerZ, waypoint.x, waypoint.z, screenWidth);
                     int screenY = projectToScreenY(playerY, waypoint.y, Math.hypot(waypoint.x - playerX, waypoint.z - playerZ), screenHeight);
                     screenX = Math.max(10, Math.min(screenWidth - 10, screenX));
                     screenY = Math.max(10, Math.min(screenHeight - 10, screenY));
                     // Shrinks with distance. At half the visibility distance the scale is 1.0 and
                     // iconSize is 6, which draws a 12 by 12 square. At the limit the scale is
                     // 0.5, giving an iconSize of 3, so the floor of 4 applies.
                     float scale = Math.max(0.5F, 1.5F - (float)(distance / waypoint.visibilityDistance));
                     int iconSize = Math.max(4, (int)(6.0F * scale));
                     // The name sits above the square, and the distance and then the coordinates
                     // sit below it, each spaced 4 pixels from the square's edge.
                     int textOffsetY = iconSize + 4;
                     ctx.method_25294(screenX - iconSize, screenY - iconSize, screenX + iconSize, screenY + iconSize, waypoint.color);
                     if (waypoint.icon != null && !waypoint.icon.isEmpty()) {
                        ctx.method_51433(client.field_1772, waypoint.icon, screenX - 3, screenY - 4, -1, true);
                     }

                     int nameW = client.field_1772.method_1727(waypoint.name);
                     ctx.method_51433(
                        client.field_1772,
                        waypoint.name,
                        screenX - nameW / 2,
                        screenY - textOffsetY - 10,
                        waypoint.color,
                        Settings.getBool("markers.text-shadow")
                     );
                     if (Settings.getBool("markers.show-distance")) {
                        String distText = String.format("%.0fm", distance);
                        int distW = client.field_1772.method_1727(distText);
                        ctx.method_51433(
                           client.field_1772, distText, screenX - distW / 2, screenY + textOffsetY, waypoint.color, Settings.getBool("markers.text-shadow")
                        );
                     }

                     if (Settings.getBool("markers.show-coordinates")) {
                        String coordText = String.format("%.0f, %.0f, %.0f", waypoint.x, waypoint.y, waypoint.z);
                        int coordW = client.field_1772.method_1727(coordText);
                        ctx.method_51433(
                           client.field_1772, coordText, screenX - coordW / 2, screenY + textOffsetY + 10, 0xFF999999, Settings.getBool("markers.text-shadow")
                        );
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Maps angle to x linearly, so the horizontal half-FOV angle reaches the screen edge. The FOV
    * setting is vertical: with 70 on a 16:9 screen the horizontal half-FOV is about 51°, so a 51°
    * offset gives x = width / 2 + width / 2 = width.
    */
   private static int projectToScreenX(double playerX, double playerZ, double targetX, double targetZ, int screenWidth) {
      double dx = targetX - playerX;
      double dz = targetZ - playerZ;
      double angle = Math.atan2(dz, dx);
      float playerYaw = class_310.method_1551().field_1724.method_36454();
      // Subtracting playerYaw + 90 degrees turns the world-axis angle from atan2(dz, dx) into an
      // angle relative to the player's yaw, where 0 means straight ahead.
      float relativeAngle = (float)(angle - Math.toRadians(playerYaw + 90.0F));

      // wrap into [-PI, PI]
      while(relativeAngle > Math.PI) {
         relativeAngle -= Math.PI * 2;
      }

      while(relativeAngle < -Math.PI) {
         relativeAngle += Math.PI * 2;
      }

      // The vertical FOV setting is widened by the aspect ratio for the horizontal axis.
      float fov = class_310.method_1551().field_1690.method_41808().method_41753();
      double aspect = (double)screenWidth / class_310.method_1551().method_22683().method_4502();
      float screenAngle = relativeAngle / (float)Math.atan(Math.tan(Math.toRadians(fov / 2.0F)) * aspect);
      // An angle near ±PI, behind the player, gives an x far past either edge, which render then
      // clamps.
      return (int)(screenWidth / 2 + screenWidth * screenAngle / 2.0F);
   }

   private static int projectToScreenY(double playerY, double targetY, double horizontalDist, int screenHeight) {
      double dy = targetY - playerY;
      // The horizontal distance is floored at 1, so a point almost straight above or below gives a
      // steep but stable angle instead of swinging on tiny distances.
      double pitch = Math.atan2(dy, Math.max(1.0, horizontalDist));
      float playerPitch = class_310.method_1551().field_1724.method_36455();
      // The player's pitch is added because a positive pitch means looking down, which moves
      // targets up the screen.
      float relativePitch = (float)(pitch + Math.toRadians(playerPitch));
      float fov = class_310.method_1551().field_1690.method_41808().method_41753();
      // Uses the vertical half-FOV with no aspect factor, so with a setting of 70 a target 35°
      // above the view direction lands at y = 0 before clamping.
      float screenPitch = relativePitch / (float)Math.toRadians(fov / 2.0F);
      return (int)(screenHeight / 2 - screenHeight * screenPitch / 2.0F);
   }
}
