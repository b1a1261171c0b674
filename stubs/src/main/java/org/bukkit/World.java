// Stand-in for the Bukkit server API's World: an effect or a sound is printed.
package org.bukkit;

public class World {
	/**
	 * Both methods only print here; Bukkit plays the effect or sound to nearby players.
	 */
	public void playEffect(Location location, Effect effect, int data, int radius) {
		System.out.println("effect " + effect + " at " + location);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("sound " + sound + " at " + location);
	}
}
