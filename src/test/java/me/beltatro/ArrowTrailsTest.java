/*
 * Drives the plug-in through the Server class in org.bukkit. Each test starts it in a fresh
 * temporary folder, feeds console lines such as join, cmd, shoot, land and tick, and checks the
 * collected output and the YAML files under plugins/ArrowTrails. Expected messages carry § codes,
 * because & codes are translated before sending, and lines a player got begin with the name in
 * brackets.
 */
package me.beltatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the plug-in in the server stand-in, fed console lines, and reads what the console and the
 * players got.
 */
public class ArrowTrailsTest {
	/**
	 * Every plug-in message starts with this prefix once translated; the other constants build on
	 * it.
	 */
	private static final String P = "§b[ArrowEffect] ";
	private static final String NO_PERM = P + "§cBunun icin yetkin yok!";
	private static final String OFFLINE = P + "§cBu oyuncu cevrimici degil!";
	/**
	 * Nine cell words that Server.line hands to ShapedRecipe.matches as w[2] to w[10], with - for
	 * an empty cell; the leading space joins it to "craft <name>".
	 */
	private static final String GRID = " - ENDER_PEARL - ENDER_PEARL BOW ENDER_PEARL - ENDER_PEARL -";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Replaced on each start, which also makes Bukkit point at the new server; run reads its
	 * lines.
	 */
	private Server server;

	/** Enables the plug-in in the folder; config lines, if any, are written to its config.yml first. */
	private String start(String... config) throws Exception {
		// Without config lines an existing config.yml is kept, which a second start in the same
		// test relies on.
		if (config.length > 0) {
			write("config.yml", String.join("\n", config));
		}
		// Files written by an earlier start stay in the same temporary root, so a second enable
		// sees them.
		server = new Server(tmp.getRoot());
		server.enable(getClass().getClassLoader());
		return String.join("\n", server.lines);
	}

	/** What the console and the players got from these lines. */
	private String run(String... lines) {
		// Output from before these lines is skipped by taking the sublist from this size; no lines
		// give an empty string.
		int from = server.lines.size();
		for (String line : lines) {
			server.line(line);
		}
		return String.join("\n", server.lines.subList(from, server.lines.size()));
	}

	private File file(String name) {
		return new File(tmp.getRoot(), "plugins/ArrowTrails/" + name);
	}

	private String read(String name) throws IOException {
		return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
	}

	private void write(String name, String text) throws IOException {
		// Makes the plug-in folder and data/ so a file can be written before start has run.
		file(name).getParentFile().mkdirs();
		Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void enablesOnAFreshFolder() throws Exception {
		String out = start();
		for (String name : new String[] { "config.yml", "message.yml", "bow.yml", "data.yml", "data/particledata.yml" }) {
			assertTrue(name, file(name).isFile());
		}
		assertTrue(read("bow.yml").contains("arroweffect.tpbow"));
		assertTrue(out.contains("§6Basariyla Acildi!"));
		// The default config gives an update-url with no protocol, so new URL throws and
		// UpdateCheck prints the exception after its failure text as the last console line.
		assertTrue(out.endsWith(P + "§cGuncelleme kontrol edilemedi: java.net.MalformedURLException: no protocol: "));
	}

	@Test
	public void updateCheckTellsANewerAndTheSameVersion() throws Exception {
		// A file: URI serves as the update address; trim drops the newline, so 1.1 against
		// plugin.yml's 1.0 reports a newer version, and the second start, keeping config.yml,
		// reads the rewritten 1.0 and reports it current.
		File version = tmp.newFile("version.txt");
		Files.write(version.toPath(), "1.1\n".getBytes(StandardCharsets.UTF_8));
		assertTrue(start("update-url: " + version.toURI()).endsWith(P + "§eYeni surum cikti: §61.1 §e(Sizdeki: 1.0)"));
		Files.write(version.toPath(), "1.0\n".getBytes(StandardCharsets.UTF_8));
		assertTrue(start().endsWith(P + "§aEklenti guncel! §6(Surum 1.0)"));
	}

	@Test
	public void arroweffectChecksSubcommandAndSender() throws Exception {
		start();
		// Op Steve gets the missing- and unknown-subcommand replies, Alex is refused list despite
		// arroweffect.admin, and the console gets the usage line Server.dispatch sends when
		// onCommand returns false.
		String out = run("join Steve op", "join Alex arroweffect.admin", "cmd Steve /arroweffect", "cmd Steve /arroweffect fly",
				"cmd Alex /arroweffect list", "cmd console /arroweffect list");
		// substring(8) drops the eight characters of "[Steve] " from the first line.
		assertEquals(P + "§6Lutfen bir alt komut gir!\n[Steve] " + P + "§cBoyle bir alt komut yok!\n[Alex] " + NO_PERM
				+ "\n/arroweffect <reload|deletedata|list|give|giveplayer|menulist>", out.substring(8));
	}

	@Test
	public void reloadReadsEditedFilesInEveryClass() throws Exception {
		start();
		write("message.yml", read("message.yml").replace("Boyle bir menu yok!", "Menu yok!"));
		write("bow.yml", read("bow.yml").replace("Isinlanma Yayi", "Yeni Yay"));
		write("config.yml", read("config.yml").replace("Ok Efektleri", "Yeni Menu"));
		// The files were edited after start, so the /bows and /arrowmenu replies after reload
		// prove message.yml, bow.yml and config.yml were each read again.
		String out = run("join Steve op", "cmd Steve /arroweffect reload", "cmd Steve /bows tpbow", "cmd Steve /arrowmenu shop",
				"cmd Steve /arrowmenu main");
		assertTrue(out.startsWith("[Steve] " + P + "§aConfig dosyalari Steve tarafindan yenilendi!\n[Steve] gets BOW x1 '§5Yeni Yay'"));
		assertTrue(out.contains("[Steve] " + P + "§cMenu yok!\n[Steve] opens '§5Yeni Menu'"));
	}

	@Test
	public void deletedataPutsBackDataYmlWhenDataIsOn() throws Exception {
		start();
		// With bow-data on, deletedata rewrites data.yml without the junk key.
		write("data.yml", "junk: 1\n");
		run("join Steve op", "cmd Steve /arroweffect deletedata");
		assertFalse(read("data.yml").contains("junk"));
		// This replaces the whole config.yml with the one line, and deletedata then answers with a
		// different message.
		start("bow-data: false");
		assertTrue(run("join Steve op", "cmd Steve /arroweffect deletedata").startsWith("[Steve] " + P + "§6Uzgunum Data Kapal"));
	}

	@Test
	public void listNamesEveryParticle() throws Exception {
		start();
		String out = run("join Steve op", "cmd Steve /arroweffect list");
		// The names form one comma-joined line; only its two ends are checked.
		assertTrue(out.startsWith("[Steve] " + P + "§c /arroweffect give <particle>\n[Steve] §eEXPLOSION_NORMAL, EXPLOSION_LARGE, "));
		assertTrue(out.endsWith(", SLIME, HEART, BARRIER, ITEM_CRACK, BLOCK_CRACK, BLOCK_DUST, WATER_DROP, ITEM_TAKE, MOB_APPEARANCE"));
	}

	@Test
	public void giveSavesAKnownParticleOnly() throws Exception {
		start();
		// The arrow stays at its starting position 0, 64, 0 until it lands, so the tick shows
		// FLAME there.
		String out = run("join Steve op", "cmd Steve /arroweffect give flame", "item Steve BOW", "shoot Steve", "tick");
		assertTrue(out.contains("[Steve] " + P + "§aEfekt verildi!"));
		assertTrue(out.endsWith("[Steve] particle FLAME at 0.0, 64.0, 0.0"));
		assertTrue(read("data/particledata.yml").contains("particle: FLAME"));
		// Dispatched directly because a typed command splits on spaces; the saved name shows the
		// space became an underscore.
		server.dispatch(Bukkit.getPlayer("Steve"), "arroweffect", new String[] { "give", "smoke normal" });
		assertTrue(read("data/particledata.yml").contains("particle: SMOKE_NORMAL"));
		out = run("cmd Steve /arroweffect give sparkle");
		// The unknown name is echoed upper-cased and nothing is saved for it.
		assertTrue(out.endsWith("[Steve] " + P + "§cBoyle bir efekt yok: SPARKLE\n[Steve] " + P + "/arroweffect list"));
		assertFalse(read("data/particledata.yml").contains("SPARKLE"));
	}

	@Test
	public void giveplayerGivesAnOnlinePlayerAKnownParticle() throws Exception {
		start();
		// Alex, not Steve, gets the trail; Bob never joined, so he is offline, and an unknown
		// particle is refused for an online target.
		String out = run("join Steve op", "join Alex", "cmd Steve /arroweffect giveplayer heart Alex", "item Alex BOW", "shoot Alex", "tick",
				"cmd Steve /arroweffect giveplayer heart Bob", "cmd Steve /arroweffect giveplayer sparkle Alex");
		assertTrue(out.contains("[Alex] particle HEART at 0.0, 64.0, 0.0"));
		assertTrue(out.contains("[Steve] " + OFFLINE + "\n[Steve] " + P + "§cBoyle bir efekt yok: SPARKLE"));
	}

	@Test
	public void menulistNamesTheMenus() throws Exception {
		start();
		// The default config holds one menu, Main, listed in §2.
		assertEquals("[Steve] " + P + "§2Main", run("join Steve op", "cmd Steve /arroweffect menulist"));
	}

	@Test
	public void arrowmenuOpensANamedMenu() throws Exception {
		start();
		// Steve has no permission yet opens main; the console's /arrowmenu main adds nothing, as
		// the whole output is compared.
		String out = run("join Steve", "cmd Steve /arrowmenu main", "cmd Steve /arrowmenu", "cmd Steve /arrowmenu shop", "cmd console /arrowmenu main");
		assertEquals("[Steve] opens '§5Ok Efektleri', 0: BLAZE_POWDER x1 '§6Alev' [§7Oklarin alev izi birakir], 4: SLIME_BALL x2 '§aSlime' [§7Oklarin slime izi birakir]\n"
				+ "[Steve] " + P + "§6Lutfen bir menu adi gir!\n[Steve] " + P + "§cBoyle bir menu yok!", out);
	}

	@Test
	public void typedMenuNameOpensItForTheTyperOrANamedPlayer() throws Exception {
		start();
		// Steve, with menu.main, opens it for himself or a named online player; Alex, without it,
		// is refused.
		String out = run("join Steve menu.main", "join Alex", "cmd Steve /main", "cmd Steve /main Alex", "cmd Steve /main Bob", "cmd Alex /main");
		// The pattern stops at the line end, so it cuts each "opens" line at its item list.
		assertEquals("[Steve] opens '§5Ok Efektleri'\n[Alex] opens '§5Ok Efektleri'\n[Steve] " + OFFLINE + "\n[Alex] " + NO_PERM,
				out.replaceAll(", 0: .*", ""));
	}

	@Test
	public void menuClickGivesTheItemsTrailWithPermission() throws Exception {
		start();
		// Steve holds only the flame permission: the slot 4 Slime item is refused, slot 0 closes
		// the inventory and gives the trail, and both clicks are cancelled.
		String out = run("join Steve arroweffects.flame", "cmd Steve /arrowmenu main", "click Steve 4", "click Steve 0", "item Steve BOW", "shoot Steve", "tick");
		assertTrue(out.contains("[Steve] " + NO_PERM + "\nclick cancelled: true\n[Steve] closes the inventory\n[Steve] " + P
				+ "§6Alev efekti verildi!\nclick cancelled: true"));
		assertTrue(out.endsWith("[Steve] particle FLAME at 0.0, 64.0, 0.0"));
	}

	@Test
	public void bowsTpbowGivesTheTeleportBow() throws Exception {
		start();
		// Alex has arroweffect.admin but is not op, and is still refused /bows tpbow.
		String out = run("join Steve op", "join Alex arroweffect.admin", "cmd Steve /bows tpbow", "cmd Steve /bows", "cmd Steve /bows sword", "cmd Alex /bows tpbow");
		assertEquals("[Steve] gets BOW x1 '§5Isinlanma Yayi' [§7Okun dustugu yere isinlanirsin]\n[Steve] " + P + "§6Lutfen bir alt komut gir!\n[Steve] " + P
				+ "§cBoyle bir alt komut yok!\n[Alex] " + NO_PERM, out);
	}

	@Test
	public void craftingTheTeleportBowNeedsItsPermission() throws Exception {
		start();
		// The refusal line comes before "craft cancelled: true" because it is sent during the
		// event, and a cancelled craft adds no bow.
		String out = run("join Steve arroweffect.tpbow", "join Alex", "craft Steve" + GRID, "craft Alex" + GRID);
		assertEquals("craft cancelled: false\n[Steve] gets BOW x1 '§5Isinlanma Yayi' [§7Okun dustugu yere isinlanirsin]\n[Alex] " + NO_PERM + "\ncraft cancelled: true", out);
	}

	@Test
	public void teleportBowShotCarriesAPearlWithPermission() throws Exception {
		start();
		run("join Steve arroweffect.tpbow", "join Alex", "craft Steve" + GRID);
		// Alex holds the same bow item, so the refusal at shooting comes from permission, not from
		// how the bow was obtained.
		Bukkit.getPlayer("Alex").getInventory().addItem(ArrowTrails.getArrowTrails().tpbow);
		// Steve's arrow carries a tpbow-tagged pearl and its PORTAL trail reaches both players;
		// Alex's shot is cancelled.
		String out = run("shoot Steve", "tick", "shoot Alex");
		assertEquals("shot cancelled: false\narrow carries passenger ENDER_PEARL x1, metadata [tpbow]\n[Steve] particle PORTAL at 0.0, 64.0, 0.0\n"
				+ "[Alex] particle PORTAL at 0.0, 64.0, 0.0\n[Alex] " + NO_PERM + "\nshot cancelled: true", out);
	}

	@Test
	public void teleportBowLandingTeleportsAndGivesBackTheSavedParticle() throws Exception {
		// A crafted bow, with a lore that no /bows tpbow has handed out since the server started.
		write("bow.yml", "Bows: {TPBows: {name: Yay, lore: Uzak, permission: tp}}");
		// bow.yml names the bow Yay with permission tp, which op Steve passes.
		start();
		run("join Steve op", "cmd Steve /arroweffect give flame", "craft Steve" + GRID, "shoot Steve");
		// The arrow, not the bow in hand when it lands, tells a teleport shot.
		PlayerInventory inventory = Bukkit.getPlayer("Steve").getInventory();
		ItemStack tpbow = inventory.getItemInHand();
		inventory.setItem(0, new ItemStack(Material.BOW));
		// The landing teleports Steve, and the tick after it sends no particle for the landed
		// arrow.
		assertEquals("[Steve] teleported to 5.0, 70.0, -3.0 facing (0.0, 0.0, 1.0)", run("land Steve 5 70 -3", "tick"));
		assertTrue("the pearl riding the arrow is gone", server.world.items.get(0).isDead());
		// A plain-bow shot now draws FLAME where Steve stands, so the saved trail is back.
		assertTrue(run("shoot Steve", "tick").endsWith("[Steve] particle FLAME at 5.0, 70.0, -3.0"));
		inventory.setItem(0, tpbow);
		// A plain arrow landing while the teleport bow is held produces nothing.
		assertEquals("", run("land Steve 9 70 9"));
	}

	@Test
	public void trailShowsToEveryoneUntilTheArrowLands() throws Exception {
		start();
		String out = run("join Steve op", "join Alex", "cmd Steve /arroweffect give flame", "item Steve BOW", "shoot Steve", "tick");
		assertTrue(out.endsWith("[Steve] particle FLAME at 0.0, 64.0, 0.0\n[Alex] particle FLAME at 0.0, 64.0, 0.0"));
		// The landed arrow is on the ground, so OkTrail.tick drops it and the tick sends nothing.
		assertEquals("", run("land Steve 1 64 9", "tick"));
	}

	@Test
	public void quitEndsTheTrailAndClearsTheSavedParticle() throws Exception {
		start();
		// After quit the saved FLAME entry is gone, and on rejoining Steve's shots leave no trail.
		run("join Steve op", "cmd Steve /arroweffect give flame", "quit Steve");
		assertFalse(read("data/particledata.yml").contains("FLAME"));
		assertFalse(run("join Steve", "item Steve BOW", "shoot Steve", "tick").contains("particle"));
	}
}
