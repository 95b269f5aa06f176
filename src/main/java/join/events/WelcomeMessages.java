/*
 * Sends the joining player every line of WelcomeMessage.Message as its own chat message, in list
 * order, when WelcomeMessage.Activated is true. With Config.PlaceholderAPI true, each line first
 * has its placeholders filled for that player. In both branches, color codes are translated next
 * and %player% is replaced last.
 */
package join.events;

import java.util.List;

import join.main;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class WelcomeMessages implements Listener {

	private main plugin;

	public WelcomeMessages(main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void WelcomeMessage(PlayerJoinEvent e){
		FileConfiguration config = plugin.getConfig();
		String path = "WelcomeMessage.Activated";
		if(config.getString(path).equals("true")){
			String API = "Config.PlaceholderAPI";
			if(config.getString(API).equals("true")){
				Player p = e.getPlayer();
				String messages = "WelcomeMessage.Message";
				List<String> messagesAPI = config.getStringList(messages);
				// A missing or empty list sends nothing, because getStringList returns an empty
				// list rather than null.
				for(int i = 0; i < messagesAPI.size(); i++){
					String text = messagesAPI.get(i);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', PlaceholderAPI.setPlaceholders(p, text)).replace("%player%", p.getName()));
				}
			} else {
				Player p = e.getPlayer();
				String messages = "WelcomeMessage.Message";
				List<String> messagesAPI = config.getStringList(messages);
				for(int i = 0; i < messagesAPI.size(); i++){
					String text = messagesAPI.get(i);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', text).replace("%player%", p.getName()));
				}
			}
		}
	}
}
