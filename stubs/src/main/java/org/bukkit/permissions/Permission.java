// Stand-in for the server's API: a named permission, given to ops by default.
package org.bukkit.permissions;

public class Permission {
	private final String name;

	public Permission(String name) {
		this.name = name;
	}
}
