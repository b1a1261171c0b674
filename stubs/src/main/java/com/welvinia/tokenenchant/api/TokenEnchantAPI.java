// Stand-in for the host enchantment plugin's API: its version, its settings and the players' active potion levels.
package com.welvinia.tokenenchant.api;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import com.welvinia.tokenenchant.TokenEnchant;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class TokenEnchantAPI implements Plugin {
	private final PluginDescriptionFile description;
	private final ConfigurationSection config;
	private final Map<String, Integer> potionLevels = new HashMap<>();

	public TokenEnchantAPI(String version, ConfigurationSection config) {
		this.description = new PluginDescriptionFile(version);
		this.config = config;
	}

	@Override
	public PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public Logger getLogger() {
		return TokenEnchant.LOGGER;
	}

	public ConfigurationSection getConfig() {
		return config;
	}

	public Map<String, Integer> getPotionLevels() {
		return potionLevels;
	}
}
