/*
 * Starts a Server in a temporary folder, feeds it chat lines, captures what it prints on standard
 * output, and reads back the config.yml that the plug-in writes under plugins/SimpleChatManager.
 * Each call to run enables the plug-in, handles the lines and disables it, so two runs in one test
 * share state only through that file. In the captured output, index 0 is the enable message and
 * chat lines follow from index 1.
 */
package me.velvedor.SCM.Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/**
 * Runs the plug-in as the stand-in server loads it, each test in a fresh folder.
 */
class MainTest {

	/**
	 * JUnit gives each test its own empty directory, so the first run in every test writes
	 * config.yml from defaults.
	 */
	@TempDir
	File folder;

	/**
	 * Starts the server in the folder, feeds it the lines and gives what it printed.
	 */
	private List<String> run(String... lines) throws Exception {
		// The original stream is kept so that finally restores it even when run throws; otherwise
		// later output would land in a dropped buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			new Server().run(folder, new BufferedReader(new StringReader(String.join("\n", lines))));
		} finally {
			System.setOut(out);
		}
		// Splitting on any line break drops trailing empty strings, so the list holds just the
		// printed lines.
		return List.of(printed.toString(StandardCharsets.UTF_8).split("\\R"));
	}

	private Path configFile() {
		return folder.toPath().resolve("plugins/SimpleChatManager/config.yml");
	}

	@SuppressWarnings("unchecked")
	private Map<String, Map<String, Map<String, Object>>> chatSection() throws Exception {
		Map<String, Object> config = new Yaml().load(Files.readString(configFile(), StandardCharsets.UTF_8));
		return (Map<String, Map<String, Map<String, Object>>>) config.get("Chat");
	}

	@Test
	void enableWritesEveryRankAndShowsLoaded() throws Exception {
		assertEquals(Str.pr + Str.geladen, run().get(0));
		int ranks = 0;
		for (Map<String, Map<String, Object>> group : chatSection().values()) {
			for (Object rank : group.values()) {
				assertEquals(Set.of("Permissions", "messages"), ((Map<?, ?>) rank).keySet());
				ranks++;
			}
		}
		assertEquals(24, ranks);
	}

	@Test
	void chatTakesFirstRankInListenerOrder() throws Exception {
		// Eve holds both VIP and Owner yet gets the Owner format, and Carl, with no permission,
		// falls back to Player.
		List<String> out = run("Alice SimpleChatManager.Owner: hi", "Ada SimpleChatManager.Admin: a",
				"Cid SimpleChatManager.CoAdmin: c", "Dan SimpleChatManager.Diamond: d",
				"Eve SimpleChatManager.VIP SimpleChatManager.Owner: e", "Carl: hello");
		assertEquals(List.of("§7[§4Owner§7]§4 Alice §8>>§7 hi", "§7[§cAdmin§7]§c Ada §8>>§7 a",
				"§7[§cCoAdmin§7]§c Cid §8>>§7 c", "§7[§6Diamond§7]§6 Dan §8>>§7 d",
				"§7[§4Owner§7]§4 Eve §8>>§7 e", "§7[§7Player§7]§7 Carl §8>>§7 hello"), out.subList(1, 7));
	}

	@Test
	void colourCodesInTextOnlyForHoldersAndPercentAsTyped() throws Exception {
		// Only the Collor holder gets &a turned into §a; "50%" must come out as typed, although
		// Server passes the format through String.format.
		List<String> out = run("Bob SimpleChatManager.Collor: 50% &ahi", "Carl: 50% &ahi");
		assertEquals(List.of("§7[§7Player§7]§7 Bob §8>>§7 50% §ahi", "§7[§7Player§7]§7 Carl §8>>§7 50% &ahi"),
				out.subList(1, 3));
	}

	@Test
	void editedFormatSurvivesEnableAndRemovedKeyIsWrittenBack() throws Exception {
		run();
		// Six spaces is the block-style indent of a rank's keys, so this removes the VIP
		// Permissions line.
		String edited = Files.readString(configFile(), StandardCharsets.UTF_8)
				.replace("'&7[&4Owner&7]&4 %player% &8>>&7 %message%'", "'&4%player%: %message%'")
				.replace("      Permissions: SimpleChatManager.VIP\n", "");
		assertFalse(edited.contains("SimpleChatManager.VIP"));
		Files.writeString(configFile(), edited, StandardCharsets.UTF_8);
		// The edited format wins over the default, so values read from the file come before
		// defaults.
		assertEquals("§4Alice: hi", run("Alice SimpleChatManager.Owner: hi").get(1));
		assertEquals("SimpleChatManager.VIP", chatSection().get("Donator").get("VIP").get("Permissions"));
		assertEquals("&4%player%: %message%", chatSection().get("Leitung").get("Owner").get("messages"));
	}

	@Test
	void stopDisablesWithUnloadedMessage() throws Exception {
		// "stop" ends reading, so Carl's line never chats.
		assertEquals(List.of(Str.pr + Str.geladen, Str.pr + Str.nichtgeladen), run("stop", "Carl: too late"));
	}
}
