/*
 * Runnable that calls the DropTablas stored procedure on the Conta connection with that database's
 * name and a year, then closes both connections it was given.
 */
package org.mx.solbevik.controller;

import java.sql.CallableStatement;
import java.sql.SQLException;

import org.mx.solbevik.util.ConectDB;

public class DropSPThread implements Runnable {

    private ConectDB connectionNomina;
    private ConectDB connectionConta;
    private Integer anio;

    public DropSPThread(ConectDB connectionConta, ConectDB connectionNomina, Integer anio) {
        this.connectionConta = connectionConta;
        this.connectionNomina = connectionNomina;
        this.anio = anio;
    }

    @Override
    public void run() {
        CallableStatement callableStt = null;
        // The call is skipped when the Conta database name is empty or anio is not positive; the
        // connections are closed in either case.
        if (!connectionConta.getJdbcData().getNameBD().isEmpty() && anio > 0) {
            try {
                // Uses the connection already returned by getConexion rather than opening one; the
                // procedure receives the trimmed database name and the year.
                callableStt = connectionConta.getConexion().prepareCall("{call DropTablas(?,?)}");
                callableStt.setString(1, connectionConta.getJdbcData().getNameBD().trim());
                callableStt.setInt(2, anio);
                callableStt.execute();
            } catch (Exception ex) {
                System.out.println("Error al ejecutar el SPDrop de Contabilidad " + ex.getMessage());
            } finally {
                if (callableStt != null) {
                    try {
                        callableStt.close();
                    } catch (SQLException ex) {
                        System.out.println("Error al cerrar el statement :. " + ex.getMessage());
                    }
                }
            }
        }
        // Both closes sit after the try block, so they run once the call has finished, failed or
        // been skipped.
        connectionNomina.setConexionClose();
        connectionConta.setConexionClose();
    }
}
