/*
 * Owns linkCommands.yml in the plugin's data folder and the FileConfiguration loaded from it.
 * setupConfig creates the file if it is absent and loads it. setDefaults registers fallback values
 * for the title timings and for each link command's Enabled flag, message lines and titles.
 * saveFile writes the configuration back to disk, and reloadFile replaces it with a fresh load of
 * the same file. Command executors read through getFile, so they see whichever configuration
 * object is current when they call.
 */
package me.lorbero.revampedlinks.files;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.lorbero.revampedlinks.RevampedLinks;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class CommandFile {
    private final RevampedLinks plugin;
    /**
     * Replaced as a whole by setupConfig and reloadFile; a reference obtained earlier from getFile
     * keeps the old values.
     */
    private FileConfiguration configuration;
    /**
     * Overwritten by setupConfig, so the file passed to the constructor is used only by saves or
     * reloads that run before setup.
     */
    private File file;

    public CommandFile(RevampedLinks plugin, FileConfiguration configuration, File file) {
        this.plugin = plugin;
        this.configuration = configuration;
        this.file = file;
    }

    public void setupConfig() {
        file = new File(plugin.getDataFolder() + "/linkCommands.yml");
        if (!file.exists()) {
            System.out.println("Could not find linkCommands.yml! Generating a new one...");
            // An empty file is created; if creation throws, the stack trace is printed and loading
            // still goes ahead.
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Bukkit's loadConfiguration gives an empty configuration for an empty or unreadable file
        // rather than throwing.
        configuration = YamlConfiguration.loadConfiguration(file);

    }

    public void saveFile() {
        try {
            // Values registered only through addDefault are written only when the configuration's
            // copyDefaults option is on, and this class never sets that option.
            configuration.save(file);
        } catch (IOException e) {
            System.out.println("ATTENTION! Could not save linkCommands.yml!");
            e.printStackTrace();
        }
    }

    public void reloadFile() {
        // The new object has no registered defaults, so setDefaults must be called again for
        // fallback values to apply after a reload.
        this.configuration = YamlConfiguration.loadConfiguration(this.file);
    }

    public FileConfiguration getFile() {
        return this.configuration;
    }

    /**
     * addDefault only supplies values for keys the file lacks, so existing user settings win. Each
     * group under Commands has Enabled, Message, Titles.maintitle and Titles.subtitle, which are
     * the keys the link command executors read.
     */
    public void setDefaults() {

        // Message lines use ampersand colour codes that are converted later by Utilis.hexMessage;
        // the Discord default also shows the &# hex form.
        List<String> discordMessage = new ArrayList<>();
        discordMessage.add("&7----------");
        discordMessage.add("&#75ffc3Hex Example");
        discordMessage.add("&7----------");

        List<String> websiteMessage = new ArrayList<>();
        websiteMessage.add("&7----------");
        websiteMessage.add("&bYour Link Here");
        websiteMessage.add("&7----------");

        List<String> storeMessage = new ArrayList<>();
        storeMessage.add("&7----------");
        storeMessage.add("&bYour Link Here");
        storeMessage.add("&7----------");

        List<String> forumMessage = new ArrayList<>();
        forumMessage.add("&7----------");
        forumMessage.add("&bYour Link Here");
        forumMessage.add("&7----------");

        List<String> twitchMessage = new ArrayList<>();
        twitchMessage.add("&7----------");
        twitchMessage.add("&bYour Link Here");
        twitchMessage.add("&7----------");

        List<String> supportMessage = new ArrayList<>();
        supportMessage.add("&7----------");
        supportMessage.add("&bYour Link Here");
        supportMessage.add("&7----------");

        List<String> twitterMessage = new ArrayList<>();
        twitterMessage.add("&7----------");
        twitterMessage.add("&bYour Link Here");
        twitterMessage.add("&7----------");

        List<String> spareMessage = new ArrayList<>();
        spareMessage.add("&7----------");
        spareMessage.add("&bYour Link Here");
        spareMessage.add("&7----------");

        List<String> youtubeMessage = new ArrayList<>();
        youtubeMessage.add("&7----------");
        youtubeMessage.add("&bYour Link Here");
        youtubeMessage.add("&7----------");

        List<String> linksMessage = new ArrayList<>();
        linksMessage.add("&7----------");
        linksMessage.add("&bYour Link Here");
        linksMessage.add("&7----------");


        //Times
        this.configuration.addDefault("Times.fadein", 2);
        this.configuration.addDefault("Times.stay", 3);
        this.configuration.addDefault("Times.fadeout", 1);


        //Discord
        this.configuration.addDefault("Commands.Discord.Enabled", true);
        this.configuration.addDefault("Commands.Discord.Message", discordMessage);
        this.configuration.addDefault("Commands.Discord.Titles.maintitle", "&b&lDISCORD");
        this.configuration.addDefault("Commands.Discord.Titles.subtitle", "&#75ffc3Hex");

        //Website
        this.configuration.addDefault("Commands.Website.Enabled", true);
        this.configuration.addDefault("Commands.Website.Message", websiteMessage);
        this.configuration.addDefault("Commands.Website.Titles.maintitle", "&b&lWEBSITE");
        this.configuration.addDefault("Commands.Website.Titles.subtitle", "&fLink");

        //Store
        this.configuration.addDefault("Commands.Store.Enabled", true);
        this.configuration.addDefault("Commands.Store.Message", storeMessage);
        this.configuration.addDefault("Commands.Store.Titles.maintitle", "&b&lSTORE");
        this.configuration.addDefault("Commands.Store.Titles.subtitle", "&fLink");

        //Forum
        this.configuration.addDefault("Commands.Forum.Enabled", true);
        this.configuration.addDefault("Commands.Forum.Message", forumMessage);
        this.configuration.addDefault("Commands.Forum.Titles.maintitle", "&b&lFORUM");
        this.configuration.addDefault("Commands.Forum.Titles.subtitle", "&fLink");

        //Twitch
        this.configuration.addDefault("Commands.Twitch.Enabled", true);
        this.configuration.addDefault("Commands.Twitch.Message", twitchMessage);
        this.configuration.addDefault("Commands.Twitch.Titles.maintitle", "&b&lTWITCH");
        this.configuration.addDefault("Commands.Twitch.Titles.subtitle", "&fLink");

        //Support
        this.configuration.addDefault("Commands.Support.Enabled", true);
        this.configuration.addDefault("Commands.Support.Message", supportMessage);
        this.configuration.addDefault("Commands.Support.Titles.maintitle", "&b&lSUPPORT");
        this.configuration.addDefault("Commands.Support.Titles.subtitle", "&fLink");

        //Twitter
        this.configuration.addDefault("Commands.Twitter.Enabled", true);
        this.configuration.addDefault("Commands.Twitter.Message", twitterMessage);
        this.configuration.addDefault("Commands.Twitter.Titles.maintitle", "&b&lTWITTER");
        this.configuration.addDefault("Commands.Twitter.Titles.subtitle", "&fLink");

        //Youtube
        this.configuration.addDefault("Commands.Youtube.Enabled", true);
        this.configuration.addDefault("Commands.Youtube.Message", youtubeMessage);
        this.configuration.addDefault("Commands.Youtube.Titles.maintitle", "&b&lYOUTUBE");
        this.configuration.addDefault("Commands.Youtube.Titles.subtitle", "&fLink");


        //Links
        this.configuration.addDefault("Commands.Links.Enabled", true);
        this.configuration.addDefault("Commands.Links.Message", linksMessage);
        this.configuration.addDefault("Commands.Links.Titles.maintitle", "&b&lLINKS");
        this.configuration.addDefault("Commands.Links.Titles.subtitle", "&fLink");
    }

}
