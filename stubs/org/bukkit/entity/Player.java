// Stand-in for the Bukkit API (not served by any registry): an online player; what it receives is printed by the stand-in Server.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Player implements CommandSender {

	private final String name;
	private final boolean op;
	private final Set<String> permissions;
	private Location location;
	private boolean allowFlight;

	public Player(String name, boolean op, Set<String> permissions, Location location) {
		this.name = name;
		this.op = op;
		this.permissions = permissions;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	/** An op has every permission; anyone else only the nodes it was given, each as written. */
	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print(name, message);
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatchCommand(this, command);
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public Location getLocation() {
		return location.clone();
	}

	/** Stand-in only: the player walks to LOCATION. */
	public void setLocation(Location location) {
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Never refused here, unlike Bukkit.
	 */
	public boolean teleport(Location location) {
		this.location = location.clone();
		sendMessage("teleport: " + location);
		return true;
	}

	/**
	 * LOCATION is ignored; Bukkit plays the sound there.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sendMessage("sound: " + sound + " " + volume + " " + pitch);
	}

	public void sendTitle(String title, String subtitle) {
		sendMessage("title: " + title + " | " + subtitle);
	}

	public void setVelocity(Vector velocity) {
		sendMessage("velocity: " + velocity);
	}
}
