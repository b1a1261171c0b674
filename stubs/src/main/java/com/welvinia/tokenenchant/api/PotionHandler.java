// Stand-in for the host enchantment plugin's PotionHandler, the base class of its potions.
package com.welvinia.tokenenchant.api;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public abstract class PotionHandler {
	protected final TokenEnchantAPI plugin;
	protected final Random rand = new Random();
	protected ConfigurationSection config;

	public PotionHandler(TokenEnchantAPI api) {
		this.plugin = api;
	}

	public void loadConfig() {
		config = plugin.getConfig();
	}

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

	public abstract String getName();

	protected abstract String requiredTokenEnchantVersion();

	public abstract String getVersion();

	public EnchantInfo hasPotionEffect(Player player, ItemStack item, Class<?> potion) {
		return hasPotionEffect(player, potion);
	}

	public EnchantInfo hasPotionEffect(Player player, Class<?> potion) {
		Integer level = plugin.getPotionLevels().get(player.getName());
		return level != null ? new EnchantInfo(level) : null;
	}

	public boolean canExecute(EnchantInfo info) {
		return true;
	}

	public boolean checkCooldown(Player player) {
		return true;
	}

	public boolean isValid(String potionName, Location location) {
		return true;
	}
}
