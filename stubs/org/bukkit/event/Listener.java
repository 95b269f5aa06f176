// Stand-in for the Bukkit API (not served by any registry): marks a class whose @EventHandler methods are called.
package org.bukkit.event;

public interface Listener {
}
