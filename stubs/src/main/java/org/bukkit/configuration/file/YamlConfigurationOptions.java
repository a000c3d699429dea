// Stand-in for Spigot's API.
package org.bukkit.configuration.file;

/**
 * Lacks Bukkit's getters for header and copyDefaults.
 */
public class YamlConfigurationOptions {
    String header;
    boolean copyDefaults;

    public YamlConfigurationOptions header(String value) {
        header = value;
        return this;
    }

    public YamlConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
