// Stand-in for the Bukkit server API's Player: a named player in one world, holding one item.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
	private final String name;
	private final World world;
	private final ItemStack itemInHand = new ItemStack();
	private boolean op;

	public Player(String name, World world) {
		this.name = name;
		this.world = world;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public World getWorld() {
		return world;
	}

	public GameMode getGameMode() {
		// Always SURVIVAL here; Bukkit gives the player's current game mode.
		return GameMode.SURVIVAL;
	}
}
