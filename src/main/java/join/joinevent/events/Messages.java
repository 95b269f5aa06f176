/*
 * Replaces the server's join and quit broadcast lines with Messages.message-join and
 * Messages.message-exit from the messages file. It translates & colour codes first, then puts the
 * player's name in place of %player%. The messages are fetched at event time, so text changed by
 * /join reload is used from the next join or quit.
 */
package join.joinevent.events;

import join.main;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Messages implements Listener {
	
	
	
	private main plugin;
	public Messages(main plugin) {this.plugin = plugin;}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void exitMessages(PlayerQuitEvent event) {
		FileConfiguration mensajes = plugin.getMessages();
		Player jugador = event.getPlayer();
		
		String prefix = "Messages.message-exit";
		
	
		
		// The text set here becomes the quit line the server broadcasts.
		event.setQuitMessage(ChatColor.translateAlternateColorCodes('&', mensajes.getString(prefix)).replace("%player%", jugador.getName()));
	
		
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void joinMessages(PlayerJoinEvent event) {
		FileConfiguration mensajes = plugin.getMessages();
		Player jugador = event.getPlayer();
		
		String prefix = "Messages.message-join";
		
		
		// Unlike the handlers in Join, this does not run PlaceholderAPI, so %player% is the only
		// placeholder filled in.
		event.setJoinMessage(ChatColor.translateAlternateColorCodes('&', mensajes.getString(prefix)).replace("%player%", jugador.getName()));
		
		
	}
}
