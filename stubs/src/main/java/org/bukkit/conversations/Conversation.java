// Stand-in for Spigot's API: shows each prompt and hands it the player's next chat line.
package org.bukkit.conversations;

import org.bukkit.plugin.Plugin;

public class Conversation {
    private final ConversationContext context;
    private final boolean localEcho;
    private Prompt currentPrompt;

    public Conversation(Plugin plugin, Conversable forWhom, Prompt firstPrompt, boolean localEcho) {
        this.context = new ConversationContext(plugin, forWhom);
        this.currentPrompt = firstPrompt;
        this.localEcho = localEcho;
    }

    public void begin() {
        if (context.getForWhom().beginConversation(this)) outputNextPrompt();
    }

    public void acceptInput(String input) {
        if (localEcho) context.getForWhom().sendRawMessage(input);
        currentPrompt = currentPrompt.acceptInput(context, input);
        outputNextPrompt();
    }

    /**
     * Every prompt here waits for input; Bukkit moves straight past a prompt whose blocksForInput
     * returns false.
     */
    private void outputNextPrompt() {
        if (currentPrompt == null) context.getForWhom().abandonConversation(this);
        else context.getForWhom().sendRawMessage(currentPrompt.getPromptText(context));
    }
}
