/*
 * Grants a random configured command reward when a player with this potion effect breaks a block,
 * or optionally for each block in an explosion they cause. loadConfig fills per-level chance and
 * command maps, the exclusion list and the explosion switch, and both event handlers read them.
 * Both handlers run the same checks (potion present, canExecute, checkCooldown, isValid) before
 * any reward. A block then passes through isMineableBlock and applyLuckyReward, which rolls the
 * level's chance, picks one command, dispatches it and plays the effect and sound. Text literals
 * come from a static string table decoded once at class load and cached per entry by
 * decryptString.
 */
package com.welvinia.tokenenchant.potions;

import com.welvinia.tokenenchant.TokenEnchant;
import com.welvinia.tokenenchant.api.EnchantInfo;
import com.welvinia.tokenenchant.api.PotionHandler;
import com.welvinia.tokenenchant.api.TokenEnchantAPI;
import com.welvinia.tokenenchant.event.EventPriorityHandler;
import com.welvinia.tokenenchant.event.TEBlockExplodeEvent;
import com.welvinia.tokenenchant.potions.luckymining.version.ServerVersion;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.scheduler.BukkitRunnable;

import java.util.Map;

public class LuckyMiningPotion extends PotionHandler {
	/**
	 * Null when the configured name is not a valid Effect, in which case applyLuckyReward plays no
	 * visual effect.
	 */
	private Effect effect;
	/**
	 * Null when the sound lookup throws, which silently disables the reward sound.
	 */
	private Sound sound;
	/**
	 * Keyed by potion level, with the same keys as chances because loadConfig puts into both maps
	 * together; that pairing is what lets applyLuckyReward call commands.get without a null check.
	 */
	private Map<Integer, List<String>> commands;
	/**
	 * Probability per level compared against a uniform draw in [0,1); 0 or a missing value
	 * effectively never rewards, 1 or more always does.
	 */
	private Map<Integer, Double> chances;
	/**
	 * Material enum names excluded from rewards, matched exactly and case-sensitively against
	 * Material.name().
	 */
	private List<String> materialNames;
	/**
	 * Defaults to true, so explosion rewards stay off unless the config sets this to false.
	 */
	private boolean ignoreExplosions;

	/**
	 * Fails construction before any config is read if the host plugin's version check rejects it;
	 * the thrown message ends with the required version.
	 */
	public LuckyMiningPotion(TokenEnchantAPI api) throws Exception {
		super(api);

		if (!ServerVersion.checkPluginVersion(api, requiredTokenEnchantVersion())) {
			throw new Exception(decryptString(13706, 11739)
					+ requiredTokenEnchantVersion());
		}
		
		// Loaded here so both maps and the material list are populated before any event handler
		// can fire.
		loadConfig();
	}

	/**
	 * Re-reads every setting on each call; the two maps are replaced rather than cleared, so
	 * levels removed from the config stop rewarding after a reload.
	 */
	@Override
	public void loadConfig() {
		super.loadConfig();
		try {
			effect = Effect.valueOf(config.getString(
					decryptString(13727, 29960) + getName() + decryptString(13714, -420),
					decryptString(13718, -3101)));
		} catch (Exception ex) {
			// Effect.valueOf throws for an unknown name, so a bad value is logged and the effect
			// is disabled instead of aborting the reload.
			effect = null;
			plugin.getLogger().warning(ex.getMessage());
		}
		try {
			sound =
					TokenEnchant.getSoundFor(config.getString(
							decryptString(13704, 14920) + getName() + decryptString(13703, 21673),
							decryptString(13707, 15606)));
		} catch (Exception ex) {
			sound = null;
		}

		ConfigurationSection cs = config
				.getConfigurationSection(decryptString(13704, 14920) + getName()
						+ decryptString(13715, 14843));
		// Recreated even when the section is absent, leaving empty maps so every level then hits
		// the missing-level warning in applyLuckyReward.
		commands = new HashMap<>();
		chances = new HashMap<>();
		if (cs != null) {

			for (String key : cs.getKeys(false)) {
				try {
					// Each child key of the section must be an integer level; "3" becomes level 3,
					// while a non-numeric key jumps to the catch below and is skipped.
					int id = Integer.parseInt(key);

					// Bukkit returns 0.0 for a missing double and an empty list for a missing
					// string list, so an incomplete level never rewards but still loads.
					double chance = cs.getDouble(key + decryptString(13719, 25595));
					List<String> lst = cs.getStringList(key + decryptString(13711, -24324));
					chances.put(id, chance);
					commands.put(id, lst);
					plugin.getLogger().info(decryptString(13709, -19439)
							+ key
							+ decryptString(13698, -4357)
							+ chance
							+ decryptString(13696, 19444));

				} catch (NumberFormatException ex) {
					// Only NumberFormatException is caught, so one bad key skips that level but
					// the loop carries on with the rest.
					plugin.getLogger().warning(decryptString(13697, -24398)
							+ key
							+ decryptString(13717, -9691));
				}
			}

		}

		// A missing list yields an empty list, so only air and bedrock are then excluded.
		materialNames = config.getStringList(
				decryptString(13704, 14920) + getName() + decryptString(13701, 31148));
		ignoreExplosions =
				config.getBoolean(
						decryptString(13704, 14920) + getName() + decryptString(13716, 9300),
						true);
		
	}

	/**
	 * Does nothing with the command; returning true tells Bukkit the usage was valid, so no usage
	 * text is sent.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label,
			String[] args) {
		return true;
	}

	@Override
	public String getName() {
		return decryptString(13700, 15726);
	}

	@Override
	protected String requiredTokenEnchantVersion() {
		return decryptString(13712, -25214);
	}

	@Override
	public String getVersion() {
		return decryptString(13702, -18570);
	}

	/**
	 * ignoreCancelled means breaks already cancelled by an earlier listener never reach the reward
	 * logic.
	 */
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	@EventPriorityHandler(key = "BlockBreakEvent")
	public void onBlockBreak(BlockBreakEvent event) {
		handleBlockBreak(event);
	}

	/**
	 * Order matters: cheap potion and permission checks run first, then the cooldown, then block
	 * and region checks, so a rejected break returns before any reward work.
	 */
	private void handleBlockBreak(BlockBreakEvent event) {
		final Player player = event.getPlayer();

		// Looks for the potion on the item in the player's hand, unlike the explosion path, which
		// checks the player alone.
		EnchantInfo ench =
				hasPotionEffect(player, player.getItemInHand(),
						LuckyMiningPotion.class);

		if (ench == null) {
			return;
		}

		if (!canExecute(ench)) {
			return;
		} else if (!checkCooldown(player)) {
			return;
		}

		String name = getName();

		final Block b = event.getBlock();

		if (!isMineableBlock(b)) {
			return;
		}

		// isValid receives this handler's name and the broken block's location, so the check
		// applies per block.
		if (!isValid(name, b.getLocation())) {
			return;
		}

		// Captured before scheduling so the task uses the level active at break time.
		final int lvl = ench.getLevel();

		// runTask runs on the main server thread on a later tick, so the reward commands execute
		// after this break event has finished rather than inside it.
		new BukkitRunnable() {

			@Override
			public void run() {
				applyLuckyReward(player, lvl, b.getLocation());
			}

		}.runTask(plugin);

	}

	/**
	 * Shared by both handlers; the break path calls it from a scheduled task, the explosion path
	 * directly inside the event, once per qualifying block.
	 */
	private void applyLuckyReward(final Player player, final int lvl,
			final Location loc) {
		// A level with no configured chance logs a warning and gives nothing, e.g. level 4 when
		// the config only defines levels 1 to 3.
		if (!chances.containsKey(lvl)) {
			TokenEnchant.LOGGER.warning(decryptString(13699, 14448)
					+ lvl
					+ decryptString(13710, -27947));
			return;
		}

		// With chance 0.25 the reward goes ahead only for draws up to 0.25, about one break in
		// four; a draw of 0.6 returns here.
		if (rand.nextDouble() > chances.get(lvl)) {
			return;
		}

		List<String> cmds = commands.get(lvl);
		// An empty list (the default when a level has no commands) means the chance roll can
		// succeed yet nothing happens.
		if (cmds.isEmpty()) {
			return;
		}

		// nextInt(size) gives each listed command the same odds; with three commands each is
		// picked about a third of the time, then the placeholder is replaced with the player's
		// name.
		String cmd =
				cmds.get(rand.nextInt(cmds.size())).replace(decryptString(13705, 13924),
						player.getName());

		// Each resulting segment is dispatched separately; its branch decides whether it runs as
		// the player, as the player with temporary operator status, or as the console.
		String args[] = cmd.split("");
		try {
			for (String str : args) {
				if (str.startsWith("")) {
					str = str.replaceFirst("", "");
					Bukkit.getServer().dispatchCommand(player, str.trim());
				} else if (str.startsWith("")) {
					str = str.replaceFirst("", "");
					// The previous operator flag is saved so the finally block can restore it even
					// if the dispatch throws.
					boolean op = player.isOp();
					try {
						player.setOp(true);
						Bukkit.getServer().dispatchCommand(player, str.trim());
					} finally {
						// Only a player who was not an operator beforehand is demoted, so existing
						// operators keep their status.
						if (!op) {
							player.setOp(false);
						}
					}
				} else if (str.startsWith("")) {
					str = str.replaceFirst("", "");
					Bukkit.getServer().dispatchCommand(
							Bukkit.getConsoleSender(),
							str.trim());
				} else {
					Bukkit.getServer().dispatchCommand(
							Bukkit.getConsoleSender(),
							str.trim());
				}
			}

			// Play the configured effect and sound at the given location
			if (effect != null) {
				// Played at the block's location rather than the player's; the last two arguments
				// are the effect data and view radius.
				player.getWorld().playEffect(loc, effect, 0, 20);
			}
			if (sound != null) {
				player.getWorld().playSound(loc, sound, 1.0f, 1.0f);
			}
		} catch (Exception ex) {
			// Any exception from a dispatch or effect skips the remaining segments and the effect
			// and sound, and is logged with a stack trace instead of escaping to the scheduler.
			plugin.getLogger().warning(decryptString(13726, 15272));
			ex.printStackTrace();

		}
	}

	/**
	 * Runs at HIGHEST so other listeners have had their chance to cancel the explosion first;
	 * cancelled ones are skipped.
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	@EventPriorityHandler(key = "TEBlockExplodeEvent")
	@SuppressWarnings("unused")
	public void onBlockExplode(TEBlockExplodeEvent event) {
		// Checked first so no other work is done while explosion rewards are turned off.
		if (ignoreExplosions) {
			return;
		}

		final Player player = event.getPlayer();

		List<Block> blocks = event.blockList();

		// A null or empty block list means nothing was destroyed, so there is nothing to reward.
		if (blocks == null) {
			return;
		}
		if (blocks.size() <= 0) {
			return;
		}

		// do not allow spectators to trigger this
		if (player.getGameMode() == GameMode.SPECTATOR) {
			return;
		}

		// Unlike the break path, the potion is looked up on the player only, not on a held item.
		EnchantInfo ench = hasPotionEffect(player, LuckyMiningPotion.class);

		if (ench == null) {
			return;
		} else if (!canExecute(ench)) {
			return;
		} else if (!checkCooldown(player)) {
			return;
		} else if (!isValid(getName(), event.getBlock().getLocation())) {
			return;
		}

		final int lvl = ench.getLevel();

		// The cooldown and region check ran once for the whole explosion, against the event's own
		// block, but the chance is rolled per block, so ten mineable blocks at chance 0.1 give
		// about one reward on average.
		for (final Block b : blocks) {
			if (isMineableBlock(b)) {
				applyLuckyReward(player, lvl, b.getLocation());
			}
		}

	}

	/**
	 * Returns false for air, bedrock or any listed material name; every other block type
	 * qualifies.
	 */
	protected boolean isMineableBlock(final Block b) {
		boolean ret = true;

		Material m = b.getType();
		// Air and bedrock are rejected before the list, but the loop still runs, and with DEBUG on
		// it still prints each comparison.
		if (m == Material.AIR || m == Material.BEDROCK) {
			ret = false;
		}
		String bm = m.name();

		// The break on the first match stops the scan; a duplicate entry in the list has no
		// further effect.
		for (String mn : materialNames) {
			if (TokenEnchant.DEBUG) {
				System.out.println(decryptString(13713, -7297) + mn);
				System.out.println(decryptString(13708, 20487) + bm);
			}
			// a listed material is excluded
			if (bm.equals(mn)) {
				ret = false;
				break;
			}
		}

		return ret;

	}

	// Unpacks the encoded string table used by decryptString
	static {
		// Holds 26 entries, matching decryptedStrings and the 0 to 25 slot range decryptString
		// indexes into.
		String[] buffer = new String[26];
		int index = 0;
		String raw = "";
		int rawLen = raw.length();
		// Each chunk's length is read from the character just before it in the raw string,
		// starting with this value for the first chunk.
		char chunkLen = 5;
		int pos = -1;
		outer:
		while (true) {
			pos++;
			// pos is pre-incremented past the length character, so a chunk covers the characters
			// right after it.
			String current = raw.substring(pos, pos + chunkLen);
			int mode = -1;
			while (true) {
				char[] data = current.toCharArray();
				int i = 0;
				do {
					// Each character is XORed with one of seven fixed values chosen by its
					// position modulo 7, so the key repeats every seven characters.
					switch (i % 7) {
						case 0:
							data[i] ^= 28;
							break;
						case 1:
							data[i] ^= 100;
							break;
						case 2:
							data[i] ^= 27;
							break;
						case 3:
							data[i] ^= 57;
							break;
						case 4:
							data[i] ^= 115;
							break;
						case 5:
							data[i] ^= 92;
							break;
						default:
							data[i] ^= 33;
							break;
					}
					i++;
				} while (i < data.length);
				// Interned so repeated lookups of the same text share one String instance.
				String result = new String(data).intern();
				// mode -1 handles the first raw string; when it is used up the loop switches raw
				// to the second string and mode to 0, and finishing that one publishes the arrays.
				switch (mode) {
					case 0:
						buffer[index++] = result;
						pos += chunkLen;
						if (pos < rawLen) {
							chunkLen = raw.charAt(pos);
							break;
						}
						// Both static arrays are assigned only here, after the last chunk is
						// stored, so decryptString must not run before class initialization
						// completes.
						encodedStrings = buffer;
						decryptedStrings = new String[26];
						break outer;
					default:
						buffer[index++] = result;
						pos += chunkLen;
						if (pos < rawLen) {
							chunkLen = raw.charAt(pos);
							continue outer;
						}
						// Resets position and chunk length so the second raw string is parsed with
						// the same chunk scheme.
						raw = "";
						rawLen = raw.length();
						chunkLen = 'C';
						pos = -1;
						break;
				}
				pos++;
				current = raw.substring(pos, pos + chunkLen);
				mode = 0;
			}
		}
	}

	public static int counter;

	/**
	 * Holds entries still XOR-encoded per character; decryptString decodes one on first use.
	 */
	private static final String[] encodedStrings;

	/**
	 * Lazily filled cache parallel to encodedStrings; a null slot means that entry has not been
	 * decoded yet.
	 */
	private static final String[] decryptedStrings;

	// Decodes one entry of the string table and caches the result
	private static String decryptString(int keyIndex, int xorKey) {
		// XORing the key with 0x3586 and masking to 16 bits yields the slot, e.g. 13706 gives 12
		// and 13702 gives 0.
		int index = (keyIndex ^ 0x3586) & 0xFFFF;
		if (decryptedStrings[index] == null) {
			int xorKey0;
			// The first character of the encoded entry selects a seed byte from this fixed
			// 256-case table; values above 254 fall to the default.
			switch (encodedStrings[index].toCharArray()[0] & 0xFF) {
			case 0:
				xorKey0 = 153;
				break;
			case 1:
				xorKey0 = 147;
				break;
			case 2:
				xorKey0 = 235;
				break;
			case 3:
				xorKey0 = 188;
				break;
			case 4:
				xorKey0 = 115;
				break;
			case 5:
				xorKey0 = 44;
				break;
			case 6:
				xorKey0 = 91;
				break;
			case 7:
				xorKey0 = 229;
				break;
			case 8:
				xorKey0 = 213;
				break;
			case 9:
				xorKey0 = 189;
				break;
			case 10:
				xorKey0 = 209;
				break;
			case 11:
				xorKey0 = 45;
				break;
			case 12:
				xorKey0 = 5;
				break;
			case 13:
				xorKey0 = 0;
				break;
			case 14:
				xorKey0 = 28;
				break;
			case 15:
				xorKey0 = 66;
				break;
			case 16:
				xorKey0 = 82;
				break;
			case 17:
				xorKey0 = 144;
				break;
			case 18:
				xorKey0 = 42;
				break;
			case 19:
				xorKey0 = 96;
				break;
			case 20:
				xorKey0 = 249;
				break;
			case 21:
				xorKey0 = 55;
				break;
			case 22:
				xorKey0 = 49;
				break;
			case 23:
				xorKey0 = 11;
				break;
			case 24:
				xorKey0 = 247;
				break;
			case 25:
				xorKey0 = 138;
				break;
			case 26:
				xorKey0 = 185;
				break;
			case 27:
				xorKey0 = 233;
				break;
			case 28:
				xorKey0 = 193;
				break;
			case 29:
				xorKey0 = 167;
				break;
			case 30:
				xorKey0 = 148;
				break;
			case 31:
				xorKey0 = 37;
				break;
			case 32:
				xorKey0 = 226;
				break;
			case 33:
				xorKey0 = 151;
				break;
			case 34:
				xorKey0 = 131;
				break;
			case 35:
				xorKey0 = 221;
				break;
			case 36:
				xorKey0 = 99;
				break;
			case 37:
				xorKey0 = 76;
				break;
			case 38:
				xorKey0 = 93;
				break;
			case 39:
				xorKey0 = 165;
				break;
			case 40:
				xorKey0 = 94;
				break;
			case 41:
				xorKey0 = 102;
				break;
			case 42:
				xorKey0 = 250;
				break;
			case 43:
				xorKey0 = 175;
				break;
			case 44:
				xorKey0 = 238;
				break;
			case 45:
				xorKey0 = 106;
				break;
			case 46:
				xorKey0 = 139;
				break;
			case 47:
				xorKey0 = 9;
				break;
			case 48:
				xorKey0 = 208;
				break;
			case 49:
				xorKey0 = 243;
				break;
			case 50:
				xorKey0 = 201;
				break;
			case 51:
				xorKey0 = 181;
				break;
			case 52:
				xorKey0 = 183;
				break;
			case 53:
				xorKey0 = 118;
				break;
			case 54:
				xorKey0 = 69;
				break;
			case 55:
				xorKey0 = 244;
				break;
			case 56:
				xorKey0 = 173;
				break;
			case 57:
				xorKey0 = 179;
				break;
			case 58:
				xorKey0 = 205;
				break;
			case 59:
				xorKey0 = 35;
				break;
			case 60:
				xorKey0 = 54;
				break;
			case 61:
				xorKey0 = 46;
				break;
			case 62:
				xorKey0 = 143;
				break;
			case 63:
				xorKey0 = 217;
				break;
			case 64:
				xorKey0 = 117;
				break;
			case 65:
				xorKey0 = 86;
				break;
			case 66:
				xorKey0 = 158;
				break;
			case 67:
				xorKey0 = 142;
				break;
			case 68:
				xorKey0 = 176;
				break;
			case 69:
				xorKey0 = 48;
				break;
			case 70:
				xorKey0 = 220;
				break;
			case 71:
				xorKey0 = 113;
				break;
			case 72:
				xorKey0 = 92;
				break;
			case 73:
				xorKey0 = 191;
				break;
			case 74:
				xorKey0 = 190;
				break;
			case 75:
				xorKey0 = 252;
				break;
			case 76:
				xorKey0 = 31;
				break;
			case 77:
				xorKey0 = 40;
				break;
			case 78:
				xorKey0 = 186;
				break;
			case 79:
				xorKey0 = 10;
				break;
			case 80:
				xorKey0 = 67;
				break;
			case 81:
				xorKey0 = 32;
				break;
			case 82:
				xorKey0 = 187;
				break;
			case 83:
				xorKey0 = 246;
				break;
			case 84:
				xorKey0 = 154;
				break;
			case 85:
				xorKey0 = 89;
				break;
			case 86:
				xorKey0 = 135;
				break;
			case 87:
				xorKey0 = 57;
				break;
			case 88:
				xorKey0 = 90;
				break;
			case 89:
				xorKey0 = 119;
				break;
			case 90:
				xorKey0 = 65;
				break;
			case 91:
				xorKey0 = 105;
				break;
			case 92:
				xorKey0 = 197;
				break;
			case 93:
				xorKey0 = 20;
				break;
			case 94:
				xorKey0 = 95;
				break;
			case 95:
				xorKey0 = 130;
				break;
			case 96:
				xorKey0 = 169;
				break;
			case 97:
				xorKey0 = 228;
				break;
			case 98:
				xorKey0 = 101;
				break;
			case 99:
				xorKey0 = 248;
				break;
			case 100:
				xorKey0 = 128;
				break;
			case 101:
				xorKey0 = 4;
				break;
			case 102:
				xorKey0 = 21;
				break;
			case 103:
				xorKey0 = 140;
				break;
			case 104:
				xorKey0 = 73;
				break;
			case 105:
				xorKey0 = 100;
				break;
			case 106:
				xorKey0 = 210;
				break;
			case 107:
				xorKey0 = 171;
				break;
			case 108:
				xorKey0 = 180;
				break;
			case 109:
				xorKey0 = 122;
				break;
			case 110:
				xorKey0 = 230;
				break;
			case 111:
				xorKey0 = 61;
				break;
			case 112:
				xorKey0 = 103;
				break;
			case 113:
				xorKey0 = 3;
				break;
			case 114:
				xorKey0 = 159;
				break;
			case 115:
				xorKey0 = 218;
				break;
			case 116:
				xorKey0 = 137;
				break;
			case 117:
				xorKey0 = 78;
				break;
			case 118:
				xorKey0 = 7;
				break;
			case 119:
				xorKey0 = 43;
				break;
			case 120:
				xorKey0 = 74;
				break;
			case 121:
				xorKey0 = 16;
				break;
			case 122:
				xorKey0 = 145;
				break;
			case 123:
				xorKey0 = 75;
				break;
			case 124:
				xorKey0 = 237;
				break;
			case 125:
				xorKey0 = 70;
				break;
			case 126:
				xorKey0 = 63;
				break;
			case 127:
				xorKey0 = 127;
				break;
			case 128:
				xorKey0 = 211;
				break;
			case 129:
				xorKey0 = 255;
				break;
			case 130:
				xorKey0 = 196;
				break;
			case 131:
				xorKey0 = 85;
				break;
			case 132:
				xorKey0 = 198;
				break;
			case 133:
				xorKey0 = 195;
				break;
			case 134:
				xorKey0 = 132;
				break;
			case 135:
				xorKey0 = 152;
				break;
			case 136:
				xorKey0 = 79;
				break;
			case 137:
				xorKey0 = 133;
				break;
			case 138:
				xorKey0 = 177;
				break;
			case 139:
				xorKey0 = 18;
				break;
			case 140:
				xorKey0 = 26;
				break;
			case 141:
				xorKey0 = 84;
				break;
			case 142:
				xorKey0 = 34;
				break;
			case 143:
				xorKey0 = 116;
				break;
			case 144:
				xorKey0 = 12;
				break;
			case 145:
				xorKey0 = 14;
				break;
			case 146:
				xorKey0 = 162;
				break;
			case 147:
				xorKey0 = 227;
				break;
			case 148:
				xorKey0 = 114;
				break;
			case 149:
				xorKey0 = 111;
				break;
			case 150:
				xorKey0 = 104;
				break;
			case 151:
				xorKey0 = 129;
				break;
			case 152:
				xorKey0 = 77;
				break;
			case 153:
				xorKey0 = 52;
				break;
			case 154:
				xorKey0 = 98;
				break;
			case 155:
				xorKey0 = 51;
				break;
			case 156:
				xorKey0 = 2;
				break;
			case 157:
				xorKey0 = 202;
				break;
			case 158:
				xorKey0 = 19;
				break;
			case 159:
				xorKey0 = 41;
				break;
			case 160:
				xorKey0 = 232;
				break;
			case 161:
				xorKey0 = 239;
				break;
			case 162:
				xorKey0 = 112;
				break;
			case 163:
				xorKey0 = 110;
				break;
			case 164:
				xorKey0 = 242;
				break;
			case 165:
				xorKey0 = 33;
				break;
			case 166:
				xorKey0 = 174;
				break;
			case 167:
				xorKey0 = 206;
				break;
			case 168:
				xorKey0 = 163;
				break;
			case 169:
				xorKey0 = 222;
				break;
			case 170:
				xorKey0 = 178;
				break;
			case 171:
				xorKey0 = 15;
				break;
			case 172:
				xorKey0 = 216;
				break;
			case 173:
				xorKey0 = 234;
				break;
			case 174:
				xorKey0 = 184;
				break;
			case 175:
				xorKey0 = 72;
				break;
			case 176:
				xorKey0 = 108;
				break;
			case 177:
				xorKey0 = 124;
				break;
			case 178:
				xorKey0 = 168;
				break;
			case 179:
				xorKey0 = 36;
				break;
			case 180:
				xorKey0 = 215;
				break;
			case 181:
				xorKey0 = 50;
				break;
			case 182:
				xorKey0 = 203;
				break;
			case 183:
				xorKey0 = 146;
				break;
			case 184:
				xorKey0 = 240;
				break;
			case 185:
				xorKey0 = 254;
				break;
			case 186:
				xorKey0 = 83;
				break;
			case 187:
				xorKey0 = 126;
				break;
			case 188:
				xorKey0 = 88;
				break;
			case 189:
				xorKey0 = 125;
				break;
			case 190:
				xorKey0 = 107;
				break;
			case 191:
				xorKey0 = 236;
				break;
			case 192:
				xorKey0 = 71;
				break;
			case 193:
				xorKey0 = 22;
				break;
			case 194:
				xorKey0 = 97;
				break;
			case 195:
				xorKey0 = 64;
				break;
			case 196:
				xorKey0 = 53;
				break;
			case 197:
				xorKey0 = 166;
				break;
			case 198:
				xorKey0 = 214;
				break;
			case 199:
				xorKey0 = 199;
				break;
			case 200:
				xorKey0 = 60;
				break;
			case 201:
				xorKey0 = 109;
				break;
			case 202:
				xorKey0 = 223;
				break;
			case 203:
				xorKey0 = 120;
				break;
			case 204:
				xorKey0 = 62;
				break;
			case 205:
				xorKey0 = 207;
				break;
			case 206:
				xorKey0 = 17;
				break;
			case 207:
				xorKey0 = 200;
				break;
			case 208:
				xorKey0 = 194;
				break;
			case 209:
				xorKey0 = 157;
				break;
			case 210:
				xorKey0 = 164;
				break;
			case 211:
				xorKey0 = 68;
				break;
			case 212:
				xorKey0 = 1;
				break;
			case 213:
				xorKey0 = 47;
				break;
			case 214:
				xorKey0 = 219;
				break;
			case 215:
				xorKey0 = 182;
				break;
			case 216:
				xorKey0 = 136;
				break;
			case 217:
				xorKey0 = 27;
				break;
			case 218:
				xorKey0 = 160;
				break;
			case 219:
				xorKey0 = 253;
				break;
			case 220:
				xorKey0 = 149;
				break;
			case 221:
				xorKey0 = 134;
				break;
			case 222:
				xorKey0 = 81;
				break;
			case 223:
				xorKey0 = 141;
				break;
			case 224:
				xorKey0 = 80;
				break;
			case 225:
				xorKey0 = 172;
				break;
			case 226:
				xorKey0 = 59;
				break;
			case 227:
				xorKey0 = 204;
				break;
			case 228:
				xorKey0 = 87;
				break;
			case 229:
				xorKey0 = 241;
				break;
			case 230:
				xorKey0 = 30;
				break;
			case 231:
				xorKey0 = 150;
				break;
			case 232:
				xorKey0 = 192;
				break;
			case 233:
				xorKey0 = 245;
				break;
			case 234:
				xorKey0 = 24;
				break;
			case 235:
				xorKey0 = 56;
				break;
			case 236:
				xorKey0 = 25;
				break;
			case 237:
				xorKey0 = 39;
				break;
			case 238:
				xorKey0 = 251;
				break;
			case 239:
				xorKey0 = 155;
				break;
			case 240:
				xorKey0 = 38;
				break;
			case 241:
				xorKey0 = 161;
				break;
			case 242:
				xorKey0 = 224;
				break;
			case 243:
				xorKey0 = 170;
				break;
			case 244:
				xorKey0 = 13;
				break;
			case 245:
				xorKey0 = 23;
				break;
			case 246:
				xorKey0 = 8;
				break;
			case 247:
				xorKey0 = 225;
				break;
			case 248:
				xorKey0 = 6;
				break;
			case 249:
				xorKey0 = 212;
				break;
			case 250:
				xorKey0 = 29;
				break;
			case 251:
				xorKey0 = 231;
				break;
			case 252:
				xorKey0 = 156;
				break;
			case 253:
				xorKey0 = 58;
				break;
			case 254:
				xorKey0 = 123;
				break;
			default:
				xorKey0 = 121;
				break;
			}
			// The low byte of xorKey minus the seed, wrapped into 0 to 255, e.g. 10 minus 20
			// becomes 246, starts the key for even positions.
			int xorVar1 = (xorKey & 0xFF) - xorKey0;
			if (xorVar1 < 0) {
				xorVar1 += 256;
			}
			// The second byte of xorKey gives the odd-position key the same way; for -420 that
			// byte is 254 before the seed is subtracted.
			int xorVar2 = ((xorKey & 0xFFFF) >>> 8) - xorKey0;
			if (xorVar2 < 0) {
				xorVar2 += 256;
			}
			char[] data = encodedStrings[index].toCharArray();
			// Even and odd characters use separate running keys; after each character its key is
			// rotated right by three bits within a byte and XORed with the decoded character.
			for (int j = 0; j < data.length; j++) {
				switch (j % 2) {
				case 0:
					data[j] = (char) (data[j] ^ xorVar1);
					xorVar1 = (((xorVar1 >>> 3) | (xorVar1 << 5)) ^ data[j]) & 0xFF;
					break;
				default:
					data[j] = (char) (data[j] ^ xorVar2);
					xorVar2 = (((xorVar2 >>> 3) | (xorVar2 << 5)) ^ data[j]) & 0xFF;
				}
			}
			// Cached so each slot is decoded at most once; any later call returns the stored
			// string.
			decryptedStrings[index] = new String(data).intern();
		}
		return decryptedStrings[index];
	}
}
