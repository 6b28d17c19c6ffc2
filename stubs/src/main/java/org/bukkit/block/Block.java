// Stand-in for the server's API: one block of a world, with its type, data byte and, for signs,
// four lines of text. There is no physics here, so the physics flag changes nothing.
package org.bukkit.block;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x;
	private final int y;
	private final int z;
	private Material type = Material.AIR;
	private byte data;
	final String[] lines = { "", "", "", "" };

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Material getType() {
		return type;
	}

	public int getTypeId() {
		return type.getId();
	}

	public byte getData() {
		return data;
	}

	/** A sign's state for ids 63 and 68; other blocks have none here. */
	public Sign getState() {
		return type == Material.SIGN_POST || type == Material.WALL_SIGN ? new Sign(this) : null;
	}

	/** A new type starts with data 0 and no sign text. */
	public void setType(Material type) {
		this.type = type;
		this.data = 0;
		Arrays.fill(lines, "");
	}

	public void setData(byte data) {
		this.data = data;
	}

	public boolean setTypeIdAndData(int type, byte data, boolean applyPhysics) {
		setType(Material.getMaterial(type));
		this.data = data;
		return true;
	}
}
