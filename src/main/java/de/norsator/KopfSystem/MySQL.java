/*
 * Owns the single JDBC connection shared by the plugin, built from the MySQL.* keys in the plugin
 * config. The static fields read the config when the class is first used, so main must have stored
 * its instance before then. Callers reconnect on demand through connect and isConnected: HeadSQL
 * calls connect before each read, while main connects on enable and disconnects on disable.
 */
package de.norsator.KopfSystem;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class MySQL {

    public static String host = main.GetPlugin().getConfig().getString("MySQL.HOST");
    public static String port = main.GetPlugin().getConfig().getString("MySQL.PORT");
    public static String db = main.GetPlugin().getConfig().getString("MySQL.DATENBANK");
    public static String username = main.GetPlugin().getConfig().getString("MySQL.USERNAME");
    public static String pw = main.GetPlugin().getConfig().getString("MySQL.PASSWORT");
    /**
     * This stays null until the first successful connect, and HeadSQL uses it directly.
     */
    public static Connection con;

    /**
     * Opens only while isConnected() is false. A failed attempt only logs.
     */
    public static void connect() {
	if (!isConnected()) {
	    try {
		con = DriverManager
			.getConnection("jdbc:mysql://" + host + ":" + port + "/" + db, username, pw);
		System.out.println("§a[MySQL] Wurde Verbunden");
	    } catch (SQLException e) {
		System.out.println("§C§lDas Plugin hat keine MySQL Verbindung");
		System.out.println("§C§lDas Plugin hat keine MySQL Verbindung");
		System.out.println("§C§lDas Plugin hat keine MySQL Verbindung");
		System.out.println("§C§lDas Plugin hat keine MySQL Verbindung");
		System.out.println("§C§lDas Plugin hat keine MySQL Verbindung");
		System.out.println("§C§lDas Plugin hat keine MySQL Verbindung");
		System.out.println("§C§lDas Plugin hat keine MySQL Verbindung");
		e.printStackTrace();
	    }

	}
    }

    public static void disconnect() {
	if (isConnected()) {
	    try {
		con.close();
		System.out.println("§c[MySQL] Wurde Getrennt");
	    } catch (SQLException e) {
		e.printStackTrace();
	    }
	}

    }

    /**
     * Checks that con is set and still answers.
     */
    public static boolean isConnected() {
	try {
	    // isValid waits at most 2 seconds for the server to answer, and a timeout or error counts
	    // as not connected.
	    return con != null && con.isValid(2);
	} catch (SQLException e) {
	    return false;
	}
    }

    /**
     * IF NOT EXISTS makes this harmless on every start. It needs a connection, so it runs after
     * connect() and does nothing without one.
     */
    public static void CreateTable() {
	if (!isConnected()) {
	    return;
	}
	try {
	    con.prepareStatement(
		    "CREATE TABLE IF NOT EXISTS KopfSystem (UUID VARCHAR(100), Heads INT(16))")
		    .executeUpdate();
	} catch (SQLException e) {
	    e.printStackTrace();
	}
    }

}
