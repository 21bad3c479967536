// Stand-in for PlaceholderAPI, a plug-in that no registry serves: only the members that the plug-ins here call.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {
    private PlaceholderAPI() {
    }

    /**
     * The text with each placeholder filled in from the player: %player_name% is the name.
     */
    public static String setPlaceholders(Player player, String text) {
        return text.replace("%player_name%", player.getName());
    }
}
