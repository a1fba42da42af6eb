// Stand-in for the Bukkit API: a plugin with its commands from plugin.yml and its config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;

public abstract class JavaPlugin {
    private Map<String, PluginCommand> commands;
    private FileConfiguration config;

    public void init(File dataFolder, Map<String, PluginCommand> commands) throws IOException {
        this.commands = commands;
        config = new FileConfiguration(getClass().getResourceAsStream("/config.yml"), new File(dataFolder, "config.yml").toPath());
    }

    public void onEnable() {}
    public void onDisable() {}
    public PluginCommand getCommand(String name) { return commands.get(name); }
    public FileConfiguration getConfig() { return config; }

    public void saveConfig() {
        try {
            config.save();
        } catch (IOException e) {
            // Prints the stack trace to standard error, where Bukkit logs a severe message through
            // the plugin's logger.
            e.printStackTrace();
        }
    }
}
