// Stand-in for the Bukkit server API's Material.
package org.bukkit;

public enum Material {
	AIR, BEDROCK, STONE
}
