// Stand-in for Spigot's API.
package org.bukkit.conversations;

/**
 * Lacks Spigot's blocksForInput method.
 */
public interface Prompt {
    Prompt END_OF_CONVERSATION = null;

    String getPromptText(ConversationContext context);
    Prompt acceptInput(ConversationContext context, String input);
}
