// Stand-in for the Bukkit API, which a real server provides: only the members this plug-in and the stand-in server call.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server
{
    PluginManager getPluginManager();
}
