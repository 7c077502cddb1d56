// Stand-in for a Minecraft server, which loads this plug-in on a real host: it reads plugin.yml,
// creates and enables the plug-in, and hands it the commands typed on standard input. A line that
// starts with "/" is typed by the player named by the first argument; any other line at the console.
package server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager
{
    private final List<Listener> listeners = new ArrayList<>();

    public PluginManager getPluginManager()
    {
        return this;
    }

    public void registerEvents(Listener listener, Plugin plugin)
    {
        listeners.add(listener);
    }

    public static void main(String[] args) throws Exception
    {
        String playerName = args[0];
        Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        Map<?, ?> commands = (Map<?, ?>) description.get("commands");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new StandInServer());
        System.out.println("Enabling " + description.get("name") + " v" + description.get("version"));
        plugin.onEnable();

        CommandSender console = System.out::println;
        Player player = new Player()
        {
            public void sendMessage(String message)
            {
                System.out.println(message);
            }

            public String getName()
            {
                return playerName;
            }
        };
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; )
        {
            CommandSender sender = line.startsWith("/") ? player : console;
            String[] words = (sender == player ? line.substring(1) : line).trim().split("\\s+");
            String label = words[0].toLowerCase(Locale.ROOT);
            if (commands.containsKey(label))
            {
                ((CommandExecutor) plugin).onCommand(sender, new Command(), label, Arrays.copyOfRange(words, 1, words.length));
            }
            else
            {
                sender.sendMessage("Unknown command.");
            }
        }
    }
}
