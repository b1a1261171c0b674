// Stand-in for the Bukkit server API's BukkitRunnable: a task runs at once.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	/**
	 * Runs at once on the calling thread; Bukkit schedules it for the next server tick.
	 */
	public void runTask(Plugin plugin) {
		run();
	}
}
