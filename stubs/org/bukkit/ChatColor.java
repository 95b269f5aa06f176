// Stand-in for the Bukkit API (not served by any registry): the colours that the plugin names, and '&' code translation.
package org.bukkit;

public enum ChatColor {
	DARK_AQUA('3'), AQUA('b'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	/** Turns ALT followed by a colour or format code into the section-sign code. */
	public static String translateAlternateColorCodes(char alt, String text) {
		// Keeps the code's case; Bukkit lowercases it.
		return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(alt)) + "([0-9a-fk-orA-FK-OR])", "\u00a7$1");
	}
}
