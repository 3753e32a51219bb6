/*
 * Routes each /vc subcommand to the object that carries it out, after checking the sender type,
 * permissions and argument count, and reports failures through plugin.error with short codes. A
 * single executeCommand call first handles any pending confirmation. It then lets any sender run
 * help and admin, but limits every other subcommand to players. Help, Admin, View, Open, Clear and
 * Item each hold this handler and reach the plugin through it. The confirmed field is the only
 * state kept between calls: a player's "confirm" while their pending action is "ClearAll" sets it,
 * and the confirm branch later in the same call consumes it.
 */
package com.valsano.VirtualChestVault.Commands;

import com.valsano.VirtualChestVault.VirtualChestVault;

import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHandler {

	public VirtualChestVault plugin;
	
	/**
	 * Uses the JDK logger named "Minecraft"; Admin writes its data-reset warning here.
	 */
	public Logger log = Logger.getLogger("Minecraft");
	
	/**
	 * One flag for the whole handler, not one per player; it becomes true only in the confirmation
	 * check and is reset when the confirm branch uses it.
	 */
	public boolean confirmed = false;
	
	public CommandHandler(VirtualChestVault plugin) {
		this.plugin = plugin;
	}

	
	//Create class instances
	public Help help = new Help(this);
	/**
	 * These field initializers run before the constructor body assigns plugin, so each object must
	 * read main.plugin only later, as Admin does through its stored handler.
	 */
	public Admin admin = new Admin(this);
	public View view = new View(this);
	public Open open = new Open(this);
	public Clear clear = new Clear(this);
	public Item item = new Item(this);
	
	
	/**
	 * args must hold at least one element, since args[0] is read without a length check.
	 */
	public void executeCommand(CommandSender sender, Command cmd, String[] args) {
		
		//---------- This will handle if player is currently in the confirmation list and is prompted for a confirm command--------------------
		if (sender instanceof Player) {
			
		// A player with a pending action either confirms it or, on any other subcommand, loses it;
		// a confirmed entry is not removed from confirmList here.
		if (plugin.confirmList.containsKey(sender.getName())) {
			
			String action = plugin.confirmList.get(sender.getName());
			
			if (args[0].equalsIgnoreCase("confirm") && action.equals("ClearAll")) {
				confirmed = true;					
			}
			else {
				plugin.confirmList.remove(sender.getName());
			}
			
		}
		
		} //-----end of sender instanceof player --------
		
		
		// Help and admin are open to every sender; every other subcommand needs a Player, and the
		// console gets "04A" from the final else.
		if (args[0].equalsIgnoreCase("admin") 
			|| args[0].equalsIgnoreCase("help")
			|| sender instanceof Player) {
		
		
		//Check if command says vc help
		if (args[0].equalsIgnoreCase("help"))
		{
			if (sender.hasPermission("virtualchestvault.use")) {
				// Bare "/vc help" shows page "1"; a single extra argument is passed through as the
				// page.
				if (args.length == 1) {		
					help.helpCommand(sender, "1");
				}
				//checks if the command does is /vc help <0-9>
				else if (args.length == 2) {
					help.helpCommand(sender, args[1]);
				}
				else {
					if (sender instanceof Player) {
						plugin.error.sendError(sender, "02B");
					}
					else {
						plugin.error.sendError(sender, "04C");
					}
				}
			}
			else {
				plugin.error.sendError(sender, "01A");
			}
		} //---------- END HELP ARGUMENT-----------------	
	
		//-------HANDLE /VC ADMIN <ARGUMENTS>------------
		else if (args[0].equalsIgnoreCase("admin")) {
			
			// args[1] is read only after this length check, so "/vc admin" alone gets a usage
			// error rather than an index failure.
			if (args.length == 1) {		
				if (sender instanceof Player) {
					plugin.error.sendError(sender, "02B");
				}
				else {
					plugin.error.sendError(sender, "04C");
				}
			}
			 //--------HANDLE /VC ADMIN RELOAD-----------
			else if (args[1].equalsIgnoreCase("reload")) {
				if (sender.hasPermission("virtualchestvault.admin.reload")) {
					if(args.length == 2) {
						admin.reloadCommand(sender);
					}
					else {		
						if (sender instanceof Player) {
							plugin.error.sendError(sender, "02B");
						}
						else {
							plugin.error.sendError(sender, "04C");
						}
					}
				}
				else {
					plugin.error.sendError(sender, "01A");
				}
			}
			//------------HANDLE /VC ADMIN CLEARALL------------
			else if (args[1].equalsIgnoreCase("clearall")) {
				if (sender.hasPermission("virtualchestvault.admin.clearall")) {
					if (args.length == 2) {
						admin.clearAllCommand(sender);	
					}	
					else {
						if (sender instanceof Player) {
							plugin.error.sendError(sender, "02B");
						}
						else {
							plugin.error.sendError(sender, "04C");
						}
					}
				}
				
				else {
					plugin.error.sendError(sender, "01A");
				}
			}

			
			//-------------HANDLE  /VC ADMIN VIEW <player>------------
			else if (args[1].equalsIgnoreCase("view")) {
				// Viewing opens an inventory for the sender, so only players may use it; the
				// console gets "04A".
				if (sender instanceof Player) {
					Player p = (Player) sender;
					if (p.hasPermission("virtualchestvault.admin.view")) {
						// Three arguments pass a chest id; four pass a player name and a chest
						// number.
						if (args.length == 3) {
							admin.viewPlayerCommand(p, args[2], null);
						}
						// /vc admin view <player> <chest>
						else if (args.length == 4) {
							admin.viewPlayerCommand(p, args[2], args[3]);
						}
						else {
							plugin.error.sendError(sender, "02B");
						}
					}
					else {
						plugin.error.sendError(sender, "01A");
					}
					
				}
				else {
					plugin.error.sendError(sender, "04A");
				}
			}
			
			
			else if (args[1].equalsIgnoreCase("clear") || args[1].equalsIgnoreCase("delete")) {
				if (sender.hasPermission("virtualchestvault.admin.clear")) {
					
					if (args.length == 3) {
						// The same three-or-four argument split as view, but the console may also
						// clear.
						admin.clearPlayerCommand(sender, args[2], null);
					}
					else if (args.length == 4) {
						admin.clearPlayerCommand(sender, args[2], args[3]);						
					}
					else {
						plugin.error.sendError(sender, "02B");
					}
				}
				else {
					plugin.error.sendError(sender, "01A");
				}
			}
	
			//--------------- Error statement-----------
			else {	
				if (sender instanceof Player) {
					plugin.error.sendError(sender, "02B");
				}
				else {
					plugin.error.sendError(sender, "04C");
				}
			}
		} //------------------------ END ADMIN ARGUMENT --------------------------
		else if (args[0].equalsIgnoreCase("confirm")) {
		
			// Only players reach this branch because of the gate above; the flag is reset before
			// clearAllConfirmed runs, so one confirmation wipes the data once.
			if (args.length == 1) {
				if (confirmed) {
					confirmed = false;
					admin.clearAllConfirmed(sender);
					return;
				}
				else {
					plugin.error.sendError(sender, "01C");
					return;
				}
			}
			else {
				if (sender instanceof Player) {
					plugin.error.sendError(sender, "02B");
				}
				else {
					plugin.error.sendError(sender, "04C");
				}
			}	
		}
		
		//--------------------- Used by player --------------------
		//------------------IS to clear all items from a players chest-----------------
		else if (args[0].equalsIgnoreCase("clear")) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				
				// Clearing needs both the general use permission and the clear permission.
				if (p.hasPermission("virtualchestvault.use") && p.hasPermission("virtualchestvault.clear")) { 
					if (args.length == 2) {
						clear.clearCommand(p, args[1]);
					}
					else {
						plugin.error.sendError(p, "02B");
					}
				}
				else {
					plugin.error.sendError(p, "01A");
				}
				
			}
			else {
				plugin.error.sendError(sender, "04D");
			}
		}
		
		else if (args[0].equalsIgnoreCase("view")) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				if (p.hasPermission("virtualchestvault.use")) {
					if (args.length == 1) {
						view.viewCommand(p);	
					}
					else {
						plugin.error.sendError(p, "02B");
					}
				}
				else {
					plugin.error.sendError(p, "01A");	
				}
				
			}
			else {
				plugin.error.sendError(sender, "04D");
			}
			
		}
		//---------------Opens the players chest 1 by default----------------
		else if (args[0].equalsIgnoreCase("open")) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				if (p.hasPermission("virtualchestvault.use")) {
					if (args.length == 1) {
						// With no argument, chest 1 is opened.
						open.openCommand(p, "1");	
					}
					else if (args.length == 2) {
						open.openCommand(p, args[1]);
					}
					else {
						plugin.error.sendError(p, "02B");
					}
				}
				else {
					plugin.error.sendError(p, "01A");	
				}
			}
			else {
				plugin.error.sendError(sender, "04D");
			}
		}	
		else if (args[0].equalsIgnoreCase("item")) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				// Item checks only its own permission, not virtualchestvault.use.
				if (p.hasPermission("virtualchestvault.item")) {
					if (args.length == 1) {
						item.itemCommand(p);
					}
					else {
						plugin.error.sendError(p, "02B");
					}
				}
				else {
					plugin.error.sendError(p, "01A");
				}
			}
			else {
				plugin.error.sendError(sender, "04D");
			}
			
		}
		else {
			// Any subcommand from a player that matched none of the branches above ends here with
			// "02C".
			plugin.error.sendError(sender, "02C");
		}
		
		}
		else {
			plugin.error.sendError(sender, "04A");
		}
		
	}	
}
