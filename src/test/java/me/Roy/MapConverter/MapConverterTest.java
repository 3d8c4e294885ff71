/*
 * Tests the plugin by building the stub Server on a fresh temporary plugins folder, which loads
 * and enables the plugin. Commands go through the plugin's "convert" command with a sender that
 * records each reply. The tests check that enabling creates empty kit files but leaves existing
 * ones alone. They check that mapas.yml is turned into one file per kit, and that a missing
 * mapas.yml or a missing permission changes nothing.
 */
package me.Roy.MapConverter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MapConverterTest {

    /**
     * JUnit gives each test its own empty folder, so files never carry over between tests. The
     * Server stub puts the plugin's data folder inside it, under the name in plugin.yml.
     */
    @TempDir
    File plugins;
    List<String> messages = new ArrayList<>();

    /**
     * Assumes plugin.yml names the plugin MapConverter. An empty name gives the data folder
     * itself, which the tests create before writing into it.
     */
    Path file(String name) {
        return new File(plugins, "MapConverter/" + name).toPath();
    }

    void convert(boolean permitted) throws Exception {
        new Server(plugins).dispatch(new CommandSender() {
            public void sendMessage(String message) {
                messages.add(message);
            }

            public boolean hasPermission(String permission) {
                // Only the exact node apvp.convertmap is granted, so a check on any other node
                // fails even when permitted is true.
                return permitted && permission.equals("apvp.convertmap");
            }
        }, "convert");
    }

    @Test
    void enableCopiesTheDefaultsAndKeepsExistingFiles() throws Exception {
        Files.createDirectories(file(""));
        Files.writeString(file("Pots.yml"), "Pots0: {}\n");
        // Building the Server runs onEnable, and onEnable is what creates the kit files checked
        // below.
        new Server(plugins);
        for (String kit : new String[] {"BuildUHC", "Otro", "McSg"}) {
            assertEquals(0, Files.size(file(kit + ".yml")));
        }
        assertEquals("Pots0: {}\n", Files.readString(file("Pots.yml")));
    }

    @Test
    void convertWritesEachKitsMapsInTheirOrder() throws Exception {
        Files.createDirectories(file(""));
        Files.writeString(file("mapas.yml"), """
                mapas:
                  BuildUHC:
                    zeta: {p1: {world: w1, yaw: 4, pitch: 5}, p2: {x: 6}, point1: {x: 7}}
                    alpha: {p1: {world: w2}, p2: {y: 8.5}, point2: {z: -9}}
                  Pots:
                    one: {p1: {world: w3, z: 10}, point1: {x: 11}}
                """);
        convert(true);
        assertEquals(3, messages.size());
        // The per-kit counts come in the order the kits appear in mapas.yml, BuildUHC before Pots.
        assertTrue(messages.get(0).endsWith(">> §a2 maps converted of BuildUHC!"));
        assertTrue(messages.get(1).endsWith(">> §a1 maps converted of Pots!"));
        FileConfiguration uhc = YamlConfiguration.loadConfiguration(file("BuildUHC.yml").toFile());
        // Maps are numbered in file order, not by name: zeta comes first, so it becomes BuildUHC0
        // and alpha becomes BuildUHC1. p1's world becomes w, p1's yaw and pitch go under s1, p2
        // under s2, and point1 under c1.
        assertEquals("w1", uhc.getString("BuildUHC0.w"));
        assertEquals(4.0, uhc.getDouble("BuildUHC0.s1.ya"));
        assertEquals(5.0, uhc.getDouble("BuildUHC0.s1.p"));
        assertEquals(6.0, uhc.getDouble("BuildUHC0.s2.x"));
        assertEquals(7.0, uhc.getDouble("BuildUHC0.c1.x"));
        assertEquals("w2", uhc.getString("BuildUHC1.w"));
        assertEquals(8.5, uhc.getDouble("BuildUHC1.s2.y"));
        assertEquals(-9.0, uhc.getDouble("BuildUHC1.c2.z"));
        assertTrue(uhc.contains("BuildUHC1.c1.x"));
        FileConfiguration pots = YamlConfiguration.loadConfiguration(file("Pots.yml").toFile());
        assertEquals("w3", pots.getString("Pots0.w"));
        assertEquals(10.0, pots.getDouble("Pots0.s1.z"));
        assertFalse(pots.contains("Pots0.c1"));
        // mapas.yml has no Otro section, so Otro.yml stays the empty file that enabling created.
        assertEquals(0, Files.size(file("Otro.yml")));
    }

    @Test
    void convertWithoutMapasChangesNothing() throws Exception {
        // No folder is created first here; constructing the Server during convert must make the
        // data folder and kit files on its own.
        convert(true);
        assertEquals(1, messages.size());
        assertTrue(messages.get(0).contains("mapas.yml dont exist"));
        assertEquals(0, Files.size(file("BuildUHC.yml")));
    }

    @Test
    void convertWithoutPermissionChangesNothing() throws Exception {
        Files.createDirectories(file(""));
        Files.writeString(file("mapas.yml"), "mapas: {Otro: {one: {p1: {x: 1}}}}\n");
        convert(false);
        assertEquals(1, messages.size());
        assertTrue(messages.get(0).startsWith("§cNo permissio"));
        // The permission is refused, so Otro.yml stays empty even though mapas.yml has a map for
        // Otro.
        assertEquals(0, Files.size(file("Otro.yml")));
    }
}
