/*
 * Handles the Youtube command for players. On a call with no arguments it checks the configured
 * Enabled flag and a permission, sends each configured message line, and then shows a title and
 * subtitle. All text passes through Utilis.hexMessage, and also through PlaceholderAPI when the
 * plugin reports it available. Settings are read from the plugin's command file on every call, so
 * values changed by a reload apply to the next use.
 */
package me.lorbero.revampedlinks.commands.linkcommands;

import java.util.Objects;

import me.clip.placeholderapi.PlaceholderAPI;
import me.lorbero.revampedlinks.RevampedLinks;
import me.lorbero.revampedlinks.utilis.Utilis;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class YouTube implements CommandExecutor {

    private final RevampedLinks plugin;

    public YouTube(RevampedLinks plugin) {
        this.plugin = plugin;
        // Registering in the constructor requires a command named Youtube to be declared for the
        // plugin, since Bukkit's getCommand returns null for undeclared commands.
        this.plugin.getCommand("Youtube").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Looked up on each call, so a configuration replaced by CommandFile.reloadFile is picked
        // up.
        ConfigurationSection cs =  plugin.getCommandFile().getFile().getConfigurationSection("Commands.Youtube");
        FileConfiguration file = plugin.getCommandFile().getFile();

        // Returning true marks the command as handled, so Bukkit shows no usage text to non-player
        // senders.
        if (!(sender instanceof Player)) return true;
        Player player = (Player) sender;

        // Any argument skips every step below, so nothing is sent.
        if(args.length == 0) {

            if(!cs.getBoolean("Enabled")) return true;

            if(!player.hasPermission("revampedlinks.youtube")) return true;

            for (String message : cs.getStringList("Message")) {
                if (plugin.checkPAPI()) {
                    player.sendMessage(PlaceholderAPI.setPlaceholders(player, Utilis.hexMessage(message)));
                } else {
                    player.sendMessage(Utilis.hexMessage(message));
                }
            }

            // Titles are skipped when the plugin reports a 1.8 server.
            if(!plugin.isMc18()) {
                String title = Utilis.hexMessage(Objects.requireNonNull(cs.getString("Titles.maintitle")));
                String subtitle = Utilis.hexMessage(Objects.requireNonNull(cs.getString("Titles.subtitle")));
                if (plugin.checkPAPI()) {
                    title = PlaceholderAPI.setPlaceholders(player, title);
                    subtitle = PlaceholderAPI.setPlaceholders(player, subtitle);
                }
                // Times are read from the file root, so all link commands share them; seconds
                // times 20 gives ticks, so the defaults 2, 3 and 1 become 40, 60 and 20 ticks.
                player.sendTitle(title,
                        subtitle,
                        file.getInt("Times.fadein") * 20,
                        file.getInt("Times.stay") * 20,
                        file.getInt("Times.fadeout") * 20);
                }
            }
        return true;
    }

}
