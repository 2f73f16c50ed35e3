/*
 * Manages a single JDBC connection built from a Jdbc descriptor. openConexion replaces the stored
 * connection, getStatusConexion tests connectivity by reopening, and getConexion hands the current
 * one to callers.
 */
package org.mx.solbevik.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.mx.solbevik.domain.Jdbc;

/**
 * Holds one JDBC connection built from a Jdbc descriptor; every open closes the earlier connection
 * before replacing the field.
 */
public class ConectDB {

    /**
     * Null until an open succeeds, and set back to null by setConexionClose or by a failed open.
     */
    private Connection conexion;
    private Jdbc jdbcData;

    /**
     * Leaves jdbcData null, so setJdbcData must be called before openConexion.
     */
    public ConectDB() {

    }
    
    public ConectDB(Jdbc jdbcData) {
        this.jdbcData = jdbcData;
    }
    
    /**
     * Requires jdbcData to be set, otherwise this throws a NullPointerException. On failure it
     * returns null.
     */
    public Connection openConexion() {
        jdbcData.toString();
        setConexionClose();
        try {
            Class.forName(jdbcData.getDriver());
            // The URL-only overload is used only when user and pass both equal ""; user "" with
            // pass "x", or null values, go to the three-argument form.
            if("".equals(jdbcData.getUser()) && "".equals(jdbcData.getPass())){
                this.conexion = DriverManager.getConnection(jdbcData.getJdbcConection());
            }else{
                this.conexion = DriverManager.getConnection(jdbcData.getJdbcConection(),jdbcData.getUser(),jdbcData.getPass());
            }
        } catch (ClassNotFoundException | SQLException ex) {
            System.out.println("No se pudo realizar la conexión por : "+ex.getMessage());
            ex.getStackTrace();
        }

        // Null after a failure, because setConexionClose cleared the field before the attempt.
        return this.conexion;
    }
    
    /**
     * Closes and replaces any current connection, so a Connection a caller got earlier from
     * getConexion is closed by this check.
     */
    public Boolean getStatusConexion(){
        this.openConexion();
        
        return this.conexion != null;
    }
    
    /**
     * Can be called repeatedly; a close error is ignored and the field is cleared either way.
     */
    public void setConexionClose(){
        if(conexion != null)
            try {
                this.conexion.close();
            } catch (SQLException ex) {
                ex.getStackTrace();
            }
        this.conexion = null;
    }


    public Jdbc getJdbcData() {
        return jdbcData;
    }

    public void setJdbcData(Jdbc jdbcData) {
        this.jdbcData = jdbcData;
    }

    public Connection getConexion() {
        return conexion;
    }

}
