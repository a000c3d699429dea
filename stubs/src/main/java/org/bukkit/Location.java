// Stand-in for Spigot's API: a place, by its world only.
package org.bukkit;

public class Location {
    private final World world;

    public Location(World world) { this.world = world; }
    public World getWorld() { return world; }
}
