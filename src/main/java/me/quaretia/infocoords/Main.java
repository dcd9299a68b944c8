/*
 * A Bukkit plugin that lets a player save their current block position under a name, either public
 * (shared by everyone) or private (keyed by their own name), then read it back, list the names or
 * delete it. All state lives in the plugin's config. Coordinates sit under "all.<name>" or
 * "<player>.<name>" as x, y and z, while "alllist" and "<player>list" hold the names as separate
 * string lists kept by addToList and removeFromList. onCommand dispatches on the typed label. Each
 * write changes both the coordinate section and its name list, then calls saveConfig so the file
 * matches memory before the list commands reload it.
 */
package me.quaretia.infocoords;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Logger used only for the enable and disable banners.
	 */
	public final Logger logger = Logger.getLogger("minecraft");
	
	/**
	 * Plugin description, read for the name in the enable log and for the name and version shown
	 * by /infocoords.
	 */
	PluginDescriptionFile pdfFile = this.getDescription();
	
	@Override
	public void onDisable() {
	    logger.info("*******************************************");
	    logger.info("*             InfoCoords Disabled         *");
	    logger.info("*                                         *");
	    logger.info("*******************************************");

	}
	 
	@Override
	public void onEnable() {
	    logger.info("*******************************************");
	    logger.info("*             InfoCoords Enabled          *");
	    logger.info("*                                         *");
	    logger.info("*******************************************");
	    logger.info("[" + pdfFile.getName() + "]" + " by examplecoder");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandlabel, String[] args) {
		// Coordinates come from the sender's location, so only a Player can use any command;
		// others get an error and true, which stops Bukkit from printing a usage line.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only players can use this command");
			return true;
		}
		Player player = (Player) sender;
		// The label the player typed is compared case-insensitively against each command name in
		// turn. The names differ, so at most one block runs per call.
		if (commandlabel.equalsIgnoreCase("setcoordall")) {
			if (player.hasPermission("infocoord.setall")) {
				if (args.length == 0) {
					player.sendMessage(ChatColor.GREEN + "You set a coord named: " + ChatColor.BLUE + "default" + ChatColor.GREEN + " for everyone!");
					Bukkit.broadcastMessage(ChatColor.GREEN + "[InfoCoords] " + ChatColor.BLUE + player.getName() + ChatColor.GREEN + " has set a public coord named: " + ChatColor.BLUE + "default" + ChatColor.GREEN + "!");
					// getBlockX/Y/Z floor the position to whole blocks, so x = -3.4 is stored as
					// -4 and x = 12.9 as 12.
					getConfig().set("all." + "default" + ".x", player.getLocation().getBlockX());
					getConfig().set("all." + "default" + ".y", player.getLocation().getBlockY());
					getConfig().set("all." + "default" + ".z", player.getLocation().getBlockZ());
					// addToList appends without checking for an existing entry. Setting "default"
					// twice leaves it in "alllist" twice, while the coordinates are simply
					// overwritten.
					addToList("alllist", "default");
					saveConfig();
				} else if (args.length == 1) {
					player.sendMessage(ChatColor.GREEN + "You set a coord named: " + ChatColor.BLUE + args[0] + ChatColor.GREEN + " for everyone!");
					Bukkit.broadcastMessage(ChatColor.GREEN + "[InfoCoords] " + ChatColor.BLUE + player.getName() + ChatColor.GREEN + " has set a public coord named: " + ChatColor.BLUE + args[0] + ChatColor.GREEN + "!");
					// The name becomes part of a dotted config path, so a name like "a.b" is
					// stored deeper, at "all.a.b.x", while the list records "a.b".
					getConfig().set("all." + args[0] + ".x", player.getLocation().getBlockX());
					getConfig().set("all." + args[0] + ".y", player.getLocation().getBlockY());
					getConfig().set("all." + args[0] + ".z", player.getLocation().getBlockZ());
					addToList("alllist", args[0]);
					saveConfig();
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Too much arguments");
				}
			} else {
				player.sendMessage(ChatColor.RED + "You don't have permission");
			}
		}
		// Private coords need no permission. They sit under a top-level section named after the
		// player, and their names go in "<player>list".
		if (commandlabel.equalsIgnoreCase("setcoordme")) {
				if (args.length == 0) {
					player.sendMessage(ChatColor.GREEN + "You set a private coord named: " + ChatColor.BLUE + "default" + ChatColor.GREEN + "!");
					getConfig().set(player.getName() + ".default" + ".x", player.getLocation().getBlockX());
					getConfig().set(player.getName() + ".default" + ".y", player.getLocation().getBlockY());
					getConfig().set(player.getName() + ".default" + ".z", player.getLocation().getBlockZ());
					addToList(player.getName() + "list", "default");
					saveConfig();
				} else if (args.length == 1) {
					player.sendMessage(ChatColor.GREEN + "You set a private coord named: " + ChatColor.BLUE + args[0] + ChatColor.GREEN + "!");
					getConfig().set(player.getName() + "." + args[0] + ".x", player.getLocation().getBlockX());
					getConfig().set(player.getName() + "." + args[0] + ".y", player.getLocation().getBlockY());
					getConfig().set(player.getName() + "." + args[0] + ".z", player.getLocation().getBlockZ());
					addToList(player.getName() + "list", args[0]);
					saveConfig();
				} else {
					player.sendMessage(ChatColor.DARK_RED + "Too much arguments");
				}
		}
		if (commandlabel.equalsIgnoreCase("coordall")) {
			if (args.length == 0) {
				// getString on the entry's path is the existence test. A null result means nothing
				// is stored there, so the x, y and z reads below only run for a saved coord.
				if (getConfig().getString("all." + "default") != null) {
					// getInt yields 0 for a missing key, so a section that lacks one axis shows 0
					// for it rather than failing.
					int x = getConfig().getInt("all." + "default" + ".x");
					int y = getConfig().getInt("all." + "default" + ".y");
					int z = getConfig().getInt("all." + "default" + ".z");
					player.sendMessage(ChatColor.GREEN + "The coords of " + ChatColor.BLUE + "default" + ChatColor.GREEN + " :");
					player.sendMessage(ChatColor.GREEN + "X: " + ChatColor.BLUE + x);
					player.sendMessage(ChatColor.GREEN + "Y: " + ChatColor.BLUE + y);
					player.sendMessage(ChatColor.GREEN + "Z: " + ChatColor.BLUE + z);
				} else {
					player.sendMessage(ChatColor.RED + "That coord doesn't exist!");
				}
			} else if (args.length == 1) {
				// The single argument is the coord name. More than one argument gets the "Too much
				// arguments" reply below.
				if (getConfig().getString("all." + args[0]) != null) {
					int x = getConfig().getInt("all." + args[0] + ".x");
					int y = getConfig().getInt("all." + args[0] + ".y");
					int z = getConfig().getInt("all." + args[0] + ".z");
					player.sendMessage(ChatColor.GREEN + "The coords of " + ChatColor.BLUE + args[0] + ChatColor.GREEN + " :");
					player.sendMessage(ChatColor.GREEN + "X: " + ChatColor.BLUE + x);
					player.sendMessage(ChatColor.GREEN + "Y: " + ChatColor.BLUE + y);
					player.sendMessage(ChatColor.GREEN + "Z: " + ChatColor.BLUE + z);
				} else {
					player.sendMessage(ChatColor.RED + "That coord doesn't exist!");
				}
			} else {
				player.sendMessage(ChatColor.DARK_RED + "Too much arguments");
			}
		}
		if (commandlabel.equalsIgnoreCase("coordme")) {
			if (args.length == 0) {
				if (getConfig().getString(player.getName() + ".default") != null) {
					int x = getConfig().getInt(player.getName() + ".default" + ".x");
					int y = getConfig().getInt(player.getName() + ".default" + ".y");
					int z = getConfig().getInt(player.getName() + ".default" + ".z");
					player.sendMessage(ChatColor.GREEN + "The coords of " + ChatColor.BLUE + "default" + ChatColor.GREEN + " :");
					player.sendMessage(ChatColor.GREEN + "X: " + ChatColor.BLUE + x);
					player.sendMessage(ChatColor.GREEN + "Y: " + ChatColor.BLUE + y);
					player.sendMessage(ChatColor.GREEN + "Z: " + ChatColor.BLUE + z);
				} else {
					player.sendMessage(ChatColor.RED + "That coord doesn't exist!");
				}
			} else if (args.length == 1) {
				if (getConfig().getString(player.getName() + "." + args[0]) != null) {
					int x = getConfig().getInt(player.getName() + "." + args[0] + ".x");
					int y = getConfig().getInt(player.getName() + "." + args[0] + ".y");
					int z = getConfig().getInt(player.getName() + "." + args[0] + ".z");
					player.sendMessage(ChatColor.GREEN + "The coords of " + ChatColor.BLUE + args[0] + ChatColor.GREEN + " :");
					player.sendMessage(ChatColor.GREEN + "X: " + ChatColor.BLUE + x);
					player.sendMessage(ChatColor.GREEN + "Y: " + ChatColor.BLUE + y);
					player.sendMessage(ChatColor.GREEN + "Z: " + ChatColor.BLUE + z);
				} else {
					player.sendMessage(ChatColor.RED + "That coord doesn't exist!");
				}
			} else {
				player.sendMessage(ChatColor.DARK_RED + "Too much arguments");
			}
		}
		if (commandlabel.equalsIgnoreCase("coordalllist")) {
			if (player.hasPermission("infocoord.list")) {
				// reloadConfig re-reads the config file from disk, replacing the in-memory copy.
				// Every write path above saves first, so no pending change is lost.
				this.reloadConfig();
				// Whether anything exists is judged by the "all" coordinate section, but the names
				// printed come from the separate "alllist" list.
				if (this.getConfig().getString("all") != null) {
					player.sendMessage(ChatColor.GREEN + "The available coord are:");
					// The list is printed with List.toString, for example "[default, home]".
					player.sendMessage(ChatColor.BLUE + this.getConfig().getStringList("alllist").toString());
					} else {
					player.sendMessage(ChatColor.RED + "There are no coord set for all");
					if (player.hasPermission("infocoord.set")) {
					player.sendMessage(ChatColor.BLUE + "You can set a public coord with: /setcoordall <name>");
					}
				}
			} else {
				player.sendMessage(ChatColor.RED + "You don't have permission");
			}
		}
		if (commandlabel.equalsIgnoreCase("coordmelist")) {
			if (player.hasPermission("infocoord.list")) {
				this.reloadConfig();
				// The private check uses the player's own section, and the names come from
				// "<player>list".
				if (this.getConfig().getString(player.getName()) != null) {
					player.sendMessage(ChatColor.GREEN + "The available coord are:");
					player.sendMessage(ChatColor.BLUE + this.getConfig().getStringList(player.getName() + "list").toString());
					} else {
					player.sendMessage(ChatColor.RED + "You haven't set a coord");
					if (player.hasPermission("infocoord.set")) {
					player.sendMessage(ChatColor.BLUE + "You can set a coord with: /setcoordme <name>");
					}
				}
			} else {
				player.sendMessage(ChatColor.RED + "You don't have permission");
			}
		}
		if (commandlabel.equalsIgnoreCase("delcoordall")) {
			if (player.hasPermission("infocoord.deleteall")) {
				if (args.length == 0) {
					if (getConfig().getString("all." + "default") != null) {
						// Setting the section path to null removes the whole entry, x, y and z
						// together, so the existence test above then returns null.
						getConfig().set("all." + "default", null);
						// The list entry is removed as well, so the coordinate section and
						// "alllist" stay in step.
						removeFromList("alllist", "default");
						this.saveConfig();
						// Only the deleting player sees this reply; the broadcast below tells
						// every online player.
						player.sendMessage(ChatColor.BLUE + "You have delete " + "default");
						Bukkit.broadcastMessage(ChatColor.GREEN + "[InfoCoords] " + ChatColor.BLUE + player.getName() + ChatColor.GREEN + " has delete a public coord named: " + ChatColor.BLUE + "default" + ChatColor.GREEN + "!");
				
					} else {
						player.sendMessage(ChatColor.RED + "That coord doesn't exist");
					}
				} else if (args.length == 1) {
					if (getConfig().getString("all." + args[0]) != null) {
						getConfig().set("all." + args[0], null);
						removeFromList("alllist", args[0]);
						player.sendMessage(ChatColor.BLUE + "You have delete " + args[0]);
						Bukkit.broadcastMessage(ChatColor.GREEN + "[InfoCoords] " + ChatColor.BLUE + player.getName() + ChatColor.GREEN + " has delete a public coord named: " + ChatColor.BLUE + args[0] + ChatColor.GREEN + "!");
						this.saveConfig();
					} else {
						player.sendMessage(ChatColor.RED + "That coord doesn't exist");
					}
				} else {
					player.sendMessage(ChatColor.RED + "Too much arguments");
				}
			} else {
				player.sendMessage(ChatColor.RED + "You don't have permission");
			}
		}
		if (commandlabel.equalsIgnoreCase("delcoordme")) {
			if (player.hasPermission("infocoord.deleteme")) {
				if (args.length == 0) {
					if (getConfig().getString(player.getName() + ".default") != null) {
						// Deletion only touches the caller's own section, so a player can only
						// remove their own private coords.
						getConfig().set(player.getName() + ".default" , null);
						removeFromList(player.getName() + "list", "default");
						this.saveConfig();
						player.sendMessage(ChatColor.BLUE + "You have delete " + "default");
				
					} else {
						player.sendMessage(ChatColor.RED + "That coord doesn't exist");
					}
				} else if (args.length == 1) {
					if (getConfig().getString(player.getName() + "." + args[0]) != null) {
						getConfig().set(player.getName() + "." + args[0] , null);
						removeFromList(player.getName() + "list", args[0]);
						player.sendMessage(ChatColor.BLUE + "You have delete " + args[0]);
						this.saveConfig();
					} else {
						player.sendMessage(ChatColor.RED + "That coord doesn't exist");
					}
				} else {
					player.sendMessage(ChatColor.RED + "Too much arguments");
				}
			} else {
				player.sendMessage(ChatColor.RED + "You don't have permission");
			}
		}
		if (commandlabel.equalsIgnoreCase("infocoords")) {
			// The version shown is taken from the plugin description rather than from the config.
			player.sendMessage(ChatColor.GREEN + "-=-=-=" + ChatColor.BLUE + pdfFile.getName() + " " + pdfFile.getVersion() + ChatColor.GREEN + "=-=-=-");
		}
		// Every branch, including unknown labels, ends here with true, so Bukkit never prints the
		// command's usage message.
		return true;
	}

	/**
	 * Reads the named string list, appends the name and writes the list back into the in-memory
	 * config. It does not save, so the caller must call saveConfig afterwards.
	 */
	void addToList(String list, String name) {
		List<String> names = getConfig().getStringList(list);
		names.add(name);
		getConfig().set(list, names);
	}

	void removeFromList(String list, String name) {
		// Same read-modify-write as addToList. A list that does not exist yet is read as empty,
		// and it is written back even when nothing was removed.
		List<String> names = getConfig().getStringList(list);
		// removeAll drops every equal entry, not just the first. ["home", "home", "base"] minus
		// "home" leaves ["base"], which clears the duplicates addToList can create.
		names.removeAll(List.of(name));
		getConfig().set(list, names);
	}
}
