// Stand-in for PlaceholderAPI, a plug-in that no registry serves: only the members that the plug-ins here call.
package me.clip.placeholderapi;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The main class that plugin.yml names, so that a server with this jar has the plug-in.
 */
public final class PlaceholderAPIPlugin extends JavaPlugin {
}
