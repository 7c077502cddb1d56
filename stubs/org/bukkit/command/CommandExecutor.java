// Stand-in for the Bukkit API, which a real server provides: only the members this plug-in and the stand-in server call.
package org.bukkit.command;

public interface CommandExecutor
{
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
