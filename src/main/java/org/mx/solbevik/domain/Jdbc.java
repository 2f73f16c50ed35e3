/*
 * Builds a JDBC connection URL and driver class name from a DBMS tag, host, port and database
 * name, and carries them with the user and password. Each connecting constructor assigns dbms
 * first and then calls the private setJdbcConection, whose switch picks the URL pattern and driver
 * from that tag. The no-argument constructor leaves everything null for the setters to fill.
 */
package org.mx.solbevik.domain;

public class Jdbc {

    private String jdbcConection;
    private String user;
    private String pass;
    private String driver;
    private String dbms;
    private String nameBD;

    public Jdbc() {

    }

    /**
     * SQL Server on the local host and port 1433.
     */
    public Jdbc(String nameBD, String user, String pass) {
        this.dbms = "SQLSERVER";
        this.nameBD = nameBD;
        this.user = user;
        this.pass = pass;
        setJdbcConection("127.0.0.1", "1433", nameBD);
    }

    public Jdbc(String dbms, String localhost, String port, String nameBD, String user, String pass) {
        this.dbms = dbms;
        this.user = user;
        this.pass = pass;
        this.nameBD = nameBD;
        setJdbcConection(localhost, port, nameBD);
    }

    public Jdbc(String dbms, String nameBD) {
        this.dbms = dbms;
        this.nameBD = nameBD;
        setJdbcConection("127.0.0.1", "1433", nameBD);

    }

    /**
     * Must run after dbms is assigned, because the switch reads it, and a null dbms throws
     * NullPointerException. SQLITE uses only the name as the URL path. Any unlisted tag falls to
     * the jTDS driver with a URL that leaves out host and port.
     */
    private void setJdbcConection(String localhost, String port, String nameBD) {
        switch (dbms) {
            case "SQLSERVER":
                jdbcConection = "jdbc:jtds:sqlserver://" + localhost + ":" + port + "/" + nameBD;
                driver = "net.sourceforge.jtds.jdbc.Driver";
                break;
            case "FIREBIRD":
                jdbcConection = "jdbc:firebirdsql://" + localhost + ":" + port + "/" + nameBD;
                driver = "org.firebirdsql.jdbc.FBDriver";
                break;
            case "SQLITE":
                jdbcConection = "jdbc:sqlite:" + nameBD;
                driver = "org.sqlite.JDBC";
                break;
            default:
                jdbcConection = "jdbc:jtds:sqlserver:" + nameBD;
                driver = "net.sourceforge.jtds.jdbc.Driver";
                break;
        }

    }

    public String getJdbcConection() {
        return jdbcConection;
    }

    /**
     * Replaces only the URL; driver and dbms keep their earlier values.
     */
    public void setJdbcConection(String jdbcConection) {
        this.jdbcConection = jdbcConection;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getDbms() {
        return dbms;
    }

    public void setDbms(String dbms) {
        this.dbms = dbms;
    }

    public String getNameBD() {
        return nameBD;
    }

    public void setNameBD(String nameBD) {
        this.nameBD = nameBD;
    }

    /**
     * Returns only the driver class name, not the URL or the credentials.
     */
    @Override
    public String toString() {
        return driver;
    }

}
