// Stand-in for a Minecraft server that runs the Bukkit API, which no registry serves: it loads the
// plug-in jars in plugins/, enables them, and lets one player, or the console, type their commands.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {
    private final File folder;
    private final String version;
    private final PrintStream out;
    private final Player player;
    private final CommandSender console = new CommandSender() {
    };
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<PluginCommand> commands = new ArrayList<>();

    /**
     * A server in the folder, of that version, with one player holding those permissions; what
     * the player receives is printed on out.
     */
    public StandInServer(File folder, String version, String playerName, Collection<String> permissions, PrintStream out) {
        this.folder = folder;
        this.version = version;
        this.out = out;
        this.player = new StandInPlayer(playerName, new HashSet<>(permissions));
    }

    /**
     * Runs in the current folder. Settings are system properties: server.version, player.name and
     * player.permissions (comma-separated). Reads typed lines from standard input until it ends.
     */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), System.getProperty("server.version", "1.18.2"),
                System.getProperty("player.name", "Steve"),
                Arrays.asList(System.getProperty("player.permissions", "").split(",")),
                new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.dispatch(line);
        }
    }

    /**
     * Loads every jar in plugins/ into one shared class loader, then enables each plug-in.
     */
    public void start() throws Exception {
        Bukkit.setServer(this);
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars == null) jars = new File[0];
        URL[] urls = new URL[jars.length];
        for (int i = 0; i < jars.length; i++) {
            urls[i] = jars[i].toURI().toURL();
        }
        ClassLoader loader = new URLClassLoader(urls, getClass().getClassLoader());
        for (File jar : jars) {
            load(jar, loader);
        }
        for (JavaPlugin plugin : plugins.values()) {
            plugin.onEnable();
        }
    }

    /**
     * Reads the jar's plugin.yml, creates its main class and gives it its data folder, jar and
     * commands.
     */
    @SuppressWarnings("unchecked")
    private void load(File jar, ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (JarFile file = new JarFile(jar)) {
            description = new Yaml().load(file.getInputStream(file.getEntry("plugin.yml")));
        }
        String name = (String) description.get("name");
        List<PluginCommand> own = new ArrayList<>();
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        if (declared != null) {
            for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
                Object aliases = entry.getValue() == null ? null : entry.getValue().get("aliases");
                own.add(new PluginCommand(entry.getKey(), aliases instanceof List ? (List<String>) aliases
                        : aliases == null ? Collections.<String>emptyList() : Collections.singletonList(aliases.toString())));
            }
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.init(new File(folder, "plugins/" + name), jar, own);
        commands.addAll(own);
        plugins.put(name, plugin);
    }

    /**
     * A line starting with '/' is typed by the player in chat, any other at the console. The first
     * word names the command, by name or alias; the others are its arguments.
     */
    public void dispatch(String line) {
        CommandSender sender = line.startsWith("/") ? player : console;
        String[] words = (line.startsWith("/") ? line.substring(1) : line).trim().split("\\s+");
        for (PluginCommand command : commands) {
            if (command.matches(words[0])) {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        out.println("Unknown command: " + words[0]);
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /**
     * The one player: prints each chat line and each title it receives.
     */
    private class StandInPlayer implements Player {
        private final String name;
        private final Set<String> permissions;

        StandInPlayer(String name, Set<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean hasPermission(String permission) {
            return permissions.contains(permission);
        }

        @Override
        public void sendMessage(String message) {
            out.println("[chat] " + message);
        }

        @Override
        public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
            out.println("[title] " + title + " [subtitle] " + subtitle + " [ticks] " + fadeIn + " " + stay + " " + fadeOut);
        }
    }
}
