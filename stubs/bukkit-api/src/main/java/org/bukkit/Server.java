// Stand-in for the Bukkit API, which no registry serves: only the members that the plug-ins here call.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {
    String getVersion();

    PluginManager getPluginManager();
}
