/*
 * Plugin entry point: on enable it reports to the console, starts metrics, detects PlaceholderAPI,
 * registers the csm command and the listeners, then loads config.yml and groups.yml from the data
 * folder. Each file is copied from the jar if missing, and replaced with the bundled copy when its
 * config-version is absent or not "1". The loaded files live in the config and newgroup fields,
 * which getConfig and getnewgroups return, and each listener receives this instance.
 */
package me.csm.csm;

import java.io.File;
import java.io.IOException;

import me.csm.CMDS.GUICmd;
import me.csm.Events.Groups;
import me.csm.Events.JoinTitle;
import me.csm.Events.PrivateJoinMotd;
import me.csm.Events.PublicDeathMsg;
import me.csm.Events.PublicJoinMsg;
import me.csm.Events.PublicLeaveMsg;
import me.csm.GUI.ChatConfirm;
import me.csm.GUI.ConfirmPerms;
import me.csm.GUI.GUI;
import me.csm.GUI.GUIEvent;
import me.csm.GUI.GroupTitleEvent;
import me.csm.GUI.GuiOptionEvent;
import me.csm.GUI.JoinLeave;
import me.csm.GUI.MainGUI;
import me.csm.GUI.NewGuiEvent;
import me.csm.GUI.ServerMessages;
import me.csm.GUI.TitlesGUI;
import me.csm.Utils.ChatReplace;
import me.csm.Utils.Color;
import me.csm.Utils.Metrics;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {
    /**
     * ChatReplace reads this to decide whether to call PlaceholderAPI. onEnable overwrites it
     * before any listener is registered.
     */
    public static boolean plac = true;
    ConsoleCommandSender server = this.getServer().getConsoleSender();
    @Override
    public void onEnable() {
        server.sendMessage(Color.CC("&b&m---------------------"));
        server.sendMessage(Color.CC("&bUltra-CSM &ahas been Enabled!"));
        server.sendMessage(Color.CC("&b&m---------------------"));
        int pluginId = 10414;
        Metrics metrics = new Metrics(this, pluginId);
        metrics.addCustomChart(new Metrics.SimplePie("chart_id", () -> "My value"));
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            plac = true;
        } else {
            plac = false;
            getLogger().info("&bUltraCSM> Could not find PlaceholderAPI! Some Features cannot work without it.");
        }
        // Order matters here: createConfig must run before Defaults, because config is null until
        // createConfig assigns it.
        Commands();
        Events();
        createConfig();
        createnewgroups();
        Defaults();
        saveDefaultConfig();
    }

    @Override
    public void onDisable() {
        server.sendMessage(Color.CC("&b&m---------------------"));
        server.sendMessage(Color.CC("&bUltra-CSM &4has been Disabled!"));
        server.sendMessage(Color.CC("&b&m---------------------"));
    }
    public void Commands(){
        // getCommand returns null unless csm is declared in the plugin's plugin.yml.
        getCommand("csm").setExecutor(new GUICmd());
    }
    public void Events(){
        // Every listener gets this instance and is registered with this plugin as owner, so Bukkit
        // drops them when the plugin is disabled.
        PluginManager rg = this.getServer().getPluginManager();
        rg.registerEvents(new Groups(this), this);
        rg.registerEvents(new PrivateJoinMotd(this), this);
        rg.registerEvents(new ChatReplace(this), this);
        rg.registerEvents(new PublicDeathMsg(this), this);
        rg.registerEvents(new PublicLeaveMsg(this), this);
        rg.registerEvents(new PublicJoinMsg(this), this);
        rg.registerEvents(new NewGuiEvent(this), this);
        rg.registerEvents(new TitlesGUI(this), this);
        rg.registerEvents(new GUI(this), this);
        rg.registerEvents(new JoinTitle(this), this);
        rg.registerEvents(new ChatConfirm(this), this);
        rg.registerEvents(new GuiOptionEvent(this), this);
        rg.registerEvents(new GUIEvent(this), this);
        rg.registerEvents(new GroupTitleEvent(this), this);
        rg.registerEvents(new MainGUI(this), this);
        rg.registerEvents(new ServerMessages(this), this);
        rg.registerEvents(new JoinLeave(this), this);
        rg.registerEvents(new ConfirmPerms(this), this);
    }
    public void Defaults(){
        config.options().copyDefaults(true);
        saveDefaultConfig();
    }
    @Override
    public FileConfiguration getConfig() {
        // Overridden so that every caller, including the version checks below, sees the file
        // loaded by createConfig rather than JavaPlugin's own copy.
        return config;
    }
    /**
     * This initializer calls getConfig while config is still unset, so the field starts null and
     * stays null until createConfig assigns it.
     */
    FileConfiguration config = getConfig();
    File cf;
    private void createConfig(){
        cf = new File(getDataFolder(),"config.yml");
        // The bundled config.yml is copied only when no file exists yet. mkdir creates just the
        // plugin's own folder, one level below an existing parent.
        if (!cf.exists()) {
            cf.getParentFile().mkdir();
            this.saveResource("config.yml", false);
        }
        config = new YamlConfiguration();
        try {
            config.load(cf);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
            return; // the owner's file stays, to be mended, not replaced as if it had no config-version
        }
        // A missing or empty config-version counts as outdated. Because isEmpty also covers null,
        // equalsIgnoreCase in the later branches never sees null.
        if (cf.exists() && StringUtils.isEmpty(this.getConfig().getString("config-version"))){
            Bukkit.getConsoleSender().sendMessage(Color.CC("&bUltraCSM&7» &b[&4WARNING&b] Config.yml version doesn't match, deleting and recreating..."));
            // The file is deleted first because saveResource with replace set to false leaves an
            // existing file in place. The reload then makes getConfig return the fresh copy.
            cf.delete();
            saveResource("config.yml", false);
            config = YamlConfiguration.loadConfiguration(cf);
            Bukkit.getConsoleSender().sendMessage(Color.CC("&bUltraCSM&7» &bSuccessfully deleted and recreated the Config.yml."));
        } else if (cf.exists() && !this.getConfig().getString("config-version").equalsIgnoreCase("1")){
            Bukkit.getConsoleSender().sendMessage(Color.CC("&bUltraCSM&7» &b[&4WARNING&b] Config.yml version doesn't match, deleting and recreating..."));
            cf.delete();
            saveResource("config.yml", false);
            config = YamlConfiguration.loadConfiguration(cf);
            Bukkit.getConsoleSender().sendMessage(Color.CC("&bUltraCSM&7» &bSuccessfully deleted and recreated the Config.yml."));
        } else if (cf.exists() && this.getConfig().getString("config-version").equalsIgnoreCase("1")){
            Bukkit.getConsoleSender().sendMessage(Color.CC("&bUltraCSM&7» &bConfig.yml version matched, processing load... Success"));
        }
    }
    public FileConfiguration getnewgroups() {
        return newgroup;
    }
    /**
     * This field starts null like config, and getnewgroups returns null until createnewgroups has
     * run.
     */
    FileConfiguration newgroup = getnewgroups();
    File ngr;
    private void createnewgroups(){
        ngr = new File(getDataFolder(),"groups.yml");
        if (!ngr.exists()) {
            ngr.getParentFile().mkdir();
            this.saveResource("groups.yml", false);
        }
        newgroup = new YamlConfiguration();
        // loadConfiguration reports parse errors itself instead of throwing, so the explicit load
        // below is what routes a bad groups.yml to the catch.
        newgroup = YamlConfiguration.loadConfiguration(ngr);
        try {
            newgroup.load(ngr);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
            return; // the owner's file stays, to be mended, not replaced as if it had no config-version
        }
        // Same rule as config.yml: an absent, empty or non-"1" config-version replaces groups.yml
        // with the bundled copy. The reload keeps getnewgroups current.
        if (ngr.exists() && StringUtils.isEmpty(this.getnewgroups().getString("config-version"))){
            Bukkit.getConsoleSender().sendMessage(Color.CC("&bCSM&7» &b[&4WARNING&b] groups.yml version doesn't match, deleting and recreating..."));
            ngr.delete();
            saveResource("groups.yml", false);
            newgroup = YamlConfiguration.loadConfiguration(ngr);
            Bukkit.getConsoleSender().sendMessage(Color.CC("&bUltraCSM&7» &bSuccessfully deleted and recreated the groups.yml."));
        } else if (ngr.exists() && !this.getnewgroups().getString("config-version").equalsIgnoreCase("1")){
            Bukkit.getConsoleSender().sendMessage(Color.CC("&bUltraCSM&7» &b[&4WARNING&b] groups.yml version doesn't match, deleting and recreating..."));
            ngr.delete();
            saveResource("groups.yml", false);
            newgroup = YamlConfiguration.loadConfiguration(ngr);
            Bukkit.getConsoleSender().sendMessage(Color.CC("&bUltraCSM&7» &bSuccessfully deleted and recreated the groups.yml."));
        } else if (ngr.exists() && this.getnewgroups().getString("config-version").equalsIgnoreCase("1")){
            Bukkit.getConsoleSender().sendMessage(Color.CC("&bUltraCSM&7» &bgroups.yml version matched, processing load... Success"));
        }
    }
    /**
     * Needs createnewgroups to have run first, since ngr is unset before that. A write failure is
     * only printed, so callers cannot tell that the save did not happen.
     */
    public void savenewgroups(){
        try {
            newgroup.save(ngr);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
