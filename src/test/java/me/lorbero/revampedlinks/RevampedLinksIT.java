/*
 * Each test gets a fresh temporary folder, copies the jar named by the plugin.jar system property
 * into its plugins folder and starts a StandInServer whose one player, Alex, holds only the listed
 * permissions. It then dispatches typed lines and compares the "[chat]" and "[title]" lines
 * printed into one shared buffer. Some tests start a second server in the same folder, which reads
 * whatever files the first one wrote or the test edited.
 */
package me.lorbero.revampedlinks;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.yaml.snakeyaml.Yaml;

import standin.StandInServer;

/**
 * Loads the built plug-in jar on the stand-in server in a temporary server folder, types commands
 * and reads what the player received.
 */
class RevampedLinksIT {
    private static final String HEX = "§x§7§5§f§f§c§3";

    /**
     * JUnit makes a new folder for each test, so files written or edited in one test never reach
     * another.
     */
    @TempDir
    File folder;

    /**
     * Every server started in a test prints into this one buffer through an auto-flushing UTF-8
     * stream.
     */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    private StandInServer start(String version, String... permissions) throws Exception {
        Path plugins = Files.createDirectories(folder.toPath().resolve("plugins"));
        Path jar = plugins.resolve("RevampedLinks-1.0.jar");
        // The copy happens only on the first start in a test, because Files.copy fails when the
        // target already exists.
        if (!Files.exists(jar)) Files.copy(Paths.get(System.getProperty("plugin.jar")), jar);
        StandInServer server = new StandInServer(folder, version, "Alex", Arrays.asList(permissions),
                new PrintStream(received, true, "UTF-8"));
        server.start();
        return server;
    }

    /**
     * What the player received since the last call, one entry a printed line.
     */
    private List<String> typed(StandInServer server, String line) throws Exception {
        // Without the reset, output from the server start and from earlier commands would show up
        // in the result.
        received.reset();
        server.dispatch(line);
        String text = received.toString("UTF-8");
        // "".split("\n") gives one empty entry, so without this check a command that sends nothing
        // would not equal an empty list.
        return text.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(text.split("\n"));
    }

    /**
     * The assertion makes the test fail when the default file no longer holds the expected text,
     * instead of the replace silently changing nothing.
     */
    private void edit(String from, String to) throws Exception {
        Path file = folder.toPath().resolve("plugins/RevampedLinks/linkCommands.yml");
        String text = new String(Files.readAllBytes(file), UTF_8);
        assertTrue(text.contains(from), from);
        Files.write(file, text.replace(from, to).getBytes(UTF_8));
    }

    @Test
    @SuppressWarnings("unchecked")
    void enablingWritesTheDefaultsAndKeepsEditedValues() throws Exception {
        start("1.18.2");
        assertTrue(new File(folder, "plugins/RevampedLinks/config.yml").isFile());
        Map<String, Object> written = new Yaml().load(new String(Files.readAllBytes(
                folder.toPath().resolve("plugins/RevampedLinks/linkCommands.yml")), UTF_8));
        // The expected ticks follow from these seconds times 20: 2, 3 and 1 give 40 60 20.
        assertEquals("{fadein=2, stay=3, fadeout=1}", written.get("Times").toString());
        assertEquals("[Discord, Website, Store, Forum, Twitch, Support, Twitter, Youtube, Links]",
                ((Map<String, Object>) written.get("Commands")).keySet().toString());
        assertEquals("{Enabled=true, Message=[&7----------, &bYour Link Here, &7----------], "
                + "Titles={maintitle=&b&lLINKS, subtitle=&fLink}}",
                ((Map<String, Object>) written.get("Commands")).get("Links").toString());

        // After stay: 3 becomes stay: 5, the restarted server must report 100 stay ticks, which
        // shows the edited value survives enabling. Index 3 is the title line, after the three
        // chat lines.
        edit("stay: 3", "stay: 5");
        StandInServer restarted = start("1.18.2", "revampedlinks.discord");
        assertEquals("[title] §b§lDISCORD [subtitle] " + HEX + "Hex [ticks] 40 100 20",
                typed(restarted, "/discord").get(3));
    }

    @ParameterizedTest
    @ValueSource(strings = {"discord", "forum", "store", "twitch", "support", "twitter", "website", "youtube", "links"})
    void eachLinkCommandSendsItsLinesAndTitle(String name) throws Exception {
        StandInServer server = start("1.18.2", "revampedlinks." + name);
        boolean discord = name.equals("discord");
        assertEquals(Arrays.asList("[chat] §7----------",
                "[chat] " + (discord ? HEX + "Hex Example" : "§bYour Link Here"),
                "[chat] §7----------",
                "[title] §b§l" + name.toUpperCase() + " [subtitle] " + (discord ? HEX + "Hex" : "§fLink")
                        + " [ticks] 40 60 20"), typed(server, "/" + name));
    }

    @Test
    void helpScreenListsTheReloadSubcommand() throws Exception {
        StandInServer server = start("1.18.2", "revampedlinks.view");
        List<String> help = typed(server, "/revampedlinks");
        // The help line is expected to begin with a space, so "[chat] " is followed by a second
        // space.
        assertTrue(help.contains("[chat]  §8[§3§l*§8] §f/rlinks reload §d- §7Reloads the plugin files."), help.toString());
        // /rlinks must give exactly the same lines as /revampedlinks.
        assertEquals(help, typed(server, "/rlinks"));
    }

    @Test
    void reloadReadsTheEditedFile() throws Exception {
        StandInServer server = start("1.18.2", "revampedlinks.view", "revampedlinks.discord");
        // The change reaches the player only if reload reads the file again, since this server had
        // already loaded it.
        edit("&#75ffc3Hex Example", "&aJoin us");
        assertEquals(Collections.singletonList("[chat] §aAll the plugin files have been reloaded successfully!"),
                typed(server, "/rlinks reload"));
        assertEquals("[chat] §aJoin us", typed(server, "/discord").get(1));
    }

    @Test
    void linkCommandsSendNothingWithoutPermissionWithArgumentsFromTheConsoleOrDisabled() throws Exception {
        StandInServer server = start("1.18.2", "revampedlinks.view", "revampedlinks.discord");
        assertEquals(Collections.emptyList(), typed(server, "/forum"));
        assertEquals(Collections.emptyList(), typed(server, "/discord extra"));
        // A line without a leading slash is dispatched with the console as sender.
        assertEquals(Collections.emptyList(), typed(server, "discord"));
        // The match depends on the four-space indentation in the written file.
        edit("Discord:\n    Enabled: true", "Discord:\n    Enabled: false");
        typed(server, "/rlinks reload");
        assertEquals(Collections.emptyList(), typed(server, "/discord"));
    }

    @Test
    void aMinecraft18ServerGetsTheChatLinesButNoTitleAndALaterOneDoes() throws Exception {
        StandInServer server = start("1.8.8", "revampedlinks.discord");
        assertEquals(Arrays.asList("[chat] §7----------", "[chat] " + HEX + "Hex Example", "[chat] §7----------"),
                typed(server, "/discord"));
        // The second server shares the folder, so it reads the files the 1.8.8 server wrote.
        StandInServer later = start("git-Paper-196 (MC: 1.21.8)", "revampedlinks.discord");
        assertEquals("[title] §b§lDISCORD [subtitle] " + HEX + "Hex [ticks] 40 60 20", typed(later, "/discord").get(3));
    }

    @Test
    void placeholdersAreFilledInOnlyWithPlaceholderApiLoaded() throws Exception {
        StandInServer server = start("1.18.2", "revampedlinks.discord", "revampedlinks.view");
        edit("&#75ffc3Hex Example", "Hi %player_name%");
        typed(server, "/rlinks reload");
        // Without PlaceholderAPI the placeholder text reaches the player unchanged.
        assertEquals("[chat] Hi %player_name%", typed(server, "/discord").get(1));

        // This copies the location that PlaceholderAPI was loaded from into plugins, so the next
        // server started in this folder loads it as a plug-in.
        Path api = Paths.get(PlaceholderAPI.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Files.copy(api, folder.toPath().resolve("plugins/PlaceholderAPI.jar"));
        StandInServer withApi = start("1.18.2", "revampedlinks.discord");
        assertEquals("[chat] Hi Alex", typed(withApi, "/discord").get(1));
    }

    @Test
    void revampedLinksAnswersOnlyAKnownSubcommandWithTheViewPermission() throws Exception {
        StandInServer viewer = start("1.18.2", "revampedlinks.view");
        // The viewer holds the view permission, yet an unknown subcommand still sends nothing.
        assertEquals(Collections.emptyList(), typed(viewer, "/rlinks unknown"));
        StandInServer stranger = start("1.18.2");
        // Without the view permission, neither the help screen nor reload answers.
        assertEquals(Collections.emptyList(), typed(stranger, "/rlinks"));
        assertEquals(Collections.emptyList(), typed(stranger, "/rlinks reload"));
    }
}
