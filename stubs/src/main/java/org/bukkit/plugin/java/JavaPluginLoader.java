// Stand-in for Spigot's API: creates a plug-in's main class, enables and disables it.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {
    // what the JavaPlugin being created takes, before its subclass's fields are set
    static PluginDescriptionFile description;
    static ClassLoader classLoader;
    static File pluginsFolder;

    public static synchronized JavaPlugin loadPlugin(PluginDescriptionFile desc, ClassLoader loader, File folder)
            throws ReflectiveOperationException {
        description = desc;
        classLoader = loader;
        pluginsFolder = folder;
        return Class.forName(desc.getMain(), true, loader).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
    }

    public static void enablePlugin(Plugin plugin) {
        JavaPlugin java = (JavaPlugin) plugin;
        if (java.enabled) return;
        java.enabled = true;
        java.onEnable();
    }

    public static void disablePlugin(Plugin plugin) {
        JavaPlugin java = (JavaPlugin) plugin;
        if (!java.enabled) return;
        java.onDisable();
        java.enabled = false;
    }
}
