// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** ItemStack: an item, a count and damage. */
public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private final int count;
    private int damage, maxDamage;

    public class_1799(class_1792 item, int count) { this.item = item; this.count = count; }
    public class_1799(class_1792 item, int count, int damage, int maxDamage) {
        this(item, count);
        this.damage = damage;
        this.maxDamage = maxDamage;
    }
    public boolean method_7960() { return item == null || count <= 0; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public int method_7919() { return damage; }
    public int method_7936() { return maxDamage; }
    public boolean method_7963() { return maxDamage > 0; }
    public boolean method_31574(class_1792 other) { return !method_7960() && item.equals(other); }
    @Override public String toString() { return method_7960() ? "empty" : count + " " + item; }
}
