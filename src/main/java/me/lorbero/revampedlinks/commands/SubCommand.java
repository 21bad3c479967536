package me.lorbero.revampedlinks.commands;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * A /revampedlinks subcommand. CommandManager lists its syntax and description in the help
 * screen and runs it when the first argument matches its name.
 */
public abstract class SubCommand {

    public abstract String getName();

    public abstract String getDescription();

    public abstract String getSyntax();

    public abstract void perform(Player player, String[] args, Plugin plugin);

}
