// Stand-in for the server API, kept in stubs/: no Bukkit artifact is served here. Not the real API.
package org.bukkit.plugin;

/**
 * A loaded plug-in.
 */
public interface Plugin {
}
