// Stand-in for the server's API: the materials the plug-ins name, and a few plain blocks to build
// with, under their legacy numeric ids.
package org.bukkit;

public enum Material {
	AIR(0, true), STONE(1, false), GRASS(2, false), DIRT(3, false), COBBLESTONE(4, false),
	WOOD(5, false), GLASS(20, true), WOOL(35, false), SIGN_POST(63, true), WALL_SIGN(68, true),
	WOOD_AXE(271, false), STICK(280, false), ENDER_PEARL(368, false), FIREBALL(385, false),
	NETHER_STAR(399, false);

	private final int id;
	private final boolean transparent;

	Material(int id, boolean transparent) {
		this.id = id;
		this.transparent = transparent;
	}

	public int getId() {
		return id;
	}

	/** A block that lets light through. */
	public boolean isTransparent() {
		return transparent;
	}

	public static Material getMaterial(String name) {
		for (Material m : values()) {
			if (m.name().equals(name)) {
				return m;
			}
		}
		return null;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
