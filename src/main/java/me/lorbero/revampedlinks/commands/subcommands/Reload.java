/*
 * Subcommand shown as /rlinks reload: it reloads the plugin's main config and the link commands
 * file from disk, then confirms this to the player.
 */
package me.lorbero.revampedlinks.commands.subcommands;

import me.lorbero.revampedlinks.RevampedLinks;
import me.lorbero.revampedlinks.commands.SubCommand;
import me.lorbero.revampedlinks.utilis.Utilis;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Reload extends SubCommand{

    private RevampedLinks revampedLinks;

    public Reload(RevampedLinks revampedLinks) {
        this.revampedLinks = revampedLinks;
    }


    @Override
    public String getName() {
        return "reload";
    }

    @Override
    public String getDescription() {
        return "Reloads the plugin files.";
    }

    @Override
    public String getSyntax() {
        return "/rlinks reload";
    }

    @Override
    public void perform(Player player, String[] args, Plugin plugin) {
        // The main config is reached through the plugin passed in, while the link commands file is
        // reached through the RevampedLinks reference stored at construction.
        plugin.reloadConfig();
        revampedLinks.getCommandFile().reloadFile();
        Utilis.sendMessage(player, "&aAll the plugin files have been reloaded successfully!");
    }

}
