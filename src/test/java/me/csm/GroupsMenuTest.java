/*
 * Drives the group editor of the csm menu through StandInServer console lines, as a player with
 * csm.use, and checks both what the open menu shows and what reaches groups.yml on disk. Slot 15
 * of the main menu opens the group list, where each group is an item in file order from slot 0; a
 * plain click opens that group's settings and a right click deletes it. Chat lines answer the
 * prompts that some clicks open, and each test reads groups.yml back right after a step, so a
 * change has to be saved by the time the click or chat line returns.
 */
package me.csm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GroupsMenuTest extends ServerFixture {

    @BeforeEach
    void joinAlex() {
        run("join Alex csm.use");
    }

    /**
     * Reopens the main menu with /csm and slot 15 every time, then clicks the given slots in
     * order, each written as a slot number and an optional click type such as RIGHT.
     */
    private void openGroups(String... clicks) {
        run("cmd Alex csm", "click Alex 15");
        for (String click : clicks) run("click Alex " + click);
    }

    private YamlConfiguration groups() {
        return saved("groups.yml");
    }

    @Test
    void groupsList() {
        // Group items take their material and name from groups.yml: VIP shows as a diamond with an
        // Enabled lore line, Admin as a book, and slot 47 leads back to the main menu.
        openGroups();
        assertEquals("NewGroups", menu("Alex"));
        assertEquals(Material.DIAMOND, item("Alex", 0).getType());
        assertEquals("VIP", item("Alex", 0).getItemMeta().getDisplayName());
        assertTrue(item("Alex", 0).getItemMeta().getLore().contains(cc("&a&lEnabled")));
        assertEquals(Material.BOOK, item("Alex", 1).getType());
        run("click Alex 47");
        assertEquals("Ultra CSM", menu("Alex"));
    }

    @Test
    void createAndDeleteGroups() {
        // Slot 51 starts a name prompt and closes the menu, so menu gives null until the prompt
        // ends; cancelling it creates nothing and keeps the groups in their file order.
        openGroups("51");
        assertNull(menu("Alex"));
        run("chat Alex cancel");
        assertEquals(List.of("VIP", "Admin"), List.copyOf(groups().getConfigurationSection("Groups").getKeys(false)));
        openGroups("51");
        // A new group gets a book, a permission of csm.groups. plus its name in lower case, a
        // colour-translated join message built from its name, and fades of 10, 20 and 10.
        run("chat Alex Mods");
        assertEquals("book", groups().getString("Groups.Mods.Material"));
        assertEquals("csm.groups.mods", groups().getString("Groups.Mods.Permission"));
        assertEquals(cc("Mods &aHas Joined The Game"), groups().getString("Groups.Mods.JoinMessage"));
        assertEquals(List.of(10, 20, 10), List.of(groups().getInt("Groups.Mods.FadeIn"), groups().getInt("Groups.Mods.Stay"), groups().getInt("Groups.Mods.FadeOut")));
        // Mods, the third group, sits at slot 2, and a right click removes it from both the file
        // and the menu.
        openGroups("2 RIGHT");
        assertEquals(List.of("VIP", "Admin"), List.copyOf(groups().getConfigurationSection("Groups").getKeys(false)));
        assertNull(item("Alex", 2));
        // an item of the player's own, renamed as a group, is no group of the menu
        ItemStack renamed = new ItemStack(Material.COMPASS);
        ItemMeta meta = renamed.getItemMeta();
        meta.setDisplayName("VIP");
        renamed.setItemMeta(meta);
        server.getPlayer("Alex").getInventory().setItem(3, renamed);
        // A right click on an item in the player's own inventory, marked own, that only shares the
        // VIP name leaves that group as it was.
        run("click Alex 3 RIGHT own");
        assertEquals("csm.groups.vip", groups().getString("Groups.VIP.Permission"));
    }

    @Test
    void twoStaffEditTheirOwnGroups() {
        run("join Bob csm.use");
        openGroups();
        // Alex edits VIP and Bob edits Admin at the same time, so each click has to act on the
        // group of the clicker's own menu; slot 4 turns Enable off and the wool turns red.
        run("cmd Bob csm", "click Bob 15", "click Alex 0");
        assertEquals("Edit Settings For VIP", menu("Alex"));
        run("click Bob 1", "click Alex 4");
        assertFalse(groups().getBoolean("Groups.VIP.Enable"));
        assertTrue(groups().getBoolean("Groups.Admin.Enable"));
        assertEquals(Material.RED_WOOL, item("Alex", 4).getType());
        assertEquals(Material.GREEN_WOOL, item("Bob", 4).getType());
        // Slot 28 LEFT opens the title editor, where 29 LEFT raises FadeIn by one: VIP goes from
        // 10 to 11, while Admin, whose editor Bob only opened, stays at 10.
        run("click Alex 28 LEFT", "click Bob 28 LEFT", "click Alex 29 LEFT");
        assertEquals(List.of(11, 10), List.of(groups().getInt("Groups.VIP.FadeIn"), groups().getInt("Groups.Admin.FadeIn")));
        assertEquals(cc("&8> &e11"), item("Alex", 29).getItemMeta().getLore().get(0));
        // Slot 4 of the title editor prompts for the title and Bob's slot 49 goes back; Alex's
        // reply reaches only VIP and is stored colour-translated, while Admin keeps its raw
        // default.
        run("click Alex 4", "click Bob 49", "chat Alex &6Hi VIP");
        assertEquals(cc("&6Hi VIP"), groups().getString("Groups.VIP.Title"));
        assertEquals("&cWelcome Admin", groups().getString("Groups.Admin.Title"));
    }

    @Test
    void withNoGroupsLeftJoinsStillWork() {
        // Admin moves up to slot 0 once VIP is gone, so two right clicks there delete both groups;
        // a player with the VIP permission then gets the public first-join message.
        openGroups("0 RIGHT", "0 RIGHT");
        assertEquals(0, groups().getConfigurationSection("Groups").getKeys(false).size());
        assertTrue(run("join Vic csm.groups.vip").contains("[broadcast] " + cc("&dVic &7joined for the first time!")));
    }

    @Test
    void groupSettings() {
        openGroups("0");
        assertEquals("Edit Settings For VIP", menu("Alex"));
        // The lore of slot 16 previews the join message after an &a+ &8> marker, with the viewing
        // player's name filled in.
        assertEquals(cc("&a+ &8> ") + cc("&f&6[VIP] &eAlex &6joined the game"), item("Alex", 16).getItemMeta().getLore().get(0));
        // Slot 4 turns Enable off, 25 turns ForOP on only for VIP, 28 RIGHT turns EnableTitle off,
        // and clicking a compass in the own inventory makes it the group's material, saved in
        // lower case and shown at slot 22.
        run("click Alex 4", "click Alex 25", "click Alex 28 RIGHT", "give Alex compass 3", "click Alex 3 own");
        assertFalse(groups().getBoolean("Groups.VIP.Enable"));
        assertTrue(groups().getBoolean("Groups.VIP.ForOP"));
        assertFalse(groups().getBoolean("Groups.Admin.ForOP"));
        assertFalse(groups().getBoolean("Groups.VIP.EnableTitle"));
        assertEquals("compass", groups().getString("Groups.VIP.Material"));
        assertEquals(Material.COMPASS, item("Alex", 22).getType());
        // Slot 40 returns to the group list, which now draws VIP as a compass.
        run("click Alex 40");
        assertEquals("NewGroups", menu("Alex"));
        assertEquals(Material.COMPASS, item("Alex", 0).getType());
    }

    @Test
    void groupPrompts() {
        // 16 LEFT prompts for the join message; the prompt opened by 16 RIGHT is cancelled, and
        // the leave message keeps its raw default.
        openGroups("0", "16 LEFT");
        run("chat Alex &6[VIP] &e%name% &6is here");
        openGroups("0", "16 RIGHT");
        run("chat Alex cancel");
        openGroups("0", "34");
        // Slot 34 prompts for the permission, and "Vip Perm" is stored as vip.perm, lower case
        // with the space made a dot.
        run("chat Alex Vip Perm");
        assertEquals(cc("&6[VIP] &eAlex &6is here"), groups().getString("Groups.VIP.JoinMessage"));
        assertEquals("&6[VIP] &e%name% &6left the game", groups().getString("Groups.VIP.LeaveMessage"));
        assertEquals("vip.perm", groups().getString("Groups.VIP.Permission"));
        assertTrue(run("join Vic vip.perm").contains("[broadcast] " + cc("&6[VIP] &eAlex &6is here")));
        // Slot 10 renames the group: the VIP section is gone and Elite keeps its permission and
        // material.
        openGroups("0", "10");
        run("chat Alex Elite");
        assertNull(groups().get("Groups.VIP"));
        assertEquals("Elite", groups().getString("Groups.Elite.Name"));
        assertEquals("vip.perm", groups().getString("Groups.Elite.Permission"));
        assertEquals("diamond", groups().getString("Groups.Elite.Material"));
    }

    @Test
    void groupTitleSettings() {
        openGroups("0", "28 LEFT");
        assertEquals("Edit Title For VIP", menu("Alex"));
        // 15 turns EnableTitle off; 29 LEFT takes FadeIn from 10 to 11 and 31 SHIFT_LEFT takes
        // Stay from 20 to 30, while on FadeOut 33 SHIFT_RIGHT drops 10 to 0 and 33 RIGHT then
        // stays at 0 rather than going to -1.
        run("click Alex 15", "click Alex 29 LEFT", "click Alex 31 SHIFT_LEFT", "click Alex 33 SHIFT_RIGHT", "click Alex 33 RIGHT");
        assertFalse(groups().getBoolean("Groups.VIP.EnableTitle"));
        assertEquals(List.of(11, 30, 0), List.of(groups().getInt("Groups.VIP.FadeIn"), groups().getInt("Groups.VIP.Stay"), groups().getInt("Groups.VIP.FadeOut")));
        assertEquals(cc("&8> &e30"), item("Alex", 31).getItemMeta().getLore().get(0));
        // Slot 49 goes back to the settings menu, from which 28 LEFT and then 4 prompt for the
        // title.
        run("click Alex 49");
        assertEquals("Edit Settings For VIP", menu("Alex"));
        run("click Alex 28 LEFT", "click Alex 4", "chat Alex &6Hello VIP");
        assertEquals(cc("&6Hello VIP"), groups().getString("Groups.VIP.Title"));
    }
}
