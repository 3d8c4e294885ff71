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

    @TempDir
    File plugins;
    List<String> messages = new ArrayList<>();

    Path file(String name) {
        return new File(plugins, "MapConverter/" + name).toPath();
    }

    void convert(boolean permitted) throws Exception {
        new Server(plugins).dispatch(new CommandSender() {
            public void sendMessage(String message) {
                messages.add(message);
            }

            public boolean hasPermission(String permission) {
                return permitted && permission.equals("apvp.convertmap");
            }
        }, "convert");
    }

    @Test
    void enableCopiesTheDefaultsAndKeepsExistingFiles() throws Exception {
        Files.createDirectories(file(""));
        Files.writeString(file("Pots.yml"), "Pots0: {}\n");
        new Server(plugins);
        for (String kit : new String[] {"BuildUHC", "Otro", "McSg"}) {
            assertEquals(0, Files.size(file(kit + ".yml")));
        }
        assertEquals("Pots0: {}\n", Files.readString(file("Pots.yml")));
    }
}
