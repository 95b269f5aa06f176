// Stand-in for the Bukkit API (not served by any registry): a player has moved to its current location.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {

	/**
	 * No from, to or cancelling, unlike Bukkit's.
	 */
	public PlayerMoveEvent(Player player) {
		super(player);
	}
}
