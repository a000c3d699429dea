// Stand-in for Spigot's API.
package org.bukkit.conversations;

import org.bukkit.plugin.Plugin;

public class ConversationFactory {
    private final Plugin plugin;
    private Prompt firstPrompt;
    private boolean localEcho = true;

    public ConversationFactory(Plugin plugin) { this.plugin = plugin; }

    public ConversationFactory withFirstPrompt(Prompt prompt) {
        firstPrompt = prompt;
        return this;
    }

    public ConversationFactory withLocalEcho(boolean echo) {
        localEcho = echo;
        return this;
    }

    public Conversation buildConversation(Conversable forWhom) {
        return new Conversation(plugin, forWhom, firstPrompt, localEcho);
    }
}
