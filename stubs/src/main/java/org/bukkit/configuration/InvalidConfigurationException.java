// Stand-in for Spigot's API.
package org.bukkit.configuration;

/**
 * Lacks Bukkit's no-argument and message-plus-cause constructors.
 */
public class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException(String message) { super(message); }
    public InvalidConfigurationException(Throwable cause) { super(cause); }
}
