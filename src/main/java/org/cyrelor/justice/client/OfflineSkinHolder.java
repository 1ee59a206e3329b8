/*
 * Publishes a loaded flag and skin identifier through volatile static fields.
 */
package org.cyrelor.justice.client;

import net.minecraft.class_2960;

public class OfflineSkinHolder {
    public static volatile boolean loaded = false;
    public static volatile class_2960 skinId = null;
}
