// Stand-in for Spigot's API.
package org.bukkit.event;

public abstract class Event {
}
