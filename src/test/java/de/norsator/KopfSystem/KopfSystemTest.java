package de.norsator.KopfSystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.StandInServer;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class KopfSystemTest {

    private static final Path CONFIG = Path.of("plugins/KopfSystem/config.yml");

    @BeforeClass
    public static void start() throws Exception {
	// One key of its own: the rest must come from the defaults.
	Files.createDirectories(CONFIG.getParent());
	// Written before start(), because the config reads this file only once, when the plugin is
	// initialised.
	Files.writeString(CONFIG, "Config:\n  NoHeads: '&cTest: keine Köpfe'\n");
	StandInServer.start();
    }

    @Before
    public void emptyTable() throws Exception {
	// Empties the table so head counts start at zero in every test; this relies on MySQL.con being
	// open after start().
	MySQL.con.prepareStatement("DELETE FROM KopfSystem").executeUpdate();
    }

    @AfterClass
    public static void stop() throws Exception {
	main.GetPlugin().onDisable();
	assertTrue(MySQL.con.isClosed());
    }

    private static String run(String line) {
	PrintStream out = System.out;
	ByteArrayOutputStream printed = new ByteArrayOutputStream();
	// Auto-flush and UTF-8 keep § and umlauts intact; stack traces of failing lines go to standard
	// error and are not captured.
	System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
	StandInServer.run(line);
	System.setOut(out);
	return printed.toString(StandardCharsets.UTF_8);
    }

    @Test
    public void startWritesConfigAndTable() throws Exception {
	assertTrue(MySQL.con.getMetaData().getTables(null, null, "KopfSystem", null).next());
	// The bundled defaults with the key from start() swapped in: the saved file must keep the
	// plugin's own key and add every missing default.
	Map<String, Map<String, Object>> expected = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
	expected.get("Config").put("NoHeads", "&cTest: keine Köpfe");
	assertEquals(expected, new Yaml().load(Files.readString(CONFIG)));
    }

    @Test
    public void ownHeads() throws Exception {
	assertEquals("[Alex] §aDu hast §e0 §aKöpfe\n", run("Alex kopf"));
	assertEquals("[console] §cDu musst ein Spieler sein\n", run("console kopf"));
	// The server drops an idle connection.
	MySQL.con.createStatement().execute("SET wait_timeout = 1");
	// Waits past the one-second timeout; the next command must reconnect and print that before its
	// answer.
	Thread.sleep(2000);
	assertEquals("§a[MySQL] Wurde Verbunden\n[Alex] §aDu hast §e0 §aKöpfe\n", run("Alex kopf"));
    }

    @Test
    public void spendHead() {
	run("Bert kopf");
	run("console kopf add Bert 1");
	assertEquals("[Bert] §aDu hast den Kopf von §eNotch §abekommen\n", run("Bert kopf Notch"));
	assertEquals("PLAYER_HEAD x1 name=Notch lore=null enchants={} flags=[] owner=Notch\n", run("Bert inv"));
	assertEquals("[Bert] §aDu hast §e0 §aKöpfe\n", run("Bert kopf"));
	// From plugins/KopfSystem/config.yml.
	assertEquals("[Bert] §cTest: keine Köpfe\n", run("Bert kopf Notch"));
    }

    @Test
    public void giveItem() {
	run("Cleo kopf");
	assertEquals("[console] §eCleo §ahat einen Kopf-Gutschein bekommen\n[Cleo] §aDu hast einen Kopf-Gutschein bekommen\n",
		run("console kopf give Cleo"));
	assertEquals("SKELETON_SKULL x1 name=§6Kopf-Gutschein lore=[§7Rechtsklick zum Einlösen, §7für einen Kopf]"
		+ " enchants={DEPTH_STRIDER=10} flags=[HIDE_ENCHANTS]\n", run("Cleo inv"));
	// Niemand never sent a line, so Bukkit.getPlayer finds no such player.
	assertEquals("[console] §cDieser Spieler ist nicht online\n", run("console kopf give Niemand"));
	assertEquals("[Cleo] §cDazu hast du keine Rechte\n", run("Cleo kopf give Cleo"));
    }

    @Test
    public void seeHeads() {
	run("Dora kopf");
	assertEquals("[console] §eDora §ahat §e0 §aKöpfe\n", run("console kopf see Dora"));
	run("console kopf add Dora 2");
	assertEquals("[console] §eDora §ahat §e2 §aKöpfe\n", run("console kopf see Dora"));
    }

    @Test
    public void addHeads() {
	run("Emil kopf");
	run("console kopf add Emil 3");
	assertEquals("[console] §aKöpfe gegeben: §eEmil §ahat jetzt §e5\n", run("console kopf add Emil 2"));
    }

    @Test
    public void removeHeads() {
	run("Fritz kopf");
	run("console kopf add Fritz 5");
	assertEquals("[console] §aKöpfe genommen: §eFritz §ahat jetzt §e3\n", run("console kopf remove Fritz 2"));
	// Fritz has 5 − 2 = 3 heads, so taking 4 is refused and the count stays at 3.
	assertEquals("[console] §cDer User hat nicht genug Köpfe\n", run("console kopf remove Fritz 4"));
	assertEquals("[console] §eFritz §ahat §e3 §aKöpfe\n", run("console kopf see Fritz"));
    }

    @Test
    public void redeemItem() {
	run("Greta kopf");
	run("console kopf give Greta");
	// Redeeming cuts the stack to 0; StandInServer then drops it, so the inventory prints nothing.
	assertEquals("[Greta] §aDu hast §e1 §aKöpfe\n", run("Greta click"));
	assertEquals("", run("Greta inv"));
	// A plain head in hand is not the item.
	run("Greta kopf Notch");
	// A PLAYER_HEAD is not a SKELETON_SKULL, so the click does nothing and the count stays at 0.
	assertEquals("", run("Greta click"));
	assertEquals("[Greta] §aDu hast §e0 §aKöpfe\n", run("Greta kopf"));
	assertTrue(run("Greta inv").startsWith("PLAYER_HEAD x1 "));
    }
}
