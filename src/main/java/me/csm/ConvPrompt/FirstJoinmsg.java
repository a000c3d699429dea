/*
 * Conversation prompt that takes one chat line from a player and stores it, uncoloured, as the
 * public first-join message in the plugin config, then saves the config. Typing "cancel" ends the
 * prompt without changes, and both paths reset the player's title.
 */
package me.csm.ConvPrompt;

import me.csm.Utils.Color;
import me.csm.csm.Main;

import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.Prompt;
import org.bukkit.conversations.StringPrompt;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class FirstJoinmsg extends StringPrompt {
	
	Main plugin;
    Main instance = JavaPlugin.getPlugin(Main.class);


	@Override
	public String getPromptText(ConversationContext arg0) {
		return Color.CC("&bUltraCSM&8> &7type cancel to exit");
	}

	@Override
	public Prompt acceptInput(ConversationContext con, String answer) {
		// The cast assumes the conversation was started for a Player.
		Player p=(Player)con.getForWhom();
		String msgg = Color.CC("&bUltraCSM> &7Canceled");
		// The match is case-sensitive, so "Cancel" is saved as the new message.
		if(answer.equals("cancel")){
			con.getForWhom().sendRawMessage(msgg);
			p.resetTitle();
			return Prompt.END_OF_CONVERSATION;
		}
		
		con.getPlugin().getConfig().set("JoinMessages.Public.FirstJoin.Message", ""+answer+"");
		con.getPlugin().getConfig().options().copyDefaults(true);
		con.getPlugin().saveConfig();
		
	
	      String msg = Color.CC("&bUltraCSM&7> &7Done the new Message is: &r");
	      con.getForWhom().sendRawMessage(msg+Color.CC(answer));
	        p.resetTitle();
		
		
		return Prompt.END_OF_CONVERSATION;
	}

}
