/*
 * Serves the command that sends a player every line of the Message list in "Commands.Links" when
 * it is run without arguments, then a title unless isMc18 is true. The section is read again each
 * call, and fade and stay times come from root-level "Times" keys shared with the other link
 * commands. Each string passes through Utilis.hexMessage and, if PlaceholderAPI is loaded,
 * placeholder replacement.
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

public class Links implements CommandExecutor {
    private final RevampedLinks plugin;

    public Links(RevampedLinks plugin) {
        this.plugin = plugin;
        // "Links" must be declared in the plugin descriptor, because getCommand returns null
        // otherwise.
        this.plugin.getCommand("Links").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // A missing section makes cs null and the Enabled check throws.
        ConfigurationSection cs = plugin.getCommandFile().getFile().getConfigurationSection("Commands.Links");
        FileConfiguration file = plugin.getCommandFile().getFile();
        if (!(sender instanceof Player)) {
            return true;
        }
        Player player = (Player) sender;
        // Arguments are ignored entirely; only a bare command does anything.
        if (args.length == 0) {
            if (!cs.getBoolean("Enabled")) return true;
            // Disabled entries and unpermitted players get no reply.
            if (!player.hasPermission("revampedlinks.links")) return true;
            for (String message : cs.getStringList("Message")) {
                if (plugin.checkPAPI()) {
                    // Placeholder replacement runs after hexMessage, so inserted values are not
                    // colour-converted.
                    player.sendMessage(PlaceholderAPI.setPlaceholders(player, Utilis.hexMessage(message)));
                } else {
                    player.sendMessage(Utilis.hexMessage(message));
                }
            }
            if (!plugin.isMc18()) {
                // maintitle and subtitle must both be set, or requireNonNull throws.
                String title = Utilis.hexMessage(Objects.requireNonNull(cs.getString("Titles.maintitle")));
                String subtitle = Utilis.hexMessage(Objects.requireNonNull(cs.getString("Titles.subtitle")));
                if (plugin.checkPAPI()) {
                    title = PlaceholderAPI.setPlaceholders(player, title);
                    subtitle = PlaceholderAPI.setPlaceholders(player, subtitle);
                }
                // Seconds to ticks at 20 per second; fadein 2, stay 3 and fadeout 1 give 40, 60
                // and 20.
                player.sendTitle(title, subtitle, file.getInt("Times.fadein") * 20, file.getInt("Times.stay") * 20, file.getInt("Times.fadeout") * 20);
            }
        }
        // Always true, so Bukkit prints no usage text.
        return true;
    }
}
