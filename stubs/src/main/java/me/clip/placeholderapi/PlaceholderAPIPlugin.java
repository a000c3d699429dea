// Stand-in for PlaceholderAPI's plug-in: the stand-in server loads it, so that PlaceholderAPI counts as installed.
package me.clip.placeholderapi;

import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPIPlugin extends JavaPlugin {
}
