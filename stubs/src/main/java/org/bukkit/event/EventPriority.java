// Stand-in for the Bukkit server API's EventPriority.
package org.bukkit.event;

public enum EventPriority {
	/**
	 * Bukkit also has LOWEST, LOW and MONITOR.
	 */
	NORMAL, HIGH, HIGHEST
}
