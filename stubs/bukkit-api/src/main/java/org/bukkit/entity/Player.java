// Stand-in for the Bukkit API, which no registry serves: only the members that the plug-ins here call.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    String getName();

    boolean hasPermission(String permission);

    void sendMessage(String message);

    /**
     * Shows a title; the three times are in ticks, 20 to a second.
     */
    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);
}
