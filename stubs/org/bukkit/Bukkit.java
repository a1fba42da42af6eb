// Stand-in for the Bukkit API: the stand-in server's online players and plugin manager.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.*;
import org.bukkit.plugin.*;

public final class Bukkit {
    static final Map<String, Player> players = new HashMap<>();
    private static final PluginManager pluginManager = new PluginManager();

    public static Player getPlayer(String name) { return players.get(name); }
    public static PluginManager getPluginManager() { return pluginManager; }

    public static OfflinePlayer getOfflinePlayer(UUID uuid) {
        for (Player p : players.values()) if (p.getUniqueId().equals(uuid)) return p;
        return null;
    }
}
