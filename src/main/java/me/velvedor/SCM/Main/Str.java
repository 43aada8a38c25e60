/*
 * Static text constants, including the §-coloured prefix and status lines Main prints to the
 * console on enable and disable.
 */
package me.velvedor.SCM.Main;

import org.bukkit.event.Listener;

public class Str implements Listener {

	public static String pr = "§7[§6SimpleChatManager§7] ";
	public static String geladen = "§2Plugin erfolgreich geladen!";
	public static String nichtgeladen = "§cPlugin nicht geladen!";
	
	public static String per = "SimpleChatManager.";
	public static String coolorper = "Collor";
	
}
