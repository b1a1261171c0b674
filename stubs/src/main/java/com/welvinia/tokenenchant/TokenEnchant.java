// Stand-in for the host enchantment plugin's main class, which loads the potions.
package com.welvinia.tokenenchant;

import java.util.logging.Logger;

import org.bukkit.Sound;

public class TokenEnchant {
	public static final Logger LOGGER = Logger.getLogger("TokenEnchant");
	public static boolean DEBUG;

	public static Sound getSoundFor(String name) {
		return Sound.valueOf(name);
	}
}
