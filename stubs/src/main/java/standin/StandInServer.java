// Stand-in for a Minecraft server (Spigot), not a game: it loads plugins/*.jar by their plugin.yml and enables them,
// then takes one player action a console line (see the README) and prints what the plug-ins answer, until "stop".
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.clip.placeholderapi.PlaceholderAPIPlugin;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server {
    private static final List<String> ACTIONS = List.of("quit", "die", "chat", "cmd", "click", "drag", "give");

    /** Every line printed, kept so that tests can read them. */
    public final List<String> output = new ArrayList<>();
    private final PrintStream out;
    private final PluginManager pluginManager;
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final File playerData;
    private final Set<String> played = new HashSet<>();

    public StandInServer(File folder, PrintStream out, ClassLoader... pluginLoaders) throws IOException, ReflectiveOperationException {
        this.out = out;
        Bukkit.setServer(this);
        pluginManager = new PluginManager(new File(folder, "plugins"));
        playerData = new File(folder, "playerdata.txt");
        if (playerData.exists()) played.addAll(Files.readAllLines(playerData.toPath()));
        pluginManager.loadPlugin(new PluginDescriptionFile("PlaceholderAPI", "2.11.6", PlaceholderAPIPlugin.class.getName()),
                StandInServer.class.getClassLoader());
        for (ClassLoader loader : pluginLoaders) pluginManager.loadPlugin(loader);
        for (Plugin plugin : pluginManager.getPlugins()) pluginManager.enablePlugin(plugin);
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        List<ClassLoader> loaders = new ArrayList<>();
        for (File jar : jars == null ? new File[0] : jars) {
            loaders.add(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()));
        }
        StandInServer server = new StandInServer(new File("."), out, loaders.toArray(new ClassLoader[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) server.handle(line);
        server.stop();
        System.exit(0); // bStats keeps a thread alive
    }

    public synchronized void handle(String line) {
        String[] w = line.trim().split("\\s+", 3);
        String rest = w.length > 2 ? w[2] : "";
        String[] args = rest.isEmpty() ? new String[0] : rest.split("\\s+");
        try {
            if (w[0].equals("join") && w.length > 1) {
                join(w[1], args);
                return;
            }
            if (w.length < 2 || !ACTIONS.contains(w[0])) {
                if (!w[0].isEmpty()) print("unknown line: " + line.trim());
                return;
            }
            StandInPlayer player = players.get(w[1]);
            if (player == null) {
                print(w[1] + " is not online");
                return;
            }
            switch (w[0]) {
                case "quit" -> quit(player);
                case "die" -> die(player);
                case "chat" -> chat(player, rest);
                case "cmd" -> command(player, args);
                case "click" -> {
                    boolean own = args[args.length - 1].equals("own");
                    click(player, Integer.parseInt(args[0]), args.length > (own ? 2 : 1) ? ClickType.valueOf(args[1].toUpperCase()) : ClickType.LEFT, own);
                }
                case "drag" -> drag(player, Integer.parseInt(args[0]));
                default -> give(player, args[0], Integer.parseInt(args[1]));
            }
        } catch (RuntimeException e) {
            print("could not do \"" + line.trim() + "\": " + e);
        }
    }

    private void join(String name, String[] args) {
        if (players.containsKey(name)) {
            print(name + " is already online");
            return;
        }
        boolean op = args.length > 0 && args[0].equals("op");
        Set<String> permissions = new HashSet<>(Arrays.asList(args).subList(op ? 1 : 0, args.length));
        StandInPlayer player = new StandInPlayer(this, name, op, permissions, played.contains(name));
        players.put(name, player);
        if (played.add(name)) {
            try {
                Files.writeString(playerData.toPath(), name + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        PlayerJoinEvent event = new PlayerJoinEvent(player, "\u00A7e" + name + " joined the game");
        pluginManager.callEvent(event);
        broadcast(event.getJoinMessage());
    }

    private void quit(StandInPlayer player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, "\u00A7e" + player.getName() + " left the game");
        pluginManager.callEvent(event);
        players.remove(player.getName());
        broadcast(event.getQuitMessage());
    }

    private void die(StandInPlayer player) {
        PlayerDeathEvent event = new PlayerDeathEvent(player, player.getName() + " died");
        pluginManager.callEvent(event);
        broadcast(event.getDeathMessage());
    }

    private void chat(StandInPlayer player, String text) {
        if (player.isConversing()) {
            player.acceptConversationInput(text);
            return;
        }
        // Fired synchronously on the thread calling handle; Spigot fires player chat as
        // AsyncPlayerChatEvent off the main thread.
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
        pluginManager.callEvent(event);
        // Only the event's message is used; Spigot also applies the event's format and sends the
        // line only to its recipient set.
        if (!event.isCancelled()) broadcast("<" + player.getDisplayName() + "> " + event.getMessage());
    }

    private void command(StandInPlayer player, String[] args) {
        // No PlayerCommandPreprocessEvent is fired before the command runs, unlike Spigot.
        String label = args[0].replaceFirst("^/", "");
        PluginCommand command = null;
        for (Plugin plugin : pluginManager.getPlugins()) {
            if (command == null) command = ((JavaPlugin) plugin).getCommand(label);
        }
        if (command == null) player.sendMessage("Unknown command. Type \"/help\" for help.");
        else command.execute(player, label, Arrays.copyOfRange(args, 1, args.length));
    }

    private void click(StandInPlayer player, int slot, ClickType type, boolean own) {
        InventoryView view = player.getOpenInventory();
        Inventory clicked = view == null ? null : own ? view.getBottomInventory() : view.getTopInventory();
        if (hasSlot(player, clicked, slot)) {
            InventoryClickEvent event = new InventoryClickEvent(view, clicked, slot, type);
            pluginManager.callEvent(event);
            // The click only reports whether it was cancelled; no item moves either way, whereas
            // Spigot applies an uncancelled click to the inventories.
            print("[" + player.getName() + "] click " + (event.isCancelled() ? "cancelled" : "not cancelled"));
        }
    }

    private void drag(StandInPlayer player, int slot) {
        InventoryView view = player.getOpenInventory();
        if (hasSlot(player, view == null ? null : view.getTopInventory(), slot)) {
            InventoryDragEvent event = new InventoryDragEvent(view);
            pluginManager.callEvent(event);
            // Likewise nothing is placed by an uncancelled drag.
            print("[" + player.getName() + "] drag " + (event.isCancelled() ? "cancelled" : "not cancelled"));
        }
    }

    private boolean hasSlot(StandInPlayer player, Inventory inventory, int slot) {
        if (inventory == null) {
            print(player.getName() + " has no inventory open");
            return false;
        }
        if (slot < 0 || slot >= inventory.getSize()) {
            print("no slot " + slot + " there");
            return false;
        }
        return true;
    }

    private void give(StandInPlayer player, String name, int slot) {
        Material material = Material.matchMaterial(name);
        if (material == null) {
            print("no material " + name);
            return;
        }
        player.getInventory().setItem(slot, new ItemStack(material));
        print("[" + player.getName() + "] has " + material + " in slot " + slot);
    }

    private void broadcast(String message) {
        if (message != null) print("[broadcast] " + message);
    }

    synchronized void print(String line) {
        output.add(line);
        out.println(line);
    }

    public void stop() { pluginManager.disablePlugins(); }

    public StandInPlayer getPlayer(String name) { return players.get(name); }

    @Override public PluginManager getPluginManager() { return pluginManager; }
    @Override public ConsoleCommandSender getConsoleSender() { return this::print; }
    @Override public Collection<StandInPlayer> getOnlinePlayers() { return players.values(); }

    @Override
    public BukkitScheduler getScheduler() {
        // Each task runs at once on the calling thread, holding the server's lock so it cannot
        // interleave with handle; Spigot's scheduler runs tasks on a later tick or another thread.
        return (plugin, task) -> {
            synchronized (this) {
                task.run();
            }
            return () -> plugin;
        };
    }
}
