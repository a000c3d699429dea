/*
 * Starts a StandInServer in a JUnit temporary folder before each test and stops it after, and
 * gives subclasses helpers to send console lines, read what the plugin saved under
 * plugins/UltraCSM and inspect a player's open menu.
 */
package me.csm;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import me.csm.Utils.Color;
import me.csm.csm.Main;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** A stand-in server in a fresh folder, with UltraCSM loaded from the classpath as a server loads it. */
abstract class ServerFixture {
    /**
     * A fresh folder for each test, which LoadTest's stop and start reuse across a restart.
     */
    @TempDir
    File folder;
    StandInServer server;

    @BeforeEach
    void start() throws Exception {
        // Output written to this stream is dropped; tests read server.output instead.
        server = new StandInServer(folder, new PrintStream(OutputStream.nullOutputStream()), getClass().getClassLoader());
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    /** Runs console lines, as typed at the stand-in server, and returns what they printed. */
    List<String> run(String... lines) {
        // Returns only the lines added by these calls, as a copy.
        int from = server.output.size();
        for (String line : lines) server.handle(line);
        return new ArrayList<>(server.output.subList(from, server.output.size()));
    }

    File dataFile(String name) {
        return new File(folder, "plugins/UltraCSM/" + name);
    }

    /**
     * Reads the file from disk every time, so it shows what the plugin last saved rather than its
     * in-memory config.
     */
    YamlConfiguration saved(String name) {
        return YamlConfiguration.loadConfiguration(dataFile(name));
    }

    Main plugin() {
        return JavaPlugin.getPlugin(Main.class);
    }

    String menu(String player) {
        // Null while the player has no menu open, as during a chat prompt.
        return server.getPlayer(player).getOpenInventory() == null ? null : server.getPlayer(player).getOpenInventory().getTitle();
    }

    ItemStack item(String player, int slot) {
        return server.getPlayer(player).getOpenInventory().getTopInventory().getItem(slot);
    }

    static String cc(String text) {
        return Color.CC(text);
    }
}
