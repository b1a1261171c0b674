// Stand-in for the Bukkit server API's Server: a dispatched command is printed.
package org.bukkit;

import org.bukkit.command.CommandSender;

public class Server {
	/**
	 * Only prints the line and returns true; Bukkit's server runs the command.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		System.out.println("dispatch: " + commandLine);
		return true;
	}
}
