// Stand-in for the Bukkit server API's CommandSender.
package org.bukkit.command;

public interface CommandSender {
}
