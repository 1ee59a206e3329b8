/*
 * Declares a class with no members or annotations, so it adds no behaviour.
 */
package org.cyrelor.justice.client.mixin;

public class SmoothLightingMixin {
}
