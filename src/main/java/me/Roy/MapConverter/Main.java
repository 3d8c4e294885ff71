/*
 * Bukkit plugin entry point that prepares the data folder and the four kit files, then wires up
 * the converter command. On enable it publishes itself in the static plugin field, creates the
 * data folder, and copies each missing kit file from the bundled jar resources. It registers the
 * executor only after that, because the executor reads those files as soon as it is constructed.
 */
package me.Roy.MapConverter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    /**
     * Set in onEnable and read statically by the executor for the data folder and kit file paths.
     */
    public static Main plugin;
    File builduhc = new File(getDataFolder() + File.separator + "BuildUHC.yml");
    File pots = new File(getDataFolder() + File.separator + "Pots.yml");
    File otro = new File(getDataFolder() + File.separator + "Otro.yml");
    File mcsg = new File(getDataFolder() + File.separator + "McSg.yml");
    
    @Override
    public void onEnable() {
        // Must come before the executor is created, since its field initializers dereference this
        // field.
        plugin = this;
        
        if (!this.getDataFolder().exists()) {
            this.getDataFolder().mkdir();
        }
        
        if (!builduhc.exists()) {
            copy(getResource("BuildUHC.yml"), new File(getDataFolder(), "BuildUHC.yml"));
        }
        
        if (!pots.exists()) {
            copy(getResource("Pots.yml"), new File(getDataFolder(), "Pots.yml"));
        }
        
        if (!otro.exists()) {
            copy(getResource("Otro.yml"), new File(getDataFolder(), "Otro.yml"));
        }
        
        if (!mcsg.exists()) {
            copy(getResource("McSg.yml"), new File(getDataFolder(), "McSg.yml"));
        }
        
        // Constructed here, after the kit files exist, so its initial loads find the copied
        // defaults.
        getCommand("convert").setExecutor(new Command());
        
        getServer().getConsoleSender().sendMessage("§2-------"
                + "-------------------");
        getServer().getConsoleSender().sendMessage("§2ArenaPvPMapC"
                + "onverter (" + this.getDescription().getVersion() + ") by " + "§4ExampleAuthor");
        getServer().getConsoleSender().sendMessage("§2-------"
                + "-------------------");
    }

    @Override
    public void onDisable() {
    }

    /**
     * Streams the resource into the file in chunks of up to 63 bytes, stopping when read returns 0
     * or -1. Any exception is printed and not rethrown, so onEnable carries on.
     */
    public void copy(InputStream in, File file) {
        try {
            OutputStream out = new FileOutputStream(file);
            byte[] buf = new byte[63];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
        public File getcBuildUHC() {
        return builduhc;
        }
        
        public File getcPots() {
        return pots;
        }
        
        public File getcOtro() {
        return otro;
        }
        
        public File getcMcSg() {
        return mcsg;
        }
}
