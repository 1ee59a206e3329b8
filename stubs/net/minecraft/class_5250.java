// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** MutableText. */
public class class_5250 implements class_2561 {
    private final String content;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String content) { this.content = content; }
    public class_5250 method_10862(class_2583 style) { this.style = style; return this; }
    public class_5250 method_27693(String s) { siblings.add(new class_5250(s)); return this; }
    public class_5250 method_10852(class_2561 t) { siblings.add(t); return this; }
    @Override public class_2583 method_10866() { return style; }
    @Override public String getString() {
        StringBuilder b = new StringBuilder(content);
        for (class_2561 t : siblings) b.append(t.getString());
        return b.toString();
    }
}
