package com.valsano.VirtualChestVault.Errors;

import com.valsano.VirtualChestVault.VirtualChestVault;

import org.bukkit.entity.Player;

public class ErrorHandler {
	public VirtualChestVault plugin;

	public ErrorHandler(VirtualChestVault plugin) {
		this.plugin = plugin;
	}
	/**
	 * Looks up code among Errors.errorMsgs() by exact string match. A console sender gets the
	 * message in the server log, a player gets it in chat, and an unmatched code is logged as
	 * severe.
	 */
	public void sendError(Object sender, String code){
		//Gets the Array of error codes and messages.
		Errors[] errorList = Errors.errorMsgs();
		Player p = null; //Blank Player for the console
		
		//Determine Sender
		if(!(sender instanceof Player)){
			//For Loop of the errors / finds the error to send
			for (Errors e : errorList) { 
				if(e.errorCode.equals(code)){
					plugin.log.info(plugin.bkLogger.pluginPrefix(e.Error())); //Logs error
					return; //Found error
				}
			}
		}else{ 
			//Converts sender to player
			p = (Player) sender;
		}
		//For Loop of the errors / finds the error to send
		for (Errors e : errorList) { 
			if(e.errorCode.equals(code)){
				p.sendMessage(plugin.msgSender.addPrefix(e.Error())); //Sends error
				return; //Found error
			}
		}
		//Error Code is not valid
		plugin.log.severe(plugin.bkLogger.pluginPrefix("NO ERROR CODE FOUND UNDER " + code + "! PLEASE REPORT!"));
		
	}
}

/*
Error Codes:
  01A NO_ACCESS
  
 	The player does not have access to the command.
 		
  01B LIMIT_REACHED 
  
  	The player has reached their chest limit.
  	
  02A INVALID_CHEST
  
  	The chest is not valid.
  	
  02B USAGE
  
  	The player did not use the command correctly.
  	
  02C INVALID_OPTION
  
  	The player did not choose a valid option.
  	
  01C DELETE_ERROR
  
  	The player has nothing to confirm.

  03A EXCEPTION
  
  	An unexpected error was reached.

Console Handling Code
	04A CONSOLE
	
		The command cannot be done by the console.
		
	04B INVALID_OPTION_C
	
		The option is not valid.
		
	04C USAGE_CONSOLE
	
		The command was not used correctly.
		
	04D EXCEPTION_CONSOLE
	
		An unexpected error was reached.
	
Functionality Handling Code
	01D INVALID_WORLD
	
		A player cannot use the command in the world
		
	01E INVALID_GAMEMODE
	
		A player cannot use the command in that gamemode
		
	01F NO_MONEY
	
		The player cannot pay for the chest.
 */
