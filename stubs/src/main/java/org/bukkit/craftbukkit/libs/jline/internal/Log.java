// Stand-in for the server's API: the jline logger that the server ships under this relocated name.
// It hands on to the jline library itself.
package org.bukkit.craftbukkit.libs.jline.internal;

public final class Log {
	private Log() {
	}

	public static void warn(Object... messages) {
		jline.internal.Log.warn(messages);
	}
}
