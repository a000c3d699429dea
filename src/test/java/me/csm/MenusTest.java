/*
 * Checks the csm command and the menus it opens for messages, public and private join messages and
 * the join title, by title, slot and click type, as a player with csm.use. Edits go through click
 * types or chat prompts, and each test reads config.yml back from disk to see what was saved. The
 * slot numbers here are the menus' layout, so moving a menu item also means changing these tests.
 */
package me.csm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MenusTest extends ServerFixture {

    @BeforeEach
    void joinAlex() {
        run("join Alex csm.use");
    }

    /**
     * Opens the main menu with /csm, then clicks the given slots in order.
     */
    private void open(String... slots) {
        run("cmd Alex csm");
        for (String slot : slots) run("click Alex " + slot);
    }

    private String lore(int slot, int line) {
        return item("Alex", slot).getItemMeta().getLore().get(line);
    }

    @Test
    void csmCommand() {
        run("cmd Alex csm");
        assertEquals("Ultra CSM", menu("Alex"));
        // csm help answers with four lines and info with one; a player without csm.use gets the
        // denial for all three forms and no menu.
        assertEquals(4, run("cmd Alex csm help").size());
        assertEquals(List.of("[Alex] " + cc("&bUltraCSM&8» &7Plugin BY &bExampleDev&8!")), run("cmd Alex csm info"));
        run("join Nope");
        String denied = "[Nope] " + cc("&bUltraCSM&8> &7No Permissions.");
        assertEquals(List.of(denied, denied, denied), run("cmd Nope csm", "cmd Nope csm help", "cmd Nope csm info"));
        assertNull(menu("Nope"));
    }

    @Test
    void menusAndBackButtons() {
        // From the main menu slot 10 opens Messages Menu, whose 10 opens Join | Leave, whose 11
        // and 15 open the public and private editors; 22 backs out one level, while the Titles Gui
        // uses 49.
        open("10");
        assertEquals("Messages Menu", menu("Alex"));
        run("click Alex 10");
        assertEquals("Edit Join | Leave Messages", menu("Alex"));
        run("click Alex 11");
        assertEquals("Edit Public Messages", menu("Alex"));
        run("click Alex 22", "click Alex 15");
        assertEquals("Edit Private Messages", menu("Alex"));
        run("click Alex 22", "click Alex 22", "click Alex 12");
        assertEquals("Titles Gui", menu("Alex"));
        run("click Alex 49");
        assertEquals("Messages Menu", menu("Alex"));
        // An empty slot, a drag and a click in the player's own inventory are all cancelled while
        // a menu is open.
        assertEquals(List.of("[Alex] click cancelled"), run("click Alex 3"));
        assertEquals(List.of("[Alex] drag cancelled"), run("drag Alex 10"));
        run("click Alex 22");
        assertEquals("Ultra CSM", menu("Alex"));
        assertEquals(List.of("[Alex] click cancelled"), run("click Alex 0 own"));
    }

    @Test
    void twoPlayersUseTheirOwnMenus() {
        // Bob's clicks in his own menu must not move Alex's, so each player keeps the state of
        // their own menu.
        run("join Bob csm.use", "cmd Alex csm", "cmd Bob csm", "click Alex 10");
        assertEquals("Messages Menu", menu("Alex"));
        run("click Bob 10", "click Alex 10");
        assertEquals("Edit Join | Leave Messages", menu("Alex"));
        run("click Bob 10", "click Alex 22");
        assertEquals("Messages Menu", menu("Alex"));
    }

    @Test
    void publicMessagesEditor() {
        open("10", "10", "11");
        // In the public editor 10 is first join, 12 welcome, 14 leave and 16 death; RIGHT toggles
        // Enable, with red wool for off, LEFT closes the menu for a message prompt, and MIDDLE
        // prompts for a bypass permission.
        run("click Alex 10 RIGHT");
        assertFalse(saved("config.yml").getBoolean("JoinMessages.Public.FirstJoin.Enable"));
        assertEquals(Material.RED_WOOL, item("Alex", 10).getType());
        run("click Alex 14 LEFT");
        assertNull(menu("Alex"));
        run("chat Alex &cBye %name%");
        // Messages are stored as typed, with & codes and %name% kept, and only the edited key
        // changes; the leave broadcast fills in the name later.
        assertEquals("&cBye %name%", saved("config.yml").getString("JoinMessages.Public.Leave.Message"));
        assertEquals("&a+ &7%name%", saved("config.yml").getString("JoinMessages.Public.Welcome.Message"));
        open("10", "10", "11", "16 MIDDLE");
        run("chat Alex Death Perm");
        assertEquals("death.perm", saved("config.yml").getString("JoinMessages.Public.Death.Bypass-Permission"));
        assertTrue(run("quit Alex").contains("[broadcast] " + cc("&cBye Alex")));
    }

    @Test
    void cancelledPromptsChangeNothing() {
        open("10", "10", "11", "12 LEFT");
        // Replying cancel ends the prompt with a Canceled note and no change, and afterwards chat
        // is broadcast as usual, so the prompt no longer takes the player's lines.
        assertTrue(run("chat Alex cancel").contains("[Alex] " + cc("&bUltraCSM> &7Canceled")));
        open("10", "10", "11", "10 MIDDLE");
        run("chat Alex cancel");
        assertEquals("&a+ &7%name%", saved("config.yml").getString("JoinMessages.Public.Welcome.Message"));
        assertEquals("csm.bypass.firstjoin", saved("config.yml").getString("JoinMessages.Public.FirstJoin.Bypass-Permission"));
        assertTrue(run("chat Alex hello").contains("[broadcast] <Alex> hello"));
    }

    @Test
    void privateMotdEditor() {
        open("10", "10", "15", "11 LEFT");
        run("chat Alex &eSecond");
        assertEquals("&eSecond", saved("config.yml").getString("JoinMessages.Private.WelcomeMotd.Message.Line 2"));
        open("10", "10", "15", "11 SHIFT_LEFT");
        assertEquals("", saved("config.yml").getString("JoinMessages.Private.WelcomeMotd.Message.Line 3"));
        run("click Alex 11 RIGHT", "click Alex 15 RIGHT", "click Alex 11 SHIFT_RIGHT");
        assertEquals(List.of("Line 1", "Line 2"),
                List.copyOf(saved("config.yml").getConfigurationSection("JoinMessages.Private.WelcomeMotd.Message").getKeys(false)));
        assertEquals(List.of("Line 1"),
                List.copyOf(saved("config.yml").getConfigurationSection("JoinMessages.Private.FirstJoinMotd.Message").getKeys(false)));
        assertFalse(saved("config.yml").getBoolean("JoinMessages.Private.WelcomeMotd.Enable"));
        assertEquals(Material.RED_WOOL, item("Alex", 11).getType());
        run("click Alex 15 MIDDLE", "chat Alex First Perm");
        assertEquals("first.perm", saved("config.yml").getString("JoinMessages.Private.FirstJoinMotd.Bypass-Permission"));
    }

    @Test
    void privateMotdStopsAtTenLines() {
        open("10", "10", "15");
        // Ten SHIFT_LEFT clicks on the shipped first-join lines stop at ten, and eleven RIGHT
        // clicks then empty the list, the last one doing nothing.
        for (int i = 0; i < 10; i++) run("click Alex 15 SHIFT_LEFT");
        assertEquals(10, saved("config.yml").getConfigurationSection("JoinMessages.Private.FirstJoinMotd.Message").getKeys(false).size());
        for (int i = 0; i < 11; i++) run("click Alex 15 RIGHT");
        assertEquals(0, saved("config.yml").getConfigurationSection("JoinMessages.Private.FirstJoinMotd.Message").getKeys(false).size());
    }

    @Test
    void titlesEditor() {
        // Opening the Titles Gui and clicking 15 turns the shipped join title off. From the
        // shipped 10, 70 and 20, 29 LEFT gives FadeIn 11, 31 SHIFT_LEFT gives Stay 80 and 33
        // SHIFT_RIGHT gives FadeOut 10; then 29 RIGHT gives 10 and another 33 SHIFT_RIGHT gives 0.
        open("10", "12", "15");
        assertFalse(saved("config.yml").getBoolean("JoinMessages.JoinTitle.Enable"));
        run("click Alex 29 LEFT", "click Alex 31 SHIFT_LEFT", "click Alex 33 SHIFT_RIGHT");
        assertEquals(cc("&711"), lore(29, 0));
        assertEquals(List.of(11, 80, 10), fades());
        run("click Alex 29 RIGHT", "click Alex 33 SHIFT_RIGHT");
        assertEquals(List.of(10, 80, 0), fades());
        // Slot 4 prompts for the title text, and slot 11 of the Titles Gui prompts for its bypass
        // permission.
        run("click Alex 4", "chat Alex &6New Title");
        assertEquals("&6New Title", saved("config.yml").getString("JoinMessages.JoinTitle.Title"));
        open("10", "12", "11");
        run("chat Alex Title Perm");
        assertEquals("title.perm", saved("config.yml").getString("JoinMessages.JoinTitle.Bypass-Permission"));
    }

    @Test
    void fadeNeverGoesBelowZero() {
        open("10", "12");
        // Eleven steps of one down from 10 stop at 0.
        for (int i = 0; i < 11; i++) run("click Alex 29 RIGHT");
        assertEquals(0, saved("config.yml").getInt("JoinMessages.JoinTitle.FadeIn"));
    }

    private List<Integer> fades() {
        YamlConfiguration config = saved("config.yml");
        return List.of(config.getInt("JoinMessages.JoinTitle.FadeIn"), config.getInt("JoinMessages.JoinTitle.Stay"),
                config.getInt("JoinMessages.JoinTitle.FadeOut"));
    }
}
