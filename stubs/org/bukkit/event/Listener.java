// Stand-in for the server API, kept in stubs/: no Bukkit artifact is served here. Not the real API.
package org.bukkit.event;

/**
 * Marks a class whose @EventHandler methods can be registered.
 */
public interface Listener {
}
