/*
 * Declares a class with no annotation and no members, so it changes nothing.
 */
package org.cyrelor.justice.client.mixin;

public class BiomeBlendMixin {
}
