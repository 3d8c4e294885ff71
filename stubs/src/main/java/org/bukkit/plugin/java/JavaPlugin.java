// Stands in for Bukkit's JavaPlugin: it takes its server, description and data folder from the
// server that is loading it, before the subclass's fields are set.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

    private final Server server = Server.loading;

    public File getDataFolder() {
        return server.dataFolder;
    }

    public InputStream getResource(String name) {
        return getClass().getClassLoader().getResourceAsStream(name);
    }

    public Command getCommand(String name) {
        return server.commands.get(name);
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return server.description;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
