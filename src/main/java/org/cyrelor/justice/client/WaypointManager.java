/*
 * Keeps per-world waypoint lists in memory, saves them as pretty-printed JSON files and draws them
 * in the world as beams with optional labels. A key from getServerWorldKey picks both the list and
 * the file. onWorldLoad must run first: while currentWorldKey is null, every add, remove, update
 * and save does nothing and getWaypoints returns an empty list. Each successful add, remove or
 * update rewrites the whole current list to disk at once.
 */
package org.cyrelor.justice.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.class_10142;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_642;

public class WaypointManager {
   private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
   /**
    * In practice only the current key's entry is filled: loadWaypoints puts it in, and
    * onWorldUnload clears the whole map.
    */
   private static final Map<String, List<Waypoint>> waypointsByWorld = new HashMap<>();
   private static String currentWorldKey = null;

   private WaypointManager() {
   }

   /**
    * Gson writes and reads the public fields. Loading goes through the no-argument constructor, so
    * a field missing from the JSON keeps its Java default; a missing visible field, for example,
    * stays false.
    */
   public static class Waypoint {
      public String name;
      public double x;
      public double y;
      public double z;
      public int color;
      public String icon;
      public String dimension;
      public boolean visible;
      public int visibilityDistance;
      public long createdTime;

      public Waypoint(String name, double x, double y, double z, int color, String icon, String dimension) {
         this.name = name;
         this.x = x;
         this.y = y;
         this.z = z;
         this.color = color;
         this.icon = icon;
         this.dimension = dimension;
         this.visible = true;
         // The float setting is truncated, so 64.9 becomes 64.
         this.visibilityDistance = (int)Settings.getFloat("markers.default-visibility");
         this.createdTime = System.currentTimeMillis();
      }

      public Waypoint() {
      }

      /**
       * Leaves visible and createdTime as they were.
       */
      public void update(String name, double x, double y, double z, int color, String icon, String dimension, int visibilityDistance) {
         this.name = name;
         this.x = x;
         this.y = y;
         this.z = z;
         this.color = color;
         this.icon = icon;
         this.dimension = dimension;
         this.visibilityDistance = visibilityDistance;
      }

      public double getDistance(double playerX, double playerY, double playerZ) {
         double dx = this.x - playerX;
         double dy = this.y - playerY;
         double dz = this.z - playerZ;
         return Math.sqrt(dx * dx + dy * dy + dz * dz);
      }
   }

   /**
    * A singleplayer world is keyed on method_1576().method_27728().method_150(), and a server on
    * field_3761 with each ':' turned into '_', so "host:25565" gives "multiplayer_host_25565".
    * When neither is present, every such session shares "unknown".
    */
   public static String getServerWorldKey() {
      class_310 client = class_310.method_1551();
      if (client.method_1576() != null) {
         String worldName = client.method_1576().method_27728().method_150();
         return "singleplayer_" + worldName;
      } else if (client.method_1558() != null) {
         class_642 info = client.method_1558();
         String address = info.field_3761;
         return "multiplayer_" + address.replace(":", "_");
      } else {
         return "unknown";
      }
   }

   /**
    * Loading replaces whatever list the new key already had in memory with the file's contents.
    */
   public static void onWorldLoad() {
      currentWorldKey = getServerWorldKey();
      loadWaypoints();
   }

   /**
    * The save must come before the clear, or the current list would be dropped without being
    * written.
    */
   public static void onWorldUnload() {
      saveWaypoints();
      waypointsByWorld.clear();
      currentWorldKey = null;
   }

   /**
    * The death point goes through addWaypoint, so it counts toward the cap of 100 and is saved at
    * once.
    */
   public static void onPlayerDeath(double deathX, double deathY, double deathZ) {
      if (Settings.getBool("markers.deathpoints")) {
         String dimension = getCurrentDimension();
         int deathColor = 0xFFCC0000;
         Waypoint death = new Waypoint("Death", deathX, deathY, deathZ, deathColor, "\u2620", dimension);
         addWaypoint(death);
      }
   }

   public static void addWaypoint(Waypoint waypoint) {
      if (currentWorldKey != null) {
         List<Waypoint> waypoints = waypointsByWorld.computeIfAbsent(currentWorldKey, k -> new ArrayList<>());
         // keep at most 100 waypoints per world, dropping the oldest
         if (waypoints.size() >= 100) {
            // Removing index 0 shifts all the others down one place. A full list stays at 100
            // entries after the add.
            waypoints.remove(0);
         }

         waypoints.add(waypoint);
         saveWaypoints();
      }
   }

   /**
    * An out-of-range index, or a world with no list, is ignored, and nothing is saved in that
    * case.
    */
   public static void removeWaypoint(int index) {
      if (currentWorldKey != null) {
         List<Waypoint> waypoints = waypointsByWorld.get(currentWorldKey);
         if (waypoints != null && index >= 0 && index < waypoints.size()) {
            waypoints.remove(index);
            saveWaypoints();
         }
      }
   }

   public static void updateWaypoint(int index, Waypoint waypoint) {
      if (currentWorldKey != null) {
         List<Waypoint> waypoints = waypointsByWorld.get(currentWorldKey);
         if (waypoints != null && index >= 0 && index < waypoints.size()) {
            // Stores the given object in place of the old one rather than copying fields into it,
            // so the caller keeps a reference to the stored waypoint.
            waypoints.set(index, waypoint);
            saveWaypoints();
         }
      }
   }

   public static List<Waypoint> getWaypoints() {
      // When the key has a list, this returns the stored list itself, so changes made through it
      // alter the store without being saved. Otherwise it returns a fresh empty list that is not
      // stored.
      return currentWorldKey == null ? new ArrayList<>() : waypointsByWorld.getOrDefault(currentWorldKey, new ArrayList<>());
   }

   public static List<Waypoint> getWaypoints(String dimension) {
      // Returns a new list, so changes to it do not reach the store.
      return getWaypoints().stream().filter(w -> w.dimension.equals(dimension)).collect(Collectors.toList());
   }

   /**
    * Matches substrings of the method_8597() string, testing "nether" before "end". A null world,
    * or a string that contains neither, gives "overworld".
    */
   public static String getCurrentDimension() {
      class_310 client = class_310.method_1551();
      if (client.field_1687 == null) {
         return "overworld";
      } else {
         String dimId = client.field_1687.method_8597().toString();
         if (dimId.contains("nether")) {
            return "nether";
         } else {
            return dimId.contains("end") ? "end" : "overworld";
         }
      }
   }

   public static void renderBeams(class_4587 matrices, class_243 cameraPos) {
      if (Settings.getBool("markers.enabled")) {
         class_310 client = class_310.method_1551();
         if (client.field_1687 != null && client.field_1724 != null) {
            String dim = getCurrentDimension();
            // The beam height reuses the visibility setting, and a value below 10 falls back to
            // 128 blocks.
            int beamHeight = (int)Settings.getFloat("markers.default-visibility");
            if (beamHeight < 10) {
               beamHeight = 128;
            }

            boolean showDist = Settings.getBool("markers.show-distance");

            for(Waypoint wp : getWaypoints()) {
               if (dim.equals(wp.dimension) && wp.visible) {
                  // The 0.5 moves x and z to the centre of the block; y keeps its stored value.
                  double dx = wp.x + 0.5 - cameraPos.field_1352;
                  double dy = wp.y - cameraPos.field_1351;
                  double dz = wp.z + 0.5 - cameraPos.field_1350;
                  // Only horizontal distance decides visibility here, so a waypoint far above or
                  // below still shows; WaypointRenderer uses 3D distance instead.
                  double distSq = dx * dx + dz * dz;
                  if (!(distSq > (double)wp.visibilityDistance * wp.visibilityDistance)) {
                     renderBeam(matrices, dx, dy, dz, beamHeight, wp.color);
                     // labels only within 400 blocks horizontally
                     if (showDist && distSq < 160000.0) {
                        // The number in the label does include height: 30 across and 40 up reads
                        // "(50m)".
                        double dist = Math.sqrt(distSq + dy * dy);
                        String label = wp.name + " (" + (int)dist + "m)";
                        // With the 128 fallback, the label hangs 38.4 blocks above the base of the
                        // beam.
                        renderWorldLabel(matrices, client, dx, dy + beamHeight * 0.3, dz, label, wp.color);
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * The top byte of the colour is ignored. Each side starts at alpha 0.4 at the base and fades to
    * 0.08 at the top, on a square 0.6 blocks wide.
    */
   private static void renderBeam(class_4587 matrices, double dx, double dy, double dz, int height, int color) {
      float r = (color >> 16 & 255) / 255.0F;
      float g = (color >> 8 & 255) / 255.0F;
      float b = (color & 255) / 255.0F;
      float alpha = 0.4F;
      float halfWidth = 0.3F;
      matrices.method_22903();
      matrices.method_22904(dx, dy, dz);
      RenderSystem.enableBlend();
      RenderSystem.defaultBlendFunc();
      // Culling is off so each side shows from both inside and outside the beam; culling and
      // blending are restored after the draw.
      RenderSystem.disableCull();
      RenderSystem.setShader(class_10142.field_53876);
      // four side quads, fading out towards the top
      class_287 buf = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1576);
      // Each group of four vertices is one side: two base corners, then the two top corners in
      // reverse order, so the quad runs around its edge.
      buf.method_22918(matrices.method_23760().method_23761(), -halfWidth, 0.0F, -halfWidth).method_22915(r, g, b, alpha);
      buf.method_22918(matrices.method_23760().method_23761(), halfWidth, 0.0F, -halfWidth).method_22915(r, g, b, alpha);
      buf.method_22918(matrices.method_23760().method_23761(), halfWidth, height, -halfWidth).method_22915(r, g, b, alpha * 0.2F);
      buf.method_22918(matrices.method_23760().method_23761(), -halfWidth, height, -halfWidth).method_22915(r, g, b, alpha * 0.2F);
      buf.method_22918(matrices.method_23760().method_23761(), halfWidth, 0.0F, halfWidth).method_22915(r, g, b, alpha);
      buf.method_22918(matrices.method_23760().method_23761(), -halfWidth, 0.0F, halfWidth).method_22915(r, g, b, alpha);
      buf.method_22918(matrices.method_23760().method_23761(), -halfWidth, height, halfWidth).method_22915(r, g, b, alpha * 0.2F);
      buf.method_22918(matrices.method_23760().method_23761(), halfWidth, height, halfWidth).method_22915(r, g, b, alpha * 0.2F);
      buf.method_22918(matrices.method_23760().method_23761(), halfWidth, 0.0F, -halfWidth).method_22915(r, g, b, alpha);
      buf.method_22918(matrices.method_23760().method_23761(), halfWidth, 0.0F, halfWidth).method_22915(r, g, b, alpha);
      buf.method_22918(matrices.method_23760().method_23761(), halfWidth, height, halfWidth).method_22915(r, g, b, alpha * 0.2F);
      buf.method_22918(matrices.method_23760().method_23761(), halfWidth, height, -halfWidth).method_22915(r, g, b, alpha * 0.2F);
      buf.method_22918(matrices.method_23760().method_23761(), -halfWidth, 0.0F, halfWidth).method_22915(r, g, b, alpha);
      buf.method_22918(matrices.method_23760().method_23761(), -halfWidth, 0.0F, -halfWidth).method_22915(r, g, b, alpha);
      buf.method_22918(matrices.method_23760().method_23761(), -halfWidth, height, -halfWidth).method_22915(r, g, b, alpha * 0.2F);
      buf.method_22918(matrices.method_23760().method_23761(), -halfWidth, height, halfWidth).method_22915(r, g, b, alpha * 0.2F);
      class_286.method_43433(buf.method_60800());
      RenderSystem.enableCull();
      RenderSystem.disableBlend();
      matrices.method_22909();
   }

   /**
    * Moves to the offset, turns by the camera's method_23767() rotation so the text faces the
    * viewer, then scales x and y by -0.025, which turns the text upright and makes 40 text pixels
    * span one block.
    */
   private static void renderWorldLabel(class_4587 matrices, class_310 client, double dx, double dy, double dz, String text, int color) {
      matrices.method_22903();
      matrices.method_22904(dx, dy, dz);
      matrices.method_22907(client.field_1773.method_19418().method_23767());
      float scale = 0.025F;
      matrices.method_22905(-scale, -scale, scale);
      int tw = client.field_1772.method_1727(text);
      float x = -tw / 2.0F;
      client.field_1772
         .method_27521(
            text,
            x,
            0.0F,
            color,
            false,
            matrices.method_23760().method_23761(),
            client.method_22940().method_23000(),
            class_327.class_6415.field_33993,
            Integer.MIN_VALUE,
            0xF000F0
         );
      matrices.method_22909();
   }

   /**
    * A missing, unreadable or unparsable file loads as an empty list, which the next save writes
    * over the file. An unreadable or unparsable one is copied beside it first.
    */
   private static void loadWaypoints() {
      if (currentWorldKey != null) {
         Path waypointFile = getWaypointFilePath();
         if (!Files.exists(waypointFile)) {
            waypointsByWorld.put(currentWorldKey, new ArrayList<>());
         } else {
            try {
               String json = Files.readString(waypointFile, StandardCharsets.UTF_8);
               Type listType = new TypeToken<List<Waypoint>>() {
               }.getType();
               List<Waypoint> loaded = GSON.fromJson(json, listType);
               waypointsByWorld.put(currentWorldKey, loaded != null ? loaded : new ArrayList<>());
            } catch (Exception e) {
               // The file is kept as <key>.json.bak, so the next save does not erase its waypoints.
               try {
                  Files.copy(waypointFile, waypointFile.resolveSibling(currentWorldKey + ".json.bak"), StandardCopyOption.REPLACE_EXISTING);
               } catch (IOException ignored) {
               }
               waypointsByWorld.put(currentWorldKey, new ArrayList<>());
            }
         }
      }
   }

   /**
    * Always writes the whole current list, and creates the justice-waypoints folder first if
    * needed.
    */
   private static void saveWaypoints() {
      if (currentWorldKey != null) {
         List<Waypoint> waypoints = waypointsByWorld.get(currentWorldKey);
         if (waypoints != null) {
            try {
               Path file = getWaypointFilePath();
               Files.createDirectories(file.getParent());
               String json = GSON.toJson(waypoints);
               Files.writeString(file, json, StandardCharsets.UTF_8);
            } catch (IOException e) {
            }
         }
      }
   }

   private static Path getWaypointFilePath() {
      class_310 client = class_310.method_1551();
      return client.field_1697.toPath().resolve("config").resolve("justice-waypoints").resolve(currentWorldKey + ".json");
   }
}
