// Stand-in for the Bukkit API: an item's name, lore, enchantments and flags.
package org.bukkit.inventory.meta;

import java.util.*;
import org.bukkit.enchantments.*;
import org.bukkit.inventory.*;

public class ItemMeta {
    private String displayName;
    private List<String> lore;
    private final Map<Enchantment, Integer> enchants = new HashMap<>();
    private final Set<ItemFlag> flags = new HashSet<>();

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    public void setLore(List<String> lore) { this.lore = lore; }
    public void addItemFlags(ItemFlag... add) { flags.addAll(Arrays.asList(add)); }
    /**
     * Keeps any level and ignores the last argument; Bukkit refuses levels above the maximum
     * unless that argument is true.
     */
    public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) { enchants.put(enchantment, level); }
    public String toString() { return "name=" + displayName + " lore=" + lore + " enchants=" + enchants + " flags=" + flags; }
}
