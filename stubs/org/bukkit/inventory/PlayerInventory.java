// Stand-in for the Bukkit API: a player's items; the first is the one in hand.
package org.bukkit.inventory;

import java.util.*;

public class PlayerInventory {
    private final List<ItemStack> contents = new ArrayList<>();

    public void addItem(ItemStack... items) { contents.addAll(Arrays.asList(items)); }
    public List<ItemStack> getContents() { return contents; }
}
