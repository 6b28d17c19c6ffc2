// Stand-in for the server's API: an inventory with a title and slots; an empty slot reads as an
// AIR stack. A player's inventory also has the slot held in the hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
	private final String title;
	private final ItemStack[] slots;
	public int heldSlot;

	public Inventory(String title, int size) {
		this.title = title;
		this.slots = new ItemStack[size];
	}

	public String getName() {
		return title;
	}

	public int getSize() {
		return slots.length;
	}

	public ItemStack getItem(int slot) {
		return slots[slot] == null ? new ItemStack(Material.AIR) : slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	/** Puts the item into the first empty slot. */
	public void addItem(ItemStack item) {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == null) {
				slots[i] = item;
				return;
			}
		}
	}

	public boolean contains(ItemStack item) {
		for (ItemStack slot : slots) {
			if (item.equals(slot)) {
				return true;
			}
		}
		return false;
	}

	/** Empties every slot that holds a stack equal to the item. */
	public void remove(ItemStack item) {
		for (int i = 0; i < slots.length; i++) {
			if (item.equals(slots[i])) {
				slots[i] = null;
			}
		}
	}
}
