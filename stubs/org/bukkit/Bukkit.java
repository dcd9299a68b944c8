// Stand-in for the server API's Bukkit and for the server itself: main loads the plug-in as a
// server does, then runs each line of standard input, "<player> <x> <y> <z> /<command> [args]",
// as that player standing there, and prints every message a player gets after the player's name.
// A line "CONSOLE /<command> [args]" runs it from the console, which holds every permission.
// Players named as arguments are operators. The plug-in's folder is plugins/<name>.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
	/** The plug-in being loaded and its data folder, which JavaPlugin reads while it is created. */
	public static PluginDescriptionFile loading;
	public static File dataFolder;
	private static final Map<String, Player> online = new LinkedHashMap<>();

	public static int broadcastMessage(String message) {
		online.values().forEach(player -> player.sendMessage(message));
		return online.size();
	}

	public static void main(String[] operators) throws Exception {
		run(System.in, System.out, new File("plugins"), List.of(operators));
	}

	public static void run(InputStream in, PrintStream out, File pluginsFolder, List<String> operators) throws Exception {
		online.clear();
		loading = new PluginDescriptionFile(Bukkit.class.getResourceAsStream("/plugin.yml"));
		dataFolder = new File(pluginsFolder, loading.getName());
		JavaPlugin plugin = (JavaPlugin) Class.forName(loading.getMain()).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		CommandSender console = new Console(out);
		BufferedReader lines = new BufferedReader(new InputStreamReader(in));
		for (String line; (line = lines.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			boolean fromConsole = words[0].equals(console.getName());
			int command = fromConsole ? 1 : 4;
			if (words.length <= command) {
				continue;
			}
			CommandSender sender = console;
			if (!fromConsole) {
				Location location = new Location(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
				Player player = new OnlinePlayer(words[0], location, operators.contains(words[0]), out);
				online.put(words[0], player);
				sender = player;
			}
			String label = words[command].substring(1);
			if (loading.getCommands().contains(label.toLowerCase())) {
				plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, command + 1, words.length));
			} else {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
			}
		}
		plugin.onDisable();
	}

	private record OnlinePlayer(String getName, Location getLocation, boolean operator, PrintStream out) implements Player {
		@Override
		public boolean hasPermission(String permission) {
			return operator;
		}

		@Override
		public void sendMessage(String message) {
			out.println(getName + ": " + message.replaceAll("\u00A7.", ""));
		}
	}

	private record Console(PrintStream out) implements CommandSender {
		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}

		@Override
		public void sendMessage(String message) {
			out.println(getName() + ": " + message.replaceAll("\u00A7.", ""));
		}
	}
}
