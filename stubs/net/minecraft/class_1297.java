// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

import java.util.UUID;

/** Entity: position, rotation, velocity and size, set by the host. */
public class class_1297 {
    public double x, y, z;
    public float yaw, pitch;
    public float width = 0.6f, height = 1.8f, eyeHeight = 1.62f;
    public boolean invisible, sprinting;
    public class_243 velocity = class_243.field_1353;
    /** The position at the previous tick, kept by the host to derive the velocity. */
    public class_243 lastTickPos;
    private final String name;
    private final UUID uuid;

    public class_1297(String name) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(name.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public class_2561 method_5477() { return class_2561.method_30163(name); }
    public UUID method_5667() { return uuid; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public int method_31477() { return (int) Math.floor(x); }
    public int method_31478() { return (int) Math.floor(y); }
    public int method_31479() { return (int) Math.floor(z); }
    public class_2338 method_24515() { return new class_2338(method_31477(), method_31478(), method_31479()); }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_243 method_30950(float tickDelta) { return method_19538(); }
    public class_243 method_33571() { return new class_243(x, y + eyeHeight, z); }
    public class_243 method_5836(float tickDelta) { return method_33571(); }
    public float method_5751() { return eyeHeight; }
    public void method_33574(class_243 pos) { x = pos.field_1352; y = pos.field_1351; z = pos.field_1350; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public class_243 method_5828(float tickDelta) { return class_243.method_1030(pitch, yaw); }
    /** The horizontal facing: yaw 0 faces south (+Z), 90 west, 180 north, 270 east. */
    public class_2350 method_5735() {
        int quarter = (int) Math.floor(yaw / 90.0 + 0.5) & 3;
        return new class_2350[]{class_2350.field_11035, class_2350.field_11039, class_2350.field_11043, class_2350.field_11034}[quarter];
    }
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 v) { velocity = v; }
    public void method_5728(boolean value) { sprinting = value; }
    public boolean method_5767() { return invisible; }
    public boolean method_5756(class_1657 viewer) { return invisible; }
    public class_1297 method_5854() { return null; }
    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }
    public class_238 method_5829() {
        double h = width / 2.0;
        return new class_238(x - h, y, z - h, x + h, y + height, z + h);
    }
}
