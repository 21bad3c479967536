/*
 * Sets up the plugin when the server enables it. It warns if PlaceholderAPI is absent, writes the
 * default config, and prepares and saves the command file. Then it binds every command executor.
 * The link commands read the command file through getCommandFile on each use, so it is created
 * before any executor is registered.
 */
package me.lorbero.revampedlinks;

import me.lorbero.revampedlinks.commands.CommandManager;
import me.lorbero.revampedlinks.commands.linkcommands.Discord;
import me.lorbero.revampedlinks.commands.linkcommands.Forum;
import me.lorbero.revampedlinks.commands.linkcommands.Links;
import me.lorbero.revampedlinks.commands.linkcommands.Store;
import me.lorbero.revampedlinks.commands.linkcommands.Support;
import me.lorbero.revampedlinks.commands.linkcommands.Twitch;
import me.lorbero.revampedlinks.commands.linkcommands.Twitter;
import me.lorbero.revampedlinks.commands.linkcommands.Website;
import me.lorbero.revampedlinks.commands.linkcommands.YouTube;
import me.lorbero.revampedlinks.files.CommandFile;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class RevampedLinks extends JavaPlugin {
    /**
     * Assigned in onEnable before any executor is bound, and null until then.
     */
    private CommandFile commandFile;

    @Override
    public void onEnable() {
        if (!checkPAPI()) {
            // Startup carries on without PlaceholderAPI; the link commands then send text with no
            // placeholder replacement, because they test checkPAPI each time.
            System.out.println("WARNING Your server is missing placeholderAPI!, placeholders will not work.");
        }
        // copyDefaults plus saveDefaultConfig writes config.yml only when it is absent, so
        // existing edits survive a restart.
        this.getConfig().options().copyDefaults(true);
        this.saveDefaultConfig();
        // getFile is the plugin's own jar file, handed over together with the main config.
        commandFile = new CommandFile(this, this.getConfig(), this.getFile());
        commandFile.setupConfig();
        commandFile.setDefaults();
        commandFile.getFile().options().copyDefaults(true);
        commandFile.saveFile();
        registerCommands();
    }

    /**
     * Each constructor binds itself through setExecutor, so every command name must be declared in
     * the plugin descriptor. The instances are not stored here.
     */
    private void registerCommands() {
        new Discord(this);
        new Forum(this);
        new Store(this);
        new Twitch(this);
        new Support(this);
        new Twitter(this);
        new Website(this);
        new YouTube(this);
        new Links(this);
        new CommandManager(this);
    }

    public CommandFile getCommandFile() {
        return commandFile;
    }

    /**
     * Checked on every call rather than cached.
     */
    public boolean checkPAPI() {
        return Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null;
    }
    /**
     * Whole-number match of 1.8 in the server version string; true makes the link commands skip titles.
     */
    public boolean isMc18() {
        // Examples: "MC: 1.8.8" matches, while "1.18.2", "11.8" and "1.80" do not.
        return Bukkit.getServer().getVersion().matches(".*(?<![\\d.])1\\.8(?!\\d).*");
    }
}
