// Stand-in for the host (Minecraft), written from this mod's callers: it holds state and lets the mod's code run.
package net.minecraft;

/** Text: a string with a style and appended siblings. */
public interface class_2561 {
    String getString();
    class_2583 method_10866();

    static class_2561 method_30163(String s) { return new class_5250(s); }
    static class_5250 method_43470(String s) { return new class_5250(s); }
    static class_5250 method_43473() { return new class_5250(""); }
    default class_5250 method_27661() {
        class_5250 copy = new class_5250(getString());
        return copy.method_10862(method_10866());
    }
}
