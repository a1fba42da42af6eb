/*
 * Runs the kopf command. With no arguments a player sees their stored head count. With one
 * argument they trade one stored head for a player head named after that argument. Holders of
 * kopf.admin can give a marked skeleton skull, see a count, or add and remove counts for online
 * players. Counts go through HeadSQL, message texts come from the plugin config with & turned into
 * § colour codes, and database or number errors are reported back to the sender.
 */
package de.norsator.KopfSystem;

import java.sql.SQLException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Handles the "kopf" command. The branch is picked by argument count alone, and every path returns
 * true.
 */
public class HeadCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
       // Console senders get null here, so the player branches check p before using player data.
       Player p = sender instanceof Player ? (Player) sender : null;
      String add = "add";
      String del = "remove";
      String give = "give";

      try {
	    if (args.length == 0) {
		if (p != null) {
		    String uuid = p.getUniqueId().toString();
		    Integer cleanheads = HeadSQL.getHeads(uuid);
		    // HeadSQL returns -1 when the UUID has no row yet, and that is shown as 0.
		    if(cleanheads == -1) {
			cleanheads = 0;
		    }
		  sender.sendMessage(
		main.GetPlugin().getConfig().getString("Config.HasHead").replace("&", "§").replace("[HEADS]", cleanheads.toString()));
		} else {
		sender.sendMessage("§cDu musst ein Spieler sein");
		}
	    }
	if (args.length == 1) {
	    if(p != null) {
	    String uuid = p.getUniqueId().toString();
		// A missing row reads as -1 and so also fails this check; a player with 3 stored heads
		// keeps 2 after this branch.
		if (HeadSQL.getHeads(uuid) > 0) {
		    HeadSQL.removeHeads(uuid, 1);
		   ItemStack head = new ItemStack(Material.PLAYER_HEAD, 1);
		    SkullMeta sm = (SkullMeta) head.getItemMeta();
		    // The argument becomes both the skin owner and the item name, so kopf Steve yields a
		    // head called Steve.
		    sm.setOwner(args[0]);
		    sm.setDisplayName(args[0]);
		    head.setItemMeta(sm);
		    p.getInventory().addItem(head);
		    sender.sendMessage(
		    main.GetPlugin().getConfig().getString("Config.HeadAdd").replace("&", "§").replace("[HEAD]", args[0]));
		} else {
		    sender.sendMessage(
		    main.GetPlugin().getConfig().getString("Config.NoHeads").replace("&", "§"));
		}
	    }
	}
	if (args.length == 2) {
	    if (sender.hasPermission("kopf.admin")) {
		if (args[0].equalsIgnoreCase(give)) {
		    // Bukkit.getPlayer only finds online players, so target stays null for anyone offline
		    // and the admin gets the NoPlayer message.
		    Player online = Bukkit.getPlayer(args[1]);
		    OfflinePlayer target = online != null ? Bukkit.getOfflinePlayer(online.getUniqueId()) : null;
		if (target != null) {	   
		    ItemStack skull = new ItemStack(Material.SKELETON_SKULL);
		    ItemMeta skullMeta = skull.getItemMeta();
		    skullMeta.setDisplayName(main.GetPlugin().getConfig().getString("Item.Name").replace("&", "§"));
		    // The enchantment only adds the glint, and HIDE_ENCHANTS keeps it out of the tooltip.
		    skullMeta.addEnchant(Enchantment.DEPTH_STRIDER, 10, true);
		    skullMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		    ArrayList<String> skullLore = new ArrayList<String>();
		    skullLore.add(main.GetPlugin().getConfig().getString("Item.Lore").replace("&", "§"));
		    skullLore.add(main.GetPlugin().getConfig().getString("Item.Lore2").replace("&", "§"));
		    skullMeta.setLore(skullLore);
		    skull.setItemMeta(skullMeta);
		    target.getPlayer().getInventory().addItem(skull);
		    sender.sendMessage(
	main.GetPlugin().getConfig().getString("Config.ItemAdd")
	.replace("&", "§").replace("[TARGET]", target.getPlayer().getDisplayName()));
		    target.getPlayer().sendMessage(
			    main.GetPlugin().getConfig().getString("Config.ItemAddUser").replace("&", "§"));
		    }else {
		sender.sendMessage(main.GetPlugin().getConfig().getString("Config.NoPlayer").replace("&", "§"));
		    }
		}
		if(args[0].equalsIgnoreCase("see")){
		    Player online = Bukkit.getPlayer(args[1]);
		    OfflinePlayer target = online != null ? Bukkit.getOfflinePlayer(online.getUniqueId()) : null;
		    if(target != null) {
		    String uuid = target.getUniqueId().toString();
		    int count = HeadSQL.getHeads(uuid);
		    // As in the no-argument branch, a player without a row is shown 0.
		    String heads = Integer.toString(count == -1 ? 0 : count);
		    sender.sendMessage(main.GetPlugin().getConfig().getString("Config.SeeCmd").replace("&","§").replace("[HEADS]", heads).replace("[TARGET]", target.getName()));
		    }
		}
	    } else {
		sender.sendMessage(main.GetPlugin().getConfig().getString("Config.NoPerm").replace("&", "§"));
	    }
	}
	if (args.length == 3) {
	    if (sender.hasPermission("kopf.admin")) {
	
		if (args[0].equalsIgnoreCase(add)) {
		    Player online = Bukkit.getPlayer(args[1]);
		    OfflinePlayer target = online != null ? Bukkit.getOfflinePlayer(online.getUniqueId()) : null;
		   if(target != null) {
		    // A non-numeric amount throws here and is reported by the NumberFormatException
		    // handler below.
		    int head = Integer.parseInt(args[2]);
		    HeadSQL.addHeads(target.getUniqueId().toString(), head);
		    // The total is read back after the write, so 5 stored plus 3 reports 8.
		    String heads = Integer.toString(HeadSQL.getHeads(target.getUniqueId().toString()));
		    sender.sendMessage(main.GetPlugin().getConfig().getString("Config.AdminAdd").replace("&", "§").replace("[TARGET]", target.getName()).replace("[HEADS]", heads));
		   }
		}
		if(args[0].equalsIgnoreCase(del)) {
		    // This is parsed before the player lookup, so a bad number is reported even when the
		    // target is offline.
		    int arg = Integer.parseInt(args[2]);	
		    Player online = Bukkit.getPlayer(args[1]);
		    OfflinePlayer target = online != null ? Bukkit.getOfflinePlayer(online.getUniqueId()) : null;
		    // Removal is refused when it would go below zero: with 2 stored, removing 3 is refused
		    // and removing 2 leaves 0.
		    if(target != null && arg > HeadSQL.getHeads(target.getUniqueId().toString())) {
		     sender.sendMessage("§cDer User hat nicht genug Köpfe");
		    } else {
		   if(target != null) {
		    HeadSQL.removeHeads(target.getUniqueId().toString(), arg);
		    String uuid = target.getUniqueId().toString();
		    String heads = Integer.toString(HeadSQL.getHeads(uuid));
		    sender.sendMessage(main.GetPlugin().getConfig().getString("Config.AdminDel").replace("&", "§").replace("[TARGET]", target.getName()).replace("[HEADS]", heads));
		    }
		}
	    }
	    } else  {
		sender.sendMessage(main.GetPlugin().getConfig().getString("Config.NoPerm").replace("&", "§"));
	    }
	}
      }catch (SQLException e) 
	  {
	sender.sendMessage("§cFehler bei der Datenbank");
	e.printStackTrace();
	  } catch (NumberFormatException e) {
	// Only the three-argument branches parse numbers, so args[2] exists whenever this runs.
	sender.sendMessage("§c" + args[2] + " ist keine Zahl");
	  }
	// Returning true keeps Bukkit from printing the command's usage text, even after an error.
	return true;
    }

}
