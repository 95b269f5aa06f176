/*
 * Turns block pairs into launch pads. On every player move, when LaunchPad.Activated is true and
 * the player's feet are in a TopBlock with an UnderBlock directly below it, the player is thrown
 * forward and up. Players with join.sound or join.* also hear LaunchPad.Sound.
 */
package join.events;

import join.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class LaunchPadMove implements Listener {
	
	private main plugin;

	public LaunchPadMove(main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void LaunchPad(PlayerMoveEvent e) {
		FileConfiguration config = plugin.getConfig();
		Player p = e.getPlayer();
		String path = "LaunchPad.Activated";
		Location blockUnder = p.getLocation();
		blockUnder.setY(blockUnder.getY() - 1);
		if (config.getString(path).equals("true")) {
			String TopBlock = config.getString("LaunchPad.TopBlock");
			String UnderBlock = config.getString("LaunchPad.UnderBlock");
			// Both config values must be Material constant names, because Material.valueOf throws
			// for an unknown name.
			if (p.getLocation().getBlock().getType().equals(Material.valueOf(TopBlock))
					&& blockUnder.getBlock().getType().equals(Material.valueOf(UnderBlock))) {
				double Strength = config.getDouble("LaunchPad.Strength");
				// The view direction is scaled by 3, then Y is overwritten with Strength. Example:
				// a player looking level toward +Z with Strength 1.5 gets velocity (0, 1.5, 3).
				// The push repeats on each move event while the player stays on the pad.
				p.setVelocity(p.getLocation().getDirection().multiply(3).setY(Strength));
				if (p.hasPermission("join.sound") || p.hasPermission("join.*")) {
					String sounds = config.getString("LaunchPad.Sound");
					// The sound text is NAME;volume;pitch. A bad number, a missing part or an
					// unknown name all lead to the console message below.
					String[] separated = sounds.split(";");
					try {
						float volume = Float.valueOf(separated[1]);
						float pitch = Float.valueOf(separated[2]);
						Sound sound = Sound.valueOf(separated[0]);
						p.playSound(p.getLocation(), sound, volume, pitch);
					} catch (IllegalArgumentException | ArrayIndexOutOfBoundsException E) {
						Bukkit.getConsoleSender().sendMessage(
								ChatColor.translateAlternateColorCodes('&',
								plugin.name + " &c&lThe sound: " + separated[0] + " does not exist."));
						Bukkit.getConsoleSender().sendMessage(
								ChatColor.translateAlternateColorCodes('&',
								plugin.name
										+ " &c&lRemember that in 1.9 onwards all Minecraft have benn changed"));
						return;
					}
				}
			}
		}
	}
}
