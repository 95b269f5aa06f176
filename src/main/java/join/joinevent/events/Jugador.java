/*
 * Sends players to the per-world spawn that SetSpawn stored under Spawn.<world>, both when they
 * respawn and when they join. Each handler takes the world the player is in at that moment and
 * parses the string coordinates for it. It does nothing if there is no Spawn section or no
 * matching key. On respawn it sets the event's respawn location, and on join it teleports the
 * player directly.
 */
package join.joinevent.events;

import join.main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class Jugador implements Listener{
	
	private main plugin;
	public Jugador(main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void respawn(PlayerRespawnEvent event) {
		FileConfiguration config = plugin.getConfig();
	    Player jugador = event.getPlayer();
		// The lookup uses the world the player is in when the event fires, not the world of the
		// respawn location already held in the event.
		String world = jugador.getWorld().getName();
		if(config.contains("Spawn")) {
			for (String key : config.getConfigurationSection("Spawn").getKeys(false)) {
				if(world.equals(key)) {
					// A missing or non-numeric stored value throws here, and the respawn location
					// is then left unchanged.
					double x = Double.valueOf(config.getString("Spawn." + key + ".x"));
					double y = Double.valueOf(config.getString("Spawn." + key + ".y"));
					double z = Double.valueOf(config.getString("Spawn." + key + ".z"));
					float yaw = Float.valueOf(config.getString("Spawn." + key + ".yaw"));
					float pitch = Float.valueOf(config.getString("Spawn." + key + ".pitch"));
					Location l = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
				    event.setRespawnLocation(l);
				    // Returning after the first match ends the search, and since section keys are
				    // unique at most one key can match.
				    return;
				}
			}
		}
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void join(PlayerJoinEvent event) {
		FileConfiguration config = plugin.getConfig();
	    Player jugador = event.getPlayer();
		// This runs on every join, so returning players are moved to their world's stored spawn
		// each time, not only on their first visit.
		String world = jugador.getWorld().getName();
		if(config.contains("Spawn")) {
			for (String key : config.getConfigurationSection("Spawn").getKeys(false)) {
				if(world.equals(key)) {
					double x = Double.valueOf(config.getString("Spawn." + key + ".x"));
					double y = Double.valueOf(config.getString("Spawn." + key + ".y"));
					double z = Double.valueOf(config.getString("Spawn." + key + ".z"));
					float yaw = Float.valueOf(config.getString("Spawn." + key + ".yaw"));
					float pitch = Float.valueOf(config.getString("Spawn." + key + ".pitch"));	
					Location l = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
					jugador.teleport(l);
					return;
				}
			}
		}
	}
}
