/*
 * Keeps one head count per player UUID in the KopfSystem table. getHeads opens the shared
 * connection on demand and returns -1 when no row exists. The other methods build on it and read
 * the current count before writing.
 */
package de.norsator.KopfSystem;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class HeadSQL {

    public static int getHeads(String uuid) throws SQLException {
	MySQL.connect();
	if (MySQL.con == null) {
	    throw new SQLException("Keine MySQL Verbindung");
	}
	try (PreparedStatement st = MySQL.con.prepareStatement("SELECT * FROM KopfSystem WHERE UUID = ?")) {
	    st.setString(1, uuid);
	    ResultSet rs = st.executeQuery();

	    if (rs.next()) {
		return rs.getInt("Heads");
	    }
	    return -1;
	}
    }
    
    public static void setHeads(String uuid, int Heads) throws SQLException {
	if (getHeads(uuid) == -1) {
	    // getHeads has just connected or thrown, so MySQL.con is usable here; the first write for
	    // a UUID inserts and later ones update.
	    PreparedStatement st = MySQL.con.prepareStatement("INSERT INTO KopfSystem (UUID,Heads) VALUES (?,?)");
	    st.setString(1, uuid);
	    st.setInt(2, Heads);
	    st.executeUpdate();
	    st.close();
	} else {
	    PreparedStatement st = MySQL.con.prepareStatement("UPDATE KopfSystem SET Heads = ? WHERE UUID = ?");
	    st.setString(2, uuid);
	    st.setInt(1, Heads);
	    st.executeUpdate();
	    st.close();
	}
    }
    
    public static void addHeads(String uuid, int Heads) throws SQLException {
	int cleanheads = getHeads(uuid);
	if (cleanheads == -1) {
	    cleanheads = 0;
	}
	setHeads(uuid, cleanheads + Heads);
    }
    
    public static void removeHeads(String uuid, int Heads) throws SQLException {       
	    // This reads, subtracts and writes back: 4 stored minus 1 writes 3.
	    setHeads(uuid, getHeads(uuid) - Heads);
    }
    
}
