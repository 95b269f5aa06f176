/*
 * On each player join, runs every line of the CommandsJoin.Console list, in list order, as a
 * console command when CommandsJoin.ActivatedConsole is true. In each line, %player% becomes the
 * joining player's name. When Config.PlaceholderAPI is true, PlaceholderAPI placeholders are also
 * filled for that player.
 */
package join.events;

import java.util.List;

import join.main;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinCommandsConsole implements Listener {
	
	private main plugin;

	public JoinCommandsConsole(main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void ConsoleCommands(PlayerJoinEvent e){
		FileConfiguration config = plugin.getConfig();
		Player p = e.getPlayer();
		String path = "CommandsJoin.ActivatedConsole";
		if(config.getString(path).equals("true")){
				String commands = "CommandsJoin.Console";
				List<String> Commands = config.getStringList(commands);
				for(int i = 0; i < Commands.size(); i++){
					String text = Commands.get(i);
					// With PlaceholderAPI on, the console runs the line with placeholders filled.
					String API = "Config.PlaceholderAPI";
					if(config.getString(API).equals("true")){
						// %player% is replaced before PlaceholderAPI runs, so the library gets the
						// name already in place. The command runs with the console's rights, not
						// the player's.
						Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), PlaceholderAPI.setPlaceholders(p, text.replace("%player%", p.getName())));
					}else{
						Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), text.replace("%player%", p.getName()));
					}
				}
			}
		}
	}
