/*
 * Plays configured sounds when a player joins, using two separate handlers on the same event. One
 * plays Sounds.Player to the joining player alone if they hold join.sound or join.*. The other,
 * when an op or a holder of join.sound.admin joins, plays Sounds.Admin to every online player.
 * Both read the sound as NAME;volume;pitch and report a bad entry to the console.
 */
package join.events;

import join.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Sounds implements Listener {

	private main plugin;

	public Sounds(main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void SoundPlayer(PlayerJoinEvent e)
	{
		Player p = e.getPlayer();
		if(p.hasPermission("join.sound") || p.hasPermission("join.*")){
			FileConfiguration config = plugin.getConfig();
			String sounds = config.getString("Sounds.Player");
			// The format is NAME;volume;pitch. Fewer than three parts is reported like an unknown sound.
			String[] separated = sounds.split(";");

			try {
				// The numbers are parsed before the name. A NumberFormatException, which is an
				// IllegalArgumentException, and a missing part therefore reach the same catch as
				// an unknown Sound name. Example: X;1 fails at separated[2].
				float volume = Float.valueOf(separated[1]);
				float pitch = Float.valueOf(separated[2]);
				Sound sound = Sound.valueOf(separated[0]);
				p.playSound(p.getLocation(), sound, volume, pitch);
			} catch (IllegalArgumentException | ArrayIndexOutOfBoundsException E) {
				Bukkit.getConsoleSender().sendMessage(
						ChatColor.translateAlternateColorCodes('&',
						plugin.name + " &c&lThe sound: " + separated[0] + " does not exist."));
				Bukkit.getConsoleSender().sendMessage(
						ChatColor.translateAlternateColorCodes('&',
						plugin.name + " &c&lRemember that in 1.9 onwards all Minecraft have benn changed"));
				return;
			}
		}
	}
	
	@EventHandler
	public void SoundAdmin(PlayerJoinEvent e)
	{
		Player p = e.getPlayer();
		// Ops pass here without holding the node, unlike the player sound above, which checks
		// permissions only.
		if(p.hasPermission("join.sound.admin") || p.isOp()){
			FileConfiguration config = plugin.getConfig();
			String sounds = config.getString("Sounds.Admin");
			String[] separated = sounds.split(";");

			try {
				float volume = Float.valueOf(separated[1]);
				float pitch = Float.valueOf(separated[2]);
				Sound sound = Sound.valueOf(separated[0]);
				for (Player player : Bukkit.getOnlinePlayers()) {
					// Each online player hears the sound at their own location, so how loud it is
					// does not depend on distance from the joining admin.
					player.playSound(player.getLocation(), sound, volume, pitch);
				}
			} catch (IllegalArgumentException | ArrayIndexOutOfBoundsException E) {
				Bukkit.getConsoleSender().sendMessage(
						ChatColor.translateAlternateColorCodes('&',
						plugin.name + " &c&lThe sound: " + separated[0] + " does not exist."));
				Bukkit.getConsoleSender().sendMessage(
						ChatColor.translateAlternateColorCodes('&',
						plugin.name + " &c&lRemember that in 1.9 onwards all Minecraft have benn changed"));
				return;
			}
		}
	}
}
