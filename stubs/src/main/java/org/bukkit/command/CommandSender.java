// Stand-in for the server's API: whoever sends commands and receives messages, a player or the
// console. Every message is kept and shown on the server's output with the colour codes taken out.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.permissions.Permission;

import standin.Console;

public class CommandSender {
	private final Server server;
	private final String name;
	private final boolean op;
	public final List<String> messages = new ArrayList<String>();

	public CommandSender(Server server, String name, boolean op) {
		this.server = server;
		this.name = name;
		this.op = op;
	}

	public Server getServer() {
		return server;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	/** A permission made with new Permission(name) has ops as its default holders. */
	public boolean hasPermission(Permission permission) {
		return op;
	}

	public void sendMessage(String message) {
		messages.add(message);
		server.out.println("[" + name + "] " + Console.strip(message));
	}
}
