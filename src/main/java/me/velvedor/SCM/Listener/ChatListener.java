/*
 * Rewrites each chat message's format according to the first rank permission the player holds. The
 * handler walks a fixed chain of permission checks from Owner down to Sponsor and loads the
 * matching template from the plugin config. It turns the template's '&' colour codes into '§',
 * fills in the player's display name and message, and installs the result as the event's format.
 * Players with no rank permission fall back to a default template. Colour codes inside the message
 * itself are translated only when the player also holds the colour permission.
 */
package me.velvedor.SCM.Listener;

import me.velvedor.SCM.Main.Main;
import me.velvedor.SCM.Main.Str;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Keeps no per-player state, so every chat event is handled on its own from the current config
 * contents.
 */
public class ChatListener implements Listener {
	
	/**
	 * The plugin instance is captured once when the listener is constructed, but getConfig is
	 * called on every message, so template text is looked up fresh each time.
	 */
	private Main plugin = Main.getPlugin();
	
	@EventHandler
	public void on(AsyncPlayerChatEvent e) {
		// p is used for every permission check below and for the display name inserted into the
		// template.
		Player p = e.getPlayer();
		// The message becomes part of the chat format, so '%' must be escaped for String.format
		String message = e.getMessage().replace("%", "%%");
		// Checks run top to bottom and stop at the first match, so a player holding several rank
		// nodes gets the earliest one; for example, a player with both the Admin and VIP nodes
		// uses the Admin template. Each node is Str.per followed by the rank name.
		if(p.hasPermission(Str.per + "Owner")) {
			// Each config path must exist: getString returns null for a missing key, and the
			// replaceAll on the next line would then throw a NullPointerException.
			String Owner = plugin.getConfig().getString("Chat.Leitung.Owner.messages");
			// Colour codes are translated in the template before the message is inserted; that
			// order keeps '&' in a player's message literal unless the colour branch below
			// translates it explicitly.
			Owner = Owner.replaceAll("&", "§");
			// replaceAll treats "%player%" as a regular expression, which matches the literal text
			// because '%' has no special regex meaning.
			Owner = Owner.replaceAll("%player%", p.getDisplayName());
			// Only holders of the Str.coolorper node may colour their text. Example: template
			// "&7%player%: %message%" and message "&ahi" from Steve gives "§7Steve: §ahi" with the
			// node and "§7Steve: &ahi" without it.
			if(p.hasPermission(Str.per + Str.coolorper)) {
				// message is the already-escaped text, so a typed "50%" arrives here as "50%%" and
				// is shown as "50%" once the format is applied.
				Owner = Owner.replace("%message%", message.replaceAll("&", "§"));
			}else {
				// Plain String.replace is used for the message, so characters such as '$' or '\'
				// in the player's text are inserted as typed rather than read as replacement
				// syntax.
				Owner = Owner.replace("%message%", message);
			}
			// The finished line becomes the event's format, which the server still passes through
			// String.format when the message is sent.
			e.setFormat(Owner);
		}else if(p.hasPermission(Str.per + "CoOwner")) {
			String CoOwner = plugin.getConfig().getString("Chat.Leitung.CoOwner.messages");
			CoOwner = CoOwner.replaceAll("&", "§");
			CoOwner = CoOwner.replaceAll("%player%", p.getDisplayName());
			if(p.hasPermission(Str.per + Str.coolorper)) {
				CoOwner = CoOwner.replace("%message%", message.replaceAll("&", "§"));
			}else {
				CoOwner = CoOwner.replace("%message%", message);
			}
			e.setFormat(CoOwner);
		}else if(p.hasPermission(Str.per +"CoAdmin")) {
			String CoAdmin = plugin.getConfig().getString("Chat.Leitung.CoAdmin.messages");
			CoAdmin = CoAdmin.replaceAll("&", "§");
			CoAdmin = CoAdmin.replaceAll("%player%", p.getDisplayName());
			if(p.hasPermission(Str.per + Str.coolorper)) {
				CoAdmin = CoAdmin.replace("%message%", message.replaceAll("&", "§"));
			}else {
				CoAdmin = CoAdmin.replace("%message%", message);
			}
			e.setFormat(CoAdmin);
		}else if(p.hasPermission(Str.per + "Admin")) {
			String Admin = plugin.getConfig().getString("Chat.Leitung.Admin.messages");
			Admin = Admin.replaceAll("&", "§");
			Admin = Admin.replaceAll("%player%", p.getDisplayName());
			if(p.hasPermission(Str.per + Str.coolorper)) {
				Admin = Admin.replace("%message%", message.replaceAll("&", "§"));
			}else {
				Admin = Admin.replace("%message%", message);
			}
			e.setFormat(Admin);
		}else if(p.hasPermission(Str.per + "Developer")) {
			String Developer = plugin.getConfig().getString("Chat.Team.Developer.messages");
			Developer = Developer.replaceAll("&", "§");
			Developer = Developer.replaceAll("%player%", p.getDisplayName());
			if(p.hasPermission(Str.per + Str.coolorper)) {
				Developer = Developer.replace("%message%", message.replaceAll("&", "§"));
			}else {
				Developer = Developer.replace("%message%", message);
			}
			e.setFormat(Developer);
		}else if(p.hasPermission(Str.per + "SirMod")) {
			String SirMod = plugin.getConfig().getString("Chat.Team.SirMod.messages");
			SirMod = SirMod.replaceAll("&", "§");
			SirMod = SirMod.replaceAll("%player%", p.getDisplayName());
			if(p.hasPermission(Str.per + Str.coolorper)) {
				SirMod = SirMod.replace("%message%", message.replaceAll("&", "§"));
			}else {
				SirMod = SirMod.replace("%message%", message);
			}
			e.setFormat(SirMod);
		}else if(p.hasPermission(Str.per + "Moderator")) {
			String Moderator = plugin.getConfig().getString("Chat.Team.Moderator.messages");
			Moderator = Moderator.replaceAll("&", "§");
			Moderator = Moderator.replaceAll("%player%", p.getDisplayName());
			if(p.hasPermission(Str.per + Str.coolorper)) {
				Moderator = Moderator.replace("%message%", message.replaceAll("&", "§"));
			}else {
				Moderator = Moderator.replace("%message%", message);
			}
			e.setFormat(Moderator);
		}else if(p.hasPermission(Str.per + "Builder")) {
			String Builder = plugin.getConfig().getString("Chat.Team.Builder.messages");
			Builder = Builder.replaceAll("&", "§");
			Builder = Builder.replaceAll("%player%", p.getDisplayName());
			if(p.hasPermission(Str.per + Str.coolorper)) {
				Builder = Builder.replace("%message%", message.replaceAll("&", "§"));
			}else {
				Builder = Builder.replace("%message%", message);
			}
			e.setFormat(Builder);
		}else if(p.hasPermission(Str.per + "Architekt")) {
			String Architekt = plugin.getConfig().getString("Chat.Team.Architekt.messages");
			Architekt = Architekt.replaceAll("&", "§");
			Architekt = Architekt.replaceAll("%player%", p.getDisplayName());
			if(p.hasPermission(Str.per + Str.coolorper)) {
				Architekt = Architekt.replace("%message%", message.replaceAll("&", "§"));
			}else {
				Architekt = Architekt.replace("%message%", message);
			}
			e.setFormat(Architekt);
		}else if(p.hasPermission(Str.per + "Helper")) {
			String Helper = plugin.getConfig().getString("Chat.Team.Helper.messages");
			Helper = Helper.replaceAll("&", "§");
			Helper = Helper.replaceAll("%player%", p.getDisplayName());
			if(p.hasPermission(Str.per + Str.coolorper)) {
				Helper = Helper.replace("%message%", message.replaceAll("&", "§"));
			}else {
				Helper = Helper.replace("%message%", message);
			}
			e.setFormat(Helper);
		}else if(p.hasPermission(Str.per + "Supporter")) {
			String Supporter = plugin.getConfig().getString("Chat.Team.Supporter.messages");
			Supporter = Supporter.replaceAll("&", "§");
			Supporter = Supporter.replaceAll("%player%", p.getDisplayName());
			if(p.hasPermission(Str.per + Str.coolorper)) {
				Supporter = Supporter.replace("%message%", message.replaceAll("&", "§"));
			}else {
				Supporter = Supporter.replace("%message%", message);
			}
			e.setFormat(Supporter);
		}else if(p.hasPermission(Str.per + "YouTuber")) {
			String YouTuber = plugin.getConfig().getString("Chat.YouTuber.YouTuber.messages");
			YouTuber = YouTuber.replaceAll("&", "§");
			YouTuber = YouTuber.replaceAll("%player%", p.getDisplayName());
			if(p.hasPermission(Str.per + Str.coolorper)) {
				YouTuber = YouTuber.replace("%message%", message.replaceAll("&", "§"));
			}else {
				YouTuber = YouTuber.replace("%message%", message);
			}
			e.setFormat(YouTuber);
		}else if(p.hasPermission(Str.per + "Streamer")) {
			String Streamer = plugin.getConfig().getString("Chat.YouTuber.Streamer.messages");
			Streamer = Streamer.replaceAll("&", "§");
			Streamer = Streamer.replaceAll("%player%", p.getDisplayName());
			if(p.hasPermission(Str.per + Str.coolorper)) {
				Streamer = Streamer.replace("%message%", message.replaceAll("&", "§"));
			}else {
				Streamer = Streamer.replace("%message%", message);
			}
			e.setFormat(Streamer);
		}else if(p.hasPermission(Str.per + "Premium")) {
			String Premium = plugin.getConfig().getString("Chat.YouTuber.Premium.messages");
			Premium = Premium.replaceAll("&", "§");
			Premium = Premium.replaceAll("%player%", p.getDisplayName());
			if(p.hasPermission(Str.per + Str.coolorper)) {
				Premium = Premium.replace("%message%", message.replaceAll("&", "§"));
			}else {
				Premium = Premium.replace("%message%", message);
			}
			e.setFormat(Premium);
		}else if(p.hasPermission(Str.per + "VIP")) {
			String VIP = plugin.getConfig().getString("Chat.Donator.VIP.messages");
			VIP = VIP.replaceAll("&", "§");
			VIP = VIP.replaceAll("%player%", p.getDisplayName());
			if(p.hasPermission(Str.per + Str.coolorper)) {
				VIP = VIP.replace("%message%", message.replaceAll("&", "§"));
			}else {
				VIP = VIP.replace("%message%", message);
			}
			e.setFormat(VIP);
		}else if(p.hasPermission(Str.per + "Coal")) {
			String Coal = plugin.getConfig().getString("Chat.Donator.Coal.messages");
			Coal = Coal.replaceAll("&", "§");
			Coal = Coal.replaceAll("%player%", p.getDisplayName());
			if(p.hasPermission(Str.per + Str.coolorper)) {
				Coal = Coal.replace("%message%", message.replaceAll("&", "§"));
			}else {
				Coal = Coal.replace("%message%", message);
			}
			e.setFormat(Coal);
		}else if(p.hasPermission(Str.per + "Iron")) {
			String Iron = plugin.getConfig().getString("Chat.Donator.Iron.messages");
			Iron = Iron.replaceAll("&", "§");
			Iron = Iron.replaceAll("%player%", p.getDisplayName());
			if(p.hasPermission(Str.per + Str.coolorper)) {
				Iron = Iron.replace("%message%", message.replaceAll("&", "§"));
			}else {
				Iron = Iron.replace("%message%", message);
			}
			e.setFormat(Iron);
		}else if(p.hasPermission(Str.per + "Redstone")) {
			String Redstone = plugin.getConfig().getString("Chat.Donator.Redstone.messages");
			Redstone = Redstone.replaceAll("&", "§");
			Redstone = Redstone.replaceAll("%player%", p.getDisplayName());
			if(p.hasPermission(Str.per + Str.coolorper)) {
				Redstone = Redstone.replace("%message%", message.replaceAll("&", "§"));
			}else {
				Redstone = Redstone.replace("%message%", message);
			}
			e.setFormat(Redstone);
		}else if(p.hasPermission(Str.per + "Gold")) {
			String Gold = plugin.getConfig().getString("Chat.Donator.Gold.messages");
			Gold = Gold.replaceAll("&", "§");
			Gold = Gold.replaceAll("%player%", p.getDisplayName());
			if(p.hasPermission(Str.per + Str.coolorper)) {
				Gold = Gold.replace("%message%", message.replaceAll("&", "§"));
			}else {
				Gold = Gold.replace("%message%", message);
			}
			e.setFormat(Gold);
		}else if(p.hasPermission(Str.per + "Lapis")) {
			String Lapis = plugin.getConfig().getString("Chat.Donator.Lapis.messages");
			Lapis = Lapis.replaceAll("&", "§");
			Lapis = Lapis.replaceAll("%player%", p.getDisplayName());
			if(p.hasPermission(Str.per + Str.coolorper)) {
				Lapis = Lapis.replace("%message%", message.replaceAll("&", "§"));
			}else {
				Lapis = Lapis.replace("%message%", message);
			}
			e.setFormat(Lapis);
		}else if(p.hasPermission(Str.per + "Emerald")) {
			String Emerald = plugin.getConfig().getString("Chat.Donator.Emerald.messages");
			Emerald = Emerald.replaceAll("&", "§");
			Emerald = Emerald.replaceAll("%player%", p.getDisplayName());
			if(p.hasPermission(Str.per + Str.coolorper)) {
				Emerald = Emerald.replace("%message%", message.replaceAll("&", "§"));
			}else {
				Emerald = Emerald.replace("%message%", message);
			}
			e.setFormat(Emerald);
		}else if(p.hasPermission(Str.per + "Diamond")) {
			String Diamond = plugin.getConfig().getString("Chat.Donator.Diamond.messages");
			Diamond = Diamond.replaceAll("&", "§");
			Diamond = Diamond.replaceAll("%player%", p.getDisplayName());
			if(p.hasPermission(Str.per + Str.coolorper)) {
				Diamond = Diamond.replace("%message%", message.replaceAll("&", "§"));
			}else {
				Diamond = Diamond.replace("%message%", message);
			}
			e.setFormat(Diamond);
		}else if(p.hasPermission(Str.per + "Sponsor")) {
			String Sponsor = plugin.getConfig().getString("Chat.Donator.Sponsor.messages");
			Sponsor = Sponsor.replaceAll("&", "§");
			Sponsor = Sponsor.replaceAll("%player%", p.getDisplayName());
			if(p.hasPermission(Str.per + Str.coolorper)) {
				Sponsor = Sponsor.replace("%message%", message.replaceAll("&", "§"));
			}else {
				Sponsor = Sponsor.replace("%message%", message);
			}
			e.setFormat(Sponsor);
		}else {
			// The default template lives at Chat.Player.Player.messages and, like every other
			// path, must be present in the config.
			String Player = plugin.getConfig().getString("Chat.Player.Player.messages");
			Player = Player.replaceAll("&", "§");
			Player = Player.replaceAll("%player%", p.getDisplayName());
			if(p.hasPermission(Str.per + Str.coolorper)) {
				Player = Player.replace("%message%", message.replaceAll("&", "§"));
			}else {
				Player = Player.replace("%message%", message);
			}
			// Every branch ends in a setFormat call, so each chat event leaves this handler with a
			// format built from the config.
			e.setFormat(Player);
		}
	}
}
