// Stand-in for the Bukkit server API's ItemStack.
package org.bukkit.inventory;

public class ItemStack {
}
