// Stand-in for the server API's ChatColor: a chat colour, whose string form is its colour code.
package org.bukkit;

public enum ChatColor {
	DARK_RED('4'), GREEN('a'), BLUE('9'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
