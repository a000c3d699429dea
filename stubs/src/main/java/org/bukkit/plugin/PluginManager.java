// Stand-in for Spigot's API: loads plug-ins and calls their event handlers.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPluginLoader;

public class PluginManager {
    private record Handler(EventPriority priority, Plugin plugin, Listener listener, Method method) { }

    private final File pluginsFolder;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    public PluginManager(File pluginsFolder) { this.pluginsFolder = pluginsFolder; }

    /** Loads the plug-in whose plugin.yml and classes this loader holds: a plug-in's jar, or in tests the classpath. */
    public Plugin loadPlugin(ClassLoader loader) throws ReflectiveOperationException {
        return loadPlugin(new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")), loader);
    }

    public Plugin loadPlugin(PluginDescriptionFile description, ClassLoader loader) throws ReflectiveOperationException {
        Plugin plugin = JavaPluginLoader.loadPlugin(description, loader, pluginsFolder);
        plugins.put(description.getName(), plugin);
        return plugin;
    }

    public void enablePlugin(Plugin plugin) { JavaPluginLoader.enablePlugin(plugin); }

    public void disablePlugins() {
        // Disables in load order; Spigot's disablePlugins goes through the plug-ins in reverse.
        for (Plugin plugin : getPlugins()) JavaPluginLoader.disablePlugin(plugin);
    }

    public Plugin getPlugin(String name) { return plugins.get(name); }

    public Plugin[] getPlugins() { return plugins.values().toArray(new Plugin[0]); }

    public void registerEvents(Listener listener, Plugin plugin) {
        // There is no enabled check here; Spigot refuses to register listeners for a plug-in that
        // is not enabled.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler != null && method.getParameterCount() == 1) {
                method.setAccessible(true);
                handlers.add(new Handler(handler.priority(), plugin, listener, method));
            }
        }
        handlers.sort(Comparator.comparing(Handler::priority));
    }

    public void callEvent(Event event) {
        for (Handler h : handlers) {
            // The handler's ignoreCancelled setting is not checked; Spigot skips such handlers
            // once the event has been cancelled.
            if (!h.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                h.method.invoke(h.listener, event);
            } catch (InvocationTargetException e) {
                h.plugin.getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to "
                        + h.plugin.getDescription().getName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
