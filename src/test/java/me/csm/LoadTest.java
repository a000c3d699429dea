/*
 * Checks what enabling UltraCSM does to its data folder: the enable message, config.yml and
 * groups.yml written to match the copies bundled as resources, and the csm command registered. Two
 * tests stop the server, rewrite the files and start again in the same folder, so the plugin meets
 * files it did not just write.
 */
package me.csm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class LoadTest extends ServerFixture {

    /**
     * Reads a bundled file from the test classpath as text; a missing resource gives a null
     * stream, and the test then fails with NullPointerException.
     */
    private String resource(String name) throws Exception {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(name)) {
            return new String(in.readAllBytes());
        }
    }

    @Test
    void enablesWritesItsFilesAndRegistersCsm() throws Exception {
        assertTrue(server.output.contains(cc("&bUltra-CSM &ahas been Enabled!")));
        assertEquals(resource("config.yml"), Files.readString(dataFile("config.yml").toPath()));
        assertEquals(resource("groups.yml"), Files.readString(dataFile("groups.yml").toPath()));
        assertNotNull(plugin().getCommand("csm"));
    }

    @Test
    void recreatesFilesOfAnotherConfigVersion() throws Exception {
        server.stop();
        // A config-version of 2 makes the plugin delete and rewrite both files, even a groups.yml
        // with no groups, and joins then use the restored defaults.
        Files.writeString(dataFile("config.yml").toPath(), "config-version: 2\n");
        Files.writeString(dataFile("groups.yml").toPath(), "Groups: {}\n");
        start();

        assertEquals(resource("config.yml"), Files.readString(dataFile("config.yml").toPath()));
        assertEquals(resource("groups.yml"), Files.readString(dataFile("groups.yml").toPath()));
        assertTrue(server.output.contains(cc("&bUltraCSM&7» &bSuccessfully deleted and recreated the Config.yml.")));
        assertTrue(run("join Alex").contains("[broadcast] " + cc("&dAlex &7joined for the first time!")));
        assertTrue(run("join Carl csm.groups.vip").contains("[broadcast] " + cc("&6[VIP] &eCarl &6joined the game")));
    }

    @Test
    void keepsFilesThatDoNotParse() throws Exception {
        server.stop();
        // An unclosed flow list appended to each file stops the YAML from parsing, and the plugin
        // then leaves both files byte for byte as they were.
        String config = resource("config.yml") + "  Broken: [\n", groups = resource("groups.yml") + "  Broken: [\n";
        Files.writeString(dataFile("config.yml").toPath(), config);
        Files.writeString(dataFile("groups.yml").toPath(), groups);
        start();

        assertEquals(config, Files.readString(dataFile("config.yml").toPath()));
        assertEquals(groups, Files.readString(dataFile("groups.yml").toPath()));
    }
}
