// Stand-in for the Bukkit API, which no registry serves: only the members that the plug-ins here call.
package org.bukkit.plugin;

public interface PluginManager {
    /**
     * The loaded plug-in of that name, or null when the server has none.
     */
    Plugin getPlugin(String name);
}
