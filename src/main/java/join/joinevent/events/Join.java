/*
 * Three independent PlayerJoinEvent handlers each check their own flag in the main config. One
 * sends the Config.welcome-text lines to the joining player, one plays Sounds.sound to everyone
 * online, and one shows a title and subtitle taken from the messages file. Text goes through
 * PlaceholderAPI first, then & colour translation, then the %player% swap for the player's name.
 */
package join.joinevent.events;

import java.util.List;

import join.main;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join implements Listener{

	private main plugin;

	public Join(main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void join(PlayerJoinEvent event) {
		Player jugador = event.getPlayer();
		FileConfiguration config = plugin.getConfig();
		String path = "Config.message-welcome";
		// Only the exact string "true" enables the welcome lines; any other value returns without
		// sending anything.
		if(config.getString(path).equals("true")) {
			List<String> message = config.getStringList("Config.welcome-text");
			// Lines are sent in list order as one chat message each, and an empty list sends
			// nothing.
			for(int i = 0; i < message.size(); i++) {
				String messages = message.get(i);
				String replaced = PlaceholderAPI.setPlaceholders(jugador, messages);
				// %player% is replaced after colour translation, so the name is inserted as it is
				// and any & in it stays literal.
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', replaced).replace("%player%", jugador.getName()));
			}
		}else {
			return;
		}
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void joinSound(PlayerJoinEvent event) {
		FileConfiguration config = plugin.getConfig();
		String path = "Sounds.welcome-sound";
		if(config.getString(path).equals("true")) {
		  			String sounds = config.getString("Sounds.sound");
		  			// The format is the same NAME;volume;pitch as the spawn sound, for example
		  			// "NAME;1;1.0".
		  			String[] separados = sounds.split(";");
		  			try {
		  				float volumen = Float.valueOf(separados[1]);
		  				float pitch = Float.valueOf(separados[2]);
		  				Sound sound = Sound.valueOf(separados[0]);
		  			    // Every online player hears the sound at their own location, and the
		  			    // joining player is already in that list during the join event.
		  			    for(Player player : Bukkit.getOnlinePlayers()) {
		  					player.playSound(player.getLocation(), sound, volumen, pitch);
		  			}			
		  			}catch(IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
		  			    // All parsing happens before the loop, so a bad entry plays the sound to
		  			    // nobody and only logs these two lines.
		  			    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.name + " &c&lThe Sound: " + separados[0] + " &c&lDoes not exist."));
		  			    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.name + " &c&lRemember that in 1.9 onwards all Minecraft sounds have been changed."));
		  			    return;
		  			}}
	}

	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.HIGHEST)
		public void joinTitle(PlayerJoinEvent event) {
			Player jugador = event.getPlayer();
			FileConfiguration config = plugin.getConfig();
			FileConfiguration mensajes = plugin.getMessages();	
			String path = "Config.welcome-title";
			// The switch lives in the main config, while the title texts come from the messages
			// file.
			if(config.getString(path).equals("true")) {
				String Title = "Title.title";
				String SubTitle = "Title.sub-title";
				String replaced = PlaceholderAPI.setPlaceholders(jugador, mensajes.getString(Title));
				String replaced2 = PlaceholderAPI.setPlaceholders(jugador, mensajes.getString(SubTitle));
				// Both texts get placeholders, colours and %player% in the same order as the chat
				// lines. The two-argument sendTitle is deprecated, hence the suppression on the
				// method.
				jugador.sendTitle(ChatColor.translateAlternateColorCodes('&', replaced).replace("%player%", jugador.getName()), ChatColor.translateAlternateColorCodes('&', replaced2).replace("%player%", jugador.getName()));
			}	
		}
}
