// Stand-in for the server API, kept in stubs/: no Bukkit artifact is served here. Not the real API.
package org.bukkit.entity;

import java.util.Collection;

/**
 * A player with a display name who holds just the permission nodes given.
 */
public class Player {

	private final String displayName;
	private final Collection<String> permissions;

	public Player(String displayName, Collection<String> permissions) {
		this.displayName = displayName;
		this.permissions = permissions;
	}

	public String getDisplayName() {
		return displayName;
	}

	public boolean hasPermission(String node) {
		// Only the listed nodes count; Bukkit also grants permission defaults.
		return permissions.contains(node);
	}
}
