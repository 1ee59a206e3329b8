// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/** LivingEntity: health, effects and equipment. */
public class class_1309 extends class_1297 {
    public float health = 20, maxHealth = 20, absorption;
    public int field_6235, field_6213;
    public boolean usingItem;
    public final Collection<class_1293> effects = new ArrayList<>();
    public final Map<class_1304, class_1799> armor = new EnumMap<>(class_1304.class);
    public class_1799 mainHand = class_1799.field_8037;

    public class_1309(String name) { super(name); }
    public float method_6032() { return health; }
    public float method_6063() { return maxHealth; }
    public float method_6067() { return absorption; }
    public Collection<class_1293> method_6026() { return effects; }
    public class_1799 method_6047() { return mainHand; }
    public class_1799 method_6118(class_1304 slot) { return armor.getOrDefault(slot, class_1799.field_8037); }
    public boolean method_6115() { return usingItem; }
}
