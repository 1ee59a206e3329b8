// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** GameOptions: the key bindings and the options the mod reads and sets. */
public class class_315 {
    public final class_304 field_1894 = new class_304("forward"), field_1881 = new class_304("back"),
            field_1913 = new class_304("left"), field_1849 = new class_304("right"), field_1903 = new class_304("jump"),
            field_1832 = new class_304("sneak"), field_1867 = new class_304("sprint"),
            field_1886 = new class_304("attack"), field_1904 = new class_304("use");
    public boolean field_1914;
    private class_5498 perspective = class_5498.field_26664;
    private final class_7172<Boolean> ao = new class_7172<>(true), entityShadows = new class_7172<>(true);
    private final class_7172<Integer> biomeBlend = new class_7172<>(2), fov = new class_7172<>(70);
    private final class_7172<Double> gamma = new class_7172<>(0.5);

    public class_304[] keys() {
        return new class_304[]{field_1894, field_1881, field_1913, field_1849, field_1903, field_1832, field_1867, field_1886, field_1904};
    }
    public class_5498 method_31044() { return perspective; }
    public void method_31043(class_5498 p) { perspective = p; }
    public class_7172<Boolean> method_41792() { return ao; }
    public class_7172<Integer> method_41805() { return biomeBlend; }
    public class_7172<Boolean> method_42435() { return entityShadows; }
    public class_7172<Double> method_42473() { return gamma; }
    public class_7172<Integer> method_41808() { return fov; }
}
