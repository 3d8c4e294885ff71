/*
 * Handles the convert command by copying arena map coordinates out of mapas.yml into four per-kit
 * YAML files. Each kit file is loaded once when the executor is built, so Main.plugin must already
 * be set and the files copied before construction. onCommand checks permission and that mapas.yml
 * exists. It then runs setCoords for BuildUHC, Pots, Otro and McSg in turn, and saves through
 * guardar only the files that setCoords changed.
 */
package me.Roy.MapConverter;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Command implements CommandExecutor {
    
    /**
     * Loaded at construction and kept for the executor's life, so each later run of the command
     * writes into the same in-memory documents and overwrites keys from index 0 onward.
     */
    FileConfiguration builduhc = YamlConfiguration.loadConfiguration(Main.plugin.getcBuildUHC());
    FileConfiguration pots = YamlConfiguration.loadConfiguration(Main.plugin.getcPots());
    FileConfiguration otro = YamlConfiguration.loadConfiguration(Main.plugin.getcOtro());
    FileConfiguration mcsg = YamlConfiguration.loadConfiguration(Main.plugin.getcMcSg());
    /**
     * Reloaded from disk on every command run, so edits to mapas.yml are picked up without a
     * restart.
     */
    FileConfiguration mapas;

    @Override
    public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("convert")) {
            if (sender.hasPermission("apvp.convertmap")) {
                File file = new File(Main.plugin.getDataFolder() + File.separator + "mapas.yml");
                if (file.exists()) {
                    mapas = YamlConfiguration.loadConfiguration(file);

                    // Only BuildUHC and McSg pass true, so only their maps get the c1/c2 corner
                    // entries.
                    if (setCoords(sender, builduhc, "BuildUHC", true)) {
                        guardar(Main.plugin.getcBuildUHC(), builduhc);
                    }

                    if (setCoords(sender, pots, "Pots", false)) {
                        guardar(Main.plugin.getcPots(), pots);
                    }

                    if (setCoords(sender, otro, "Otro", false)) {
                        guardar(Main.plugin.getcOtro(), otro);
                    }

                    if (setCoords(sender, mcsg, "McSg", true)) {
                        guardar(Main.plugin.getcMcSg(), mcsg);
                    }

                    sender.sendMessage("§aPlease rate ArenaP"
                            + "vP! :D. Follow me on Twitter! @ExampleAuthor");
                } else {
                    sender.sendMessage("§2ArenaPvPMapConv" + "erter >> §cmapas.yml dont exist in ArenaPvPMapConverter forlder.");
                }
            } else {
                sender.sendMessage("§cNo permissio" + "n.");
            }
        }
        // Returning true even for denied or failed runs keeps Bukkit from printing the command's
        // usage text.
        return true;
    }

    /**
     * Renumbers the maps under mapas.<kit> by iteration order, and returns true only if at least
     * one map was copied. For example, the second Pots map becomes Pots1.w, Pots1.s1.x …
     * Pots1.s2.p, whatever its key was in mapas.yml.
     */
    public boolean setCoords(CommandSender sender, FileConfiguration fc, String kit, boolean corner) {
        boolean mod = false;
        int mapa;

        // A missing kit section sends no message and returns false, so that kit file is not saved.
        if (mapas.contains("mapas." + kit)) {
            mapa = 0;
            for (String path : mapas.getConfigurationSection("mapas." + kit).getKeys(false)) {
                mod = true;
                // The world is taken from the first spawn point only.
                fc.set(kit + mapa + ".w", mapas.getString("mapas." + kit + "." + path + ".p1.world"));
                
                if (corner) {
                    for (int i = 1; i < 3; i++) {
                        // Corners come from point1/point2 and go to c1/c2. Missing numbers read as
                        // 0.0 through getDouble's default.
                        fc.set(kit + mapa + ".c" + (i) + ".x", mapas.getDouble("mapas." + kit + "." + path + ".point" + (i) + ".x"));
                        fc.set(kit + mapa + ".c" + (i) + ".y", mapas.getDouble("mapas." + kit + "." + path + ".point" + (i) + ".y"));
                        fc.set(kit + mapa + ".c" + (i) + ".z", mapas.getDouble("mapas." + kit + "." + path + ".point" + (i) + ".z"));
                    }
                }
                
                // Each map has two spawns, p1 and p2, stored as s1 and s2 with position, yaw (ya)
                // and pitch (p).
                for (int j = 1; j < 3; j++) {
                    fc.set(kit + mapa + ".s" + (j) + ".x", mapas.getDouble("mapas." + kit + "." + path + ".p" + (j) + ".x"));
                    fc.set(kit + mapa + ".s" + (j) + ".y", mapas.getDouble("mapas." + kit + "." + path + ".p" + (j) + ".y"));
                    fc.set(kit + mapa + ".s" + (j) + ".z", mapas.getDouble("mapas." + kit + "." + path + ".p" + (j) + ".z"));
                    fc.set(kit + mapa + ".s" + (j) + ".ya", mapas.getDouble("mapas." + kit + "." + path + ".p" + (j) + ".yaw"));
                    fc.set(kit + mapa + ".s" + (j) + ".p", mapas.getDouble("mapas." + kit + "." + path + ".p" + (j) + ".pitch"));
                }
                mapa++;
            }
            // An existing but empty section still reports "0 maps converted", but mod stays false
            // and nothing is saved.
            sender.sendMessage("§2ArenaPvPMapC" + "onverter >> §a" + mapa + " maps converted of " + kit + "!");
        }
        return mod;
    }

    /**
     * A failed save is logged at SEVERE and swallowed, so the remaining kits are still converted
     * and saved.
     */
    public void guardar(File file, FileConfiguration fc) {
        try {
            fc.save(file);
        } catch (IOException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
