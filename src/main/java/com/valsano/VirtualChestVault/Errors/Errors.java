package com.valsano.VirtualChestVault.Errors;

import org.bukkit.ChatColor;

/**
 * Each constant pairs a code with its message. ErrorHandler matches codes by string and stops at
 * the first hit, so codes must stay unique.
 */
public enum Errors {
	/* [Player Code doesnt have access] */
	NO_ACCESS("01A", ChatColor.RED + "You do not have access to this command!"),
	LIMIT_REACHED("01B", ChatColor.RED + "You already have your maximum number of chests!"),
	INVALID_CHEST("02A", ChatColor.RED + "That chest is not valid!"),
	DELETE_ERROR("01C", ChatColor.RED + "Sorry, you cannot confirm anything!"),
	/* [Exception Handling Code] */
	EXCEPTION("03A", ChatColor.RED + "You have reached an unexpected error! Please contact the staff for VirtualChestVault"),
	USAGE("02B", ChatColor.RED + "Incorrect Usage! Use '/vChest Help' for More Info!"),
	
	
	/** The command cannot be used from the console **/
	CONSOLE("04A", "You cannot do this from the console!"),
	/** Players entered in the wrong option that was not valid for the available options **/
	INVALID_OPTION_C("04B", "That is not a valid option!"),
	INVALID_OPTION("02C", ChatColor.RED + "That is not a vaild option!"),
	/** Player entered in the wrong usage of the command structure**/
	USAGE_CONSOLE("04C", "Incorrect Usage! Use '/vChest Help' for More Info!"),
	/** User or Console Experienced an Exception **/
	EXCEPTION_CONSOLE("04D", "You have reached an unexpected error! Please contact the staff for VirtualChestVault"),
	
	/* ******************************* [Functionality Handling Code] ****************************************** */
	INVALID_WORLD("01D", ChatColor.RED + "You cannot use the chest Vault in this world!"),
	INVALID_GAMEMODE("01E", ChatColor.RED + "You cannot use the chest vault in this gamemode!"),
	NO_MONEY("01F", ChatColor.RED + "You do not have enough money for this!");
	

	String errorMsg;
	String errorCode;
	
	Errors(String code, String error){
		this.errorMsg = error;
		this.errorCode = code;
	}
	
	/**
	 * Returns the Error Message of this error.
	 * 
	 * @return Error Message
	 */
	public String Error(){
		return this.errorMsg;
	}
	
	/**
	 * Returns an Array that contains all of the errors.
	 * 
	 * @return Array of Errors
	 */
	public static Errors[] errorMsgs(){
		// Lookup scans only this array, so a new constant must also be added here or its code is
		// reported as not found.
		Errors[] errors = new Errors[] {NO_ACCESS, LIMIT_REACHED, INVALID_CHEST, EXCEPTION, DELETE_ERROR, USAGE, CONSOLE, INVALID_OPTION, INVALID_OPTION_C, USAGE_CONSOLE, EXCEPTION_CONSOLE, INVALID_WORLD, INVALID_GAMEMODE, NO_MONEY};
		return errors;
	}
}
