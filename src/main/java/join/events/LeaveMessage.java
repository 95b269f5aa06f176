/*
 * Replaces the server's quit broadcast with WelcomeMessage.LeaveMessage from the config, with
 * color codes translated and %player% set to the leaving player's name.
 */
package join.events;

import join.main;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class LeaveMessage implements Listener {

	private main plugin;

	public LeaveMessage(main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void LeaveMessages(PlayerQuitEvent e){
		FileConfiguration config = plugin.getConfig();
		Player p = e.getPlayer();
		String message = "WelcomeMessage.LeaveMessage";
		e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', config.getString(message)).replace("%player%", p.getName()));
		String API = "Config.PlaceholderAPI";
		// With PlaceholderAPI on, the quit message is set again and overwrites the first. Here
		// placeholders and %player% are filled before color translation.
		if(config.getString(API).equals("true")){
			e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', PlaceholderAPI.setPlaceholders(p, config.getString(message)).replace("%player%", p.getName())));
		}
	}
}
