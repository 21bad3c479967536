// Stand-in for the Bukkit API, which no registry serves: only the members that the plug-ins here call.
package org.bukkit.plugin;

public interface Plugin {
    void reloadConfig();
}
