// Stand-in for Spigot's API.
package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
    PluginDescriptionFile getDescription();
    Logger getLogger();
    FileConfiguration getConfig();
    void saveConfig();
}
