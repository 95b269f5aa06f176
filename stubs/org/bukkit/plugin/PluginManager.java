// Stand-in for the Bukkit API (not served by any registry): registers listeners and calls their @EventHandler methods in priority order.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private record Handler(Listener listener, Method method) {
	}

	private final List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				// The plugin argument is ignored here; Bukkit ties each handler to that plugin.
				handlers.add(new Handler(listener, method));
			}
		}
	}

	/** Stand-in only: a handler that throws is reported on the console, and the others still run. */
	public void callEvent(Object event) {
		for (EventPriority priority : EventPriority.values()) {
			for (Handler h : handlers) {
				if (h.method.getAnnotation(EventHandler.class).priority() == priority && h.method.getParameterTypes()[0].isInstance(event)) {
					try {
						h.method.invoke(h.listener, event);
					} catch (ReflectiveOperationException e) {
						Bukkit.getConsoleSender().sendMessage("Could not pass " + event.getClass().getSimpleName() + " to "
								+ h.listener.getClass().getSimpleName() + ": " + (e.getCause() != null ? e.getCause() : e));
					}
				}
			}
		}
	}
}
