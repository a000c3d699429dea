/*
 * Checks the chat lines the plugin sends when players join, quit, die and chat: public broadcasts,
 * private MOTD lines to the joining player, the join title, group messages that replace the public
 * ones, and chat placeholders and colours. Some tests change plugin().getConfig() or
 * getnewgroups() in memory between events, and the next event already follows the new values.
 */
package me.csm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class MessagesTest extends ServerFixture {

    /**
     * Keeps, in order, the lines that begin with prefix.
     */
    private static List<String> starting(String prefix, List<String> lines) {
        return lines.stream().filter(line -> line.startsWith(prefix)).collect(Collectors.toList());
    }

    private static List<String> broadcasts(List<String> lines) {
        // Console lines tagged [broadcast] are the ones sent to every player.
        return starting("[broadcast] ", lines);
    }

    @Test
    void publicJoinMessageOnFirstAndLaterJoin() {
        // A first join gets the FirstJoin message and a later join the Welcome message.
        assertEquals(List.of("[broadcast] " + cc("&dAlex &7joined for the first time!")), broadcasts(run("join Alex")));
        run("quit Alex");
        assertEquals(List.of("[broadcast] " + cc("&a+ &7Alex")), broadcasts(run("join Alex")));
    }

    @Test
    void noPublicJoinMessageWhenDisabledOrBypassed() {
        // Each public message has its own bypass permission, and setting its Enable to false
        // silences it for everyone else too.
        assertEquals(List.of(), broadcasts(run("join Alex csm.bypass.firstjoin")));
        plugin().getConfig().set("JoinMessages.Public.FirstJoin.Enable", false);
        assertEquals(List.of(), broadcasts(run("join Bob")));
        run("quit Alex", "quit Bob");
        assertEquals(List.of(), broadcasts(run("join Alex csm.bypass.welcome")));
        plugin().getConfig().set("JoinMessages.Public.Welcome.Enable", false);
        assertEquals(List.of(), broadcasts(run("join Bob")));
    }

    @Test
    void publicLeaveMessage() {
        run("join Alex", "join Bob csm.bypass.leave");
        assertEquals(List.of("[broadcast] " + cc("&c- &7Alex")), broadcasts(run("quit Alex")));
        assertEquals(List.of(), broadcasts(run("quit Bob")));
        plugin().getConfig().set("JoinMessages.Public.Leave.Enable", false);
        run("join Alex");
        // With Leave disabled the server's default quit message goes out unchanged.
        assertEquals(List.of("[broadcast] " + cc("&eAlex left the game")), broadcasts(run("quit Alex")));
    }

    @Test
    void publicDeathMessage() {
        run("join Alex", "join Bob csm.bypass.death");
        assertEquals(List.of("[broadcast] " + cc("&7Alex &cdied")), broadcasts(run("die Alex")));
        assertEquals(List.of(), broadcasts(run("die Bob")));
    }

    @Test
    void privateMotdGoesOnlyToTheJoiningPlayer() {
        run("join Bob");
        List<String> lines = run("join Alex");
        // The first-join MOTD lines arrive in order and only to Alex; Bob, already online, gets
        // none of them.
        int first = lines.indexOf("[Alex] " + cc("&bWelcome to the server, Alex!"));
        assertTrue(first >= 0);
        assertEquals("[Alex] " + cc("&7Have fun."), lines.get(first + 1));
        assertEquals(List.of(), starting("[Bob]", lines));
        run("quit Alex");
        assertTrue(run("join Alex").contains("[Alex] " + cc("&bWelcome back, Alex!")));
    }

    @Test
    void noPrivateMotdWhenDisabledOrBypassed() {
        assertFalse(run("join Alex csm.bypass.firstjoinmotd").contains("[Alex] " + cc("&7Have fun.")));
        run("quit Alex");
        assertFalse(run("join Alex csm.bypass.welcomemotd").contains("[Alex] " + cc("&bWelcome back, Alex!")));
        plugin().getConfig().set("JoinMessages.Private.FirstJoinMotd.Enable", false);
        assertFalse(run("join Bob").contains("[Bob] " + cc("&7Have fun.")));
    }

    @Test
    void joinTitle() {
        // The title line gives title, subtitle, then fade-in, stay and fade-out, here the shipped
        // 10, 70 and 20.
        assertTrue(run("join Alex").contains("[Alex] title: \"" + cc("&bWelcome") + "\" / \"" + cc("&7Alex") + "\" 10 70 20"));
        assertEquals(List.of(), starting("[Bob] title", run("join Bob csm.bypass.title")));
        plugin().getConfig().set("JoinMessages.JoinTitle.Enable", false);
        assertEquals(List.of(), starting("[Carl] title", run("join Carl")));
    }

    @Test
    void groupMessagesAndTitleReplaceThePublicOnes() {
        // A player with csm.groups.vip gets the VIP join and quit messages and its title with
        // fades 10, 20 and 10 instead of the public ones, and an op gets the Admin group.
        List<String> join = run("join Vic csm.groups.vip");
        assertEquals(List.of("[broadcast] " + cc("&6[VIP] &eVic &6joined the game")), broadcasts(join));
        assertTrue(join.contains("[Vic] title: \"" + cc("&6Welcome VIP") + "\" / \"" + cc("&eVic") + "\" 10 20 10"));
        assertEquals(List.of("[broadcast] " + cc("&6[VIP] &eVic &6left the game")), broadcasts(run("quit Vic")));
        assertEquals(List.of("[broadcast] " + cc("&c[Admin] &eOlga &cjoined the game")), broadcasts(run("join Olga op")));
    }

    @Test
    void groupRules() {
        // an op gets only the ForOP group, and a group without EnableTitle shows no title
        List<String> op = run("join Olga op csm.groups.vip");
        assertEquals(List.of("[broadcast] " + cc("&c[Admin] &eOlga &cjoined the game")), broadcasts(op));
        assertEquals(List.of(), starting("[Olga] title", op));
        // a disabled group leaves the public message
        plugin().getnewgroups().set("Groups.VIP.Enable", false);
        assertEquals(List.of("[broadcast] " + cc("&dVic &7joined for the first time!")), broadcasts(run("join Vic csm.groups.vip")));
    }

    @Test
    void chatPlaceholdersAndColours() {
        // Alex holds the placeholder and both colour permissions, Bob none. In Alex's line %name%,
        // %world%, %displayname% and %gamemode% are filled in, %player_name% by PlaceholderAPI,
        // the unknown %other% is left, & codes are translated, and #ff8800 becomes §x followed by
        // each digit after its own §; Bob's line goes out as typed.
        run("join Alex csm.chat.placeholders csm.chat.hexcolor csm.chat.color", "join Bob");
        assertEquals(List.of("[broadcast] <Alex> " + cc("&aAlex in world as Alex (SURVIVAL) Alex %other% ") + "\u00A7x\u00A7f\u00A7f\u00A78\u00A78\u00A70\u00A70!"),
                broadcasts(run("chat Alex &a%name% in %world% as %displayname% (%gamemode%) %player_name% %other% #ff8800!")));
        assertEquals(List.of("[broadcast] <Bob> &a%name% #ff8800!"), broadcasts(run("chat Bob &a%name% #ff8800!")));
    }
}
