// Stands in for the Minecraft server: it loads the plugin that plugin.yml names, enables it and
// runs each line of standard input as a command typed on the console.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    public static Server loading;
    public final PluginDescriptionFile description;
    public final File dataFolder;
    public final Map<String, Command> commands = new HashMap<>();
    private final JavaPlugin plugin;
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println(message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public Server(File plugins) throws Exception {
        Map<String, Object> yaml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        description = new PluginDescriptionFile(yaml);
        dataFolder = new File(plugins, (String) yaml.get("name"));
        plugins.mkdirs();
        for (Object name : ((Map<?, ?>) yaml.get("commands")).keySet()) {
            commands.put((String) name, new Command((String) name));
        }
        loading = this;
        plugin = (JavaPlugin) Class.forName((String) yaml.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        Command cmd = commands.get(words[0]);
        if (cmd == null) {
            sender.sendMessage("Unknown command.");
        } else if (!cmd.executor.onCommand(sender, cmd, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage("/" + words[0]);
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        Scanner in = new Scanner(System.in);
        String line;
        while (in.hasNextLine() && !(line = in.nextLine()).equals("stop")) {
            server.dispatch(server.console, line);
        }
        server.plugin.onDisable();
    }
}
