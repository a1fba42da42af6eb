// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.*;

public interface OfflinePlayer {
    UUID getUniqueId();
    String getName();
    Player getPlayer();
}
