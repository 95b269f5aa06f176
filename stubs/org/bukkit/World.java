// Stand-in for the Bukkit API (not served by any registry): a world by name, holding the blocks that were set in it.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

	private final String name;
	private final Map<String, Material> blocks = new HashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(blocks.getOrDefault(x + " " + y + " " + z, Material.AIR));
	}

	/** Stand-in only: sets the block at x y z. */
	public void setType(int x, int y, int z, Material type) {
		blocks.put(x + " " + y + " " + z, type);
	}
}
