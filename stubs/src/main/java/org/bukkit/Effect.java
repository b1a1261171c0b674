// Stand-in for the Bukkit server API's Effect; no effect is named by the project's code.
package org.bukkit;

public enum Effect {
}
