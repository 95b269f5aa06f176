/*
 * On join, makes the joining player run each line of CommandsJoin.Player, in list order, when
 * CommandsJoin.ActivatedPlayer is true. %player% becomes the player's name and, with
 * Config.PlaceholderAPI true, PlaceholderAPI placeholders are filled as well.
 */
package join.events;

import java.util.List;

import join.main;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinCommandsPlayer implements Listener {
	
	private main plugin;

	public JoinCommandsPlayer(main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void PlayerCommands(PlayerJoinEvent e){
		FileConfiguration config = plugin.getConfig();
		Player p = e.getPlayer();
		String path = "CommandsJoin.ActivatedPlayer";
		if(config.getString(path).equals("true")){
				String commands = "CommandsJoin.Player";
				List<String> Commands = config.getStringList(commands);
				for(int i = 0; i < Commands.size(); i++){
					String text = Commands.get(i);
					// With PlaceholderAPI on, the line runs with placeholders filled.
					String API = "Config.PlaceholderAPI";
					if(config.getString(API).equals("true")){
						// performCommand runs the line as the player, so the player's own
						// permissions decide whether each command succeeds. %player% is replaced
						// before PlaceholderAPI sees the text.
						p.performCommand(PlaceholderAPI.setPlaceholders(p, text.replace("%player%", p.getName())));
					}else{
						p.performCommand(text.replace("%player%", p.getName()));
					}
				}
			}
		}
	}
