// Stand-in for the Bukkit API, which a real server provides: only the members this plug-in and the stand-in server call.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
    private Server server;

    // Called by the server that loads the plug-in, before onEnable().
    public final void init(Server server)
    {
        this.server = server;
    }

    public final Server getServer()
    {
        return server;
    }

    public void onEnable()
    {
    }
}
