// Stand-in for the host enchantment plugin's EnchantInfo: the level of an active potion.
package com.welvinia.tokenenchant.api;

public class EnchantInfo {
	private final int level;

	public EnchantInfo(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}
}
