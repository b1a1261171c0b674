// Stand-in for the host enchantment plugin's TEBlockExplodeEvent: the blocks one player blows up.
package com.welvinia.tokenenchant.event;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class TEBlockExplodeEvent {
	private final Player player;
	private final Block block;
	private final List<Block> blocks;

	public TEBlockExplodeEvent(Player player, Block block, List<Block> blocks) {
		this.player = player;
		this.block = block;
		this.blocks = blocks;
	}

	public Player getPlayer() {
		return player;
	}

	public List<Block> blockList() {
		return blocks;
	}

	public Block getBlock() {
		return block;
	}
}
