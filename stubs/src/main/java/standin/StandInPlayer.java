// Stand-in for a Minecraft server's player: what the player is and has open, and what reaches the player, printed.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.conversations.Conversation;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class StandInPlayer implements Player {
    private final StandInServer server;
    private final String name;
    private final boolean op;
    private final Set<String> permissions;
    private final boolean playedBefore;
    private final Inventory inventory = new Inventory(InventoryType.PLAYER, 36, "Inventory");
    private InventoryView view;
    private Conversation conversation;

    StandInPlayer(StandInServer server, String name, boolean op, Set<String> permissions, boolean playedBefore) {
        this.server = server;
        this.name = name;
        this.op = op;
        this.permissions = permissions;
        this.playedBefore = playedBefore;
    }

    @Override public String getName() { return name; }
    @Override public String getDisplayName() { return name; }
    @Override public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }
    /**
     * Each call makes a new World named "world"; Spigot returns where the player actually is.
     */
    @Override public Location getLocation() { return new Location(new World("world")); }
    /**
     * Fixed at SURVIVAL, unlike Spigot, which gives the player's current game mode.
     */
    @Override public GameMode getGameMode() { return GameMode.SURVIVAL; }
    @Override public boolean isOp() { return op; }
    // a permission that no plug-in declares defaults to ops, as in Bukkit
    @Override public boolean hasPermission(String permission) { return permissions.contains(permission) || op; }
    @Override public boolean hasPlayedBefore() { return playedBefore; }

    /**
     * Only printed to the console with the player's name, so colour codes show as raw characters.
     */
    @Override public void sendMessage(String message) { server.print("[" + name + "] " + message); }
    @Override public void sendRawMessage(String message) { server.print("[" + name + "] " + message); }

    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        server.print("[" + name + "] title: \"" + title + "\" / \"" + subtitle + "\" " + fadeIn + " " + stay + " " + fadeOut);
    }

    @Override public void resetTitle() { server.print("[" + name + "] title reset"); }

    @Override public Inventory getInventory() { return inventory; }
    public InventoryView getOpenInventory() { return view; }

    @Override
    public InventoryView openInventory(Inventory top) {
        // Replaces any open view without an InventoryCloseEvent and fires no InventoryOpenEvent;
        // Spigot does both.
        view = new InventoryView(top, this);
        show("opened");
        return view;
    }

    @Override
    public void closeInventory() {
        if (view == null) return;
        // No InventoryCloseEvent is fired here, unlike Spigot.
        view = null;
        server.print("[" + name + "] closed the inventory");
    }

    @Override
    public void updateInventory() {
        if (view != null) show("updated");
    }

    private void show(String what) {
        server.print("[" + name + "] " + what + " \"" + view.getTitle() + "\"");
        Inventory top = view.getTopInventory();
        for (int slot = 0; slot < top.getSize(); slot++) {
            ItemStack item = top.getItem(slot);
            if (item == null) continue;
            ItemMeta meta = item.getItemMeta();
            String text = meta == null ? "" : " \"" + meta.getDisplayName() + "\"" + (meta.getLore() == null ? "" : " " + meta.getLore());
            server.print("[" + name + "]   " + slot + ": " + item.getType() + text);
        }
    }

    @Override public boolean isConversing() { return conversation != null; }
    @Override public void acceptConversationInput(String input) { conversation.acceptInput(input); }

    @Override
    public boolean beginConversation(Conversation newConversation) {
        conversation = newConversation;
        return true;
    }

    @Override
    public void abandonConversation(Conversation ended) {
        if (conversation == ended) conversation = null;
    }
}
