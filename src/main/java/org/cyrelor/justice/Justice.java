package org.cyrelor.justice;

import net.fabricmc.api.ModInitializer;

/**
 * Common entrypoint for Justice.
 */
public class Justice implements ModInitializer {
	/**
	 * No common setup is done; this entrypoint registers nothing.
	 */
	@Override
	public void onInitialize() {
	}
}
