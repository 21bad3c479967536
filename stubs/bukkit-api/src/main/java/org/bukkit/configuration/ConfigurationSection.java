// Stand-in for the Bukkit API, which no registry serves: only the members that the plug-ins here call.
package org.bukkit.configuration;

import java.util.List;

/**
 * Values found by dotted paths such as "Titles.maintitle". A key that the section lacks is
 * answered by the defaults of its configuration.
 */
public interface ConfigurationSection {
    ConfigurationSection getConfigurationSection(String path);

    String getString(String path);

    List<String> getStringList(String path);

    boolean getBoolean(String path);

    int getInt(String path);
}
