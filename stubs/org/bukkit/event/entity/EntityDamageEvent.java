// Stand-in for the Bukkit API (not served by any registry): an entity takes damage unless the event is cancelled.
package org.bukkit.event.entity;

public class EntityDamageEvent {

	public enum DamageCause {
		FALL
	}

	private final DamageCause cause;
	private boolean cancelled;

	/**
	 * Carries no entity or damage, unlike Bukkit's.
	 */
	public EntityDamageEvent(DamageCause cause) {
		this.cause = cause;
	}

	public DamageCause getCause() {
		return cause;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
