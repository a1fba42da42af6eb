// Stand-in for a Bukkit server: loads the plugin, then runs "<sender> <what>" lines from standard input.
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.*;

public class StandInServer {
    private static final CommandSender console = new CommandSender() {
        // Prints to standard output with a [console] prefix, where Bukkit writes console messages
        // to the server log.
        public void sendMessage(String message) { System.out.println("[console] " + message); }
        public boolean hasPermission(String permission) { return true; }
    };
    private static JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        start();
        Scanner in = new Scanner(System.in, "UTF-8");
        while (in.hasNextLine()) run(in.nextLine());
        plugin.onDisable();
    }

    /** Enables the class plugin.yml names, with plugins/<name> and its commands. */
    public static void start() throws Exception {
        Map<String, Object> yml = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        Map<String, PluginCommand> commands = new HashMap<>();
        ((Map<String, ?>) yml.get("commands")).keySet().forEach(name -> commands.put(name, new PluginCommand()));
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.init(new File("plugins", (String) yml.get("name")), commands);
        plugin.onEnable();
    }

    public static void run(String line) {
        String[] words = line.trim().split("\\s+");
        if (words.length < 2) return;
        CommandSender sender = words[0].equals("console") ? console : Bukkit.players.computeIfAbsent(words[0], Player::new);
        try {
            PluginCommand command = plugin.getCommand(words[1]);
            List<ItemStack> items = sender == console ? List.of() : ((Player) sender).getInventory().getContents();
            if (command != null) command.execute(sender, words[1], Arrays.copyOfRange(words, 2, words.length));
            else if (words[1].equals("inv")) items.forEach(System.out::println);
            else if (words[1].equals("click")) {
                Bukkit.getPluginManager().callEvent(new PlayerInteractEvent((Player) sender, Action.RIGHT_CLICK_AIR, items.isEmpty() ? null : items.get(0)));
                // Bukkit treats a stack cut to zero as empty, but this list would keep it, so such
                // stacks are removed here.
                items.removeIf(item -> item.getAmount() <= 0);
            } else System.out.println("Unknown command: " + words[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
