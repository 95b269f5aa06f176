/*
 * On join, when Title.Activated is true, shows the player a title and subtitle from Title.Title
 * and Title.SubTitle. Color codes are translated and %player% is set to the player's name.
 */
package join.events;

import join.main;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Titles implements Listener {

	private main plugin;

	public Titles(main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void JoinTitles(PlayerJoinEvent e){
		FileConfiguration config = plugin.getConfig();
		Player p = e.getPlayer();
		String path = "Title.Activated";
		if(config.getString(path).equals("true")){
			String Title = "Title.Title";
			String SubTitle = "Title.SubTitle";
			// In the title %player% is replaced before color translation, and in the subtitle
			// after it.
			p.sendTitle(ChatColor.translateAlternateColorCodes('&', config.getString(Title).replace("%player%", p.getName())), ChatColor.translateAlternateColorCodes('&', config.getString(SubTitle)).replace("%player%", p.getName()));
			String API = "Config.PlaceholderAPI";
			// With Config.PlaceholderAPI true, both lines also get PlaceholderAPI placeholders,
			// filled before %player% and the color codes.
			if(config.getString(API).equals("true")){
				// With PlaceholderAPI on, this second title replaces the first.
				p.sendTitle(ChatColor.translateAlternateColorCodes('&', PlaceholderAPI.setPlaceholders(p, config.getString(Title)).replace("%player%", p.getName())), ChatColor.translateAlternateColorCodes('&', PlaceholderAPI.setPlaceholders(p, config.getString(SubTitle)).replace("%player%", p.getName())));
		}
	}
}
}
