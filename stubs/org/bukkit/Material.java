// Stand-in for the Bukkit API (not served by any registry): a few block materials.
package org.bukkit;

public enum Material {
	AIR, STONE, GRASS_BLOCK, REDSTONE_BLOCK, SLIME_BLOCK, STONE_PRESSURE_PLATE, HEAVY_WEIGHTED_PRESSURE_PLATE
}
