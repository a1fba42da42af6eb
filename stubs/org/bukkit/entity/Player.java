// Stand-in for the Bukkit API: an online player without permissions; its UUID is the offline-mode one.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.inventory.*;

public class Player implements CommandSender, OfflinePlayer {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name) { this.name = name; }

    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }
    public String getName() { return name; }
    public String getDisplayName() { return name; }
    public Player getPlayer() { return this; }
    public PlayerInventory getInventory() { return inventory; }
    /**
     * Prints to standard output with the name in brackets, where Bukkit sends the message to the
     * player's client.
     */
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
    public boolean hasPermission(String permission) { return false; }
}
