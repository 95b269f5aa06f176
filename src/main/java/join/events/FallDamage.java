/*
 * Cancels fall damage for every entity, not only players, while LaunchPad.Activated is on; the
 * setting is read anew on each damage event. It uses the same switch as the launch pad listener,
 * so turning pads on also makes all falls harmless.
 */
package join.events;

import join.main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class FallDamage implements Listener {

	private main plugin;

	public FallDamage(main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void OnFallDamage(EntityDamageEvent e) {
		FileConfiguration config = plugin.getConfig();
		String path = "LaunchPad.Activated";

		if (e.getCause().equals(EntityDamageEvent.DamageCause.FALL)) {
			// The value must read exactly true; any other text leaves the damage in place.
			if (config.getString(path).equals("true")) {
				e.setCancelled(true);
			}
		}
	}
}
