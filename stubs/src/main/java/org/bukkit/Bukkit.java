// Stand-in for the Bukkit server API class of the same name: one server, one console.
package org.bukkit;

import org.bukkit.command.CommandSender;

public final class Bukkit {
	private static final Server server = new Server();
	private static final CommandSender console = new CommandSender() {
	};

	public static Server getServer() {
		return server;
	}

	/**
	 * Returns a bare CommandSender of its own here, while Bukkit hands back the server's console.
	 */
	public static CommandSender getConsoleSender() {
		return console;
	}
}
