/*
 * Handles the revampedlinks command for players with the revampedlinks.view permission; anyone
 * else is ignored without a reply. With arguments, the first one picks a subcommand by
 * case-insensitive name and runs it. With no arguments, a help card lists the syntax and
 * description of each registered subcommand, framed by fixed header and footer lines. Reload is
 * the only subcommand added.
 */
package me.lorbero.revampedlinks.commands;

import java.util.LinkedList;
import java.util.List;

import me.lorbero.revampedlinks.RevampedLinks;
import me.lorbero.revampedlinks.commands.subcommands.Reload;
import me.lorbero.revampedlinks.utilis.Utilis;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandManager implements CommandExecutor {
    private final RevampedLinks plugin;
    /**
     * List order sets the order of the help card lines.
     */
    private final List<SubCommand> subCommands = new LinkedList<>();

    public CommandManager(RevampedLinks plugin) {
        subCommands.add(new Reload(plugin));
        this.plugin = plugin;
        // Binding needs "revampedlinks" declared in the plugin descriptor, since getCommand
        // returns null for unknown names.
        this.plugin.getCommand("revampedlinks").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and command blocks get no output, and returning true stops Bukkit from printing
        // usage text.
        if (!(sender instanceof Player)) {
            return true;
        }
        Player player = (Player) sender;
        if (!player.hasPermission("revampedlinks.view")) return true;
        if (args.length > 0) {
            for (SubCommand subCommand : subCommands) {
                // The loop does not stop at the first match, so two subcommands sharing a name
                // would both run.
                if (args[0].equalsIgnoreCase(subCommand.getName())) {
                    // The full args array is passed, so the subcommand's own name is still at
                    // index 0.
                    subCommand.perform(player, args, plugin);
                }
            }
            // An unknown subcommand name sends nothing back to the player.
            return true;
        } else {
            player.sendMessage(Utilis.hexMessage("\n    &5&m--------&d&l RevampedLinks &fv&5&l1.0 &5&m--------\n"));
            for (SubCommand subCommand : subCommands) {
                player.sendMessage(Utilis.hexMessage(" &8[&3&l*&8] &f" + subCommand.getSyntax() + " &d- &7" + subCommand.getDescription()));
            }
            player.sendMessage(Utilis.hexMessage("\n &8[&3&l?&8] &7Author: PlumTeapot"));
            // A bare space sends a visually empty spacer line without colour processing.
            player.sendMessage(" ");
            Utilis.sendMessage(player, " &8[&3&l*&8] &5&oNew Features:");
            player.sendMessage(Utilis.hexMessage(" &8[&3&l*&8] &#75ffc3&oHex &#17dc86&oSupport"));
            Utilis.sendMessage(player, " &8[&3&l*&8] &7&oSupports 1.8 - 1.18\n");
            player.sendMessage(" ");
            Utilis.sendMessage(player, " &8[&3&l?&8] &7&o((Please rate this plugin. ))");
            player.sendMessage(Utilis.hexMessage("\n    &5&m----------&d&l  &5&m----------&f  &5&m----------\n"));
            return true;
        }
    }
}
