// Stand-in for the Bukkit API, which no registry serves: only the members that the plug-ins here call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;
import java.util.jar.JarFile;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * The main class of a plug-in jar. The server creates it, gives it what its plugin.yml declares,
 * then enables it.
 */
public abstract class JavaPlugin implements Plugin {
    private File dataFolder;
    private File file;
    private List<PluginCommand> commands;
    private FileConfiguration config;

    /**
     * Called by the server before onEnable: the data folder plugins/&lt;name&gt;, the jar, and the
     * commands of plugin.yml.
     */
    public final void init(File dataFolder, File file, List<PluginCommand> commands) {
        this.dataFolder = dataFolder;
        this.file = file;
        this.commands = commands;
    }

    public void onEnable() {
    }

    public File getDataFolder() {
        return dataFolder;
    }

    protected File getFile() {
        return file;
    }

    /**
     * The command of plugin.yml with that name or alias, whatever its case; null when none.
     */
    public PluginCommand getCommand(String name) {
        for (PluginCommand command : commands) {
            if (command.matches(name)) return command;
        }
        return null;
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    @Override
    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    /**
     * Copies config.yml from the jar into the data folder, creating the folder, unless it is
     * there already.
     */
    public void saveDefaultConfig() {
        File target = new File(dataFolder, "config.yml");
        if (target.exists()) return;
        dataFolder.mkdirs();
        try (JarFile jar = new JarFile(file); InputStream in = jar.getInputStream(jar.getEntry("config.yml"))) {
            Files.copy(in, target.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
