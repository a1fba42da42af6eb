package de.norsator.KopfSystem;

import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Redeems the item that "kopf give" hands out: a right click with it in hand takes one from the
 * stack and adds one head.
 */
public class KlickEvent implements Listener {

    public KlickEvent(main plugin) {
	Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onKlick(PlayerInteractEvent e) {
	Player p = e.getPlayer();
	ItemStack item = e.getItem();
	if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
	    // The item is known by its type and the name that give sets.
	    if (item != null && item.getType() == Material.SKELETON_SKULL && main.GetPlugin().getConfig()
		    .getString("Item.Name").replace("&", "§").equals(item.getItemMeta().getDisplayName())) {
		e.setCancelled(true);
		try {
		    String uuid = p.getUniqueId().toString();
		    HeadSQL.addHeads(uuid, 1);
		    item.setAmount(item.getAmount() - 1);
		    String heads = Integer.toString(HeadSQL.getHeads(uuid));
		    p.sendMessage(main.GetPlugin().getConfig().getString("Config.HasHead").replace("&", "§").replace("[HEADS]", heads));
		} catch (SQLException ex) {
		    p.sendMessage("§cFehler bei der Datenbank");
		    ex.printStackTrace();
		}
	    }
	}
    }

}
