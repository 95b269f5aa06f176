/*
 * Replaces the server's join broadcast with WelcomeMessage.JoinMessage from the config, with color
 * codes translated and %player% set to the joining player's name.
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
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinMessage implements Listener {

	private main plugin;

	public JoinMessage(main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void JoinMessages(PlayerJoinEvent e){
		FileConfiguration config = plugin.getConfig();
		Player p = e.getPlayer();
		String message = "WelcomeMessage.JoinMessage";
		e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', config.getString(message)).replace("%player%", p.getName()));
		String API = "Config.PlaceholderAPI";
		// With PlaceholderAPI on, the message is set a second time and overwrites the first. Here
		// placeholders and %player% are filled before color codes are translated, the reverse of
		// the line above.
		if(config.getString(API).equals("true")){
			e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', PlaceholderAPI.setPlaceholders(p, config.getString(message)).replace("%player%", p.getName())));
		}
	}
}
