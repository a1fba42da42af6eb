/*
 * Plugin entry point that registers the command and listener, then connects to MySQL and creates
 * the table on enable, and disconnects on disable.
 */
package de.norsator.KopfSystem;

import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
    
    private static main plugin;
    
    @Override
    public void onEnable() {
	// This must come first because MySQL's static fields read the config through GetPlugin.
	plugin = this;
	new KlickEvent(this);
	getCommand("kopf").setExecutor(new HeadCommand());
	System.out.println("§aKopf System by SampleAuthor");
	MySQL.connect();
	loadConfig();
	MySQL.CreateTable();
    }
    
    @Override
    public void onDisable() {
	MySQL.disconnect();
    }
    
    public static main GetPlugin() {
	return plugin;
    }
    
    public void loadConfig() {
	getConfig().options().copyDefaults(true);
	saveConfig();
    }

}
