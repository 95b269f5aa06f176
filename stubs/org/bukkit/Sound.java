// Stand-in for the Bukkit API (not served by any registry): a few sound names.
package org.bukkit;

public enum Sound {
	ENTITY_PLAYER_LEVELUP, ENTITY_ENDER_DRAGON_GROWL, ENTITY_ENDERMAN_TELEPORT, ENTITY_BAT_TAKEOFF, BLOCK_NOTE_BLOCK_PLING
}
