/*
 * Thin subclasses that expose bStats' Bukkit metrics and its simple pie chart under this package,
 * passing each argument straight to the bStats constructors.
 */
package me.csm.Utils;

import java.util.concurrent.Callable;

import org.bukkit.plugin.java.JavaPlugin;

// bStats, shaded into the plug-in's jar under me.csm.bstats
public class Metrics extends org.bstats.bukkit.Metrics {

    public Metrics(JavaPlugin plugin, int serviceId) {
        super(plugin, serviceId);
    }

    public static class SimplePie extends org.bstats.charts.SimplePie {

        public SimplePie(String chartId, Callable<String> callable) {
            super(chartId, callable);
        }
    }
}
