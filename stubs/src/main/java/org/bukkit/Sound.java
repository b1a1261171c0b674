// Stand-in for the Bukkit server API's Sound; no sound is named by the project's code.
package org.bukkit;

public enum Sound {
}
