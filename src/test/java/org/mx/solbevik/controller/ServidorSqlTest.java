/*
 * Tests of ConectDB and of the controller's database lists and install and cleanup threads, run
 * through the stubs.DriverSqlServer driver, whose objetos reports the objects each database holds.
 */
package org.mx.solbevik.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;
import org.mx.solbevik.domain.Jdbc;
import org.mx.solbevik.util.ConectDB;

import stubs.DriverSqlServer;

/**
 * Bases de la empresa en su SQL Server, aqui el sustituto de stubs/.
 */
public class ServidorSqlTest {

    private static ConectDB conexion(String base) {
        return new ConectDB(new Jdbc("SQLSERVER", "127.0.0.1", "1433", base, "sa", "clave"));
    }

    /**
     * Captures what the task prints; finally restores System.out even when the task throws.
     */
    private static String salida(Runnable tarea) {
        PrintStream original = System.out;
        ByteArrayOutputStream texto = new ByteArrayOutputStream();
        System.setOut(new PrintStream(texto, true));
        try {
            tarea.run();
        } finally {
            System.setOut(original);
        }
        return texto.toString();
    }

    @Test
    public void listasDeContabilidadYNominaFiltradas() {
        // An unknown database name fails to connect.
        assertFalse(conexion("OTRA").getStatusConexion());
        ConectDB master = conexion("master");
        assertTrue(master.getStatusConexion());
        // Each list starts with the placeholder, followed only by the matching databases.
        assertArrayEquals(new String[]{"[ -- Selecciona -- ]", "CT2026COI01", "EMPRESA02"},
                CuestionarioController.getEmpresasContaDB(master));
        assertArrayEquals(new String[]{"[ -- Selecciona -- ]", "NOI2026EMP01", "NOI_VENTAS"},
                CuestionarioController.getEmpresasNominaDB(master));
    }

    @Test
    public void reabrirCierraLaConexionAnteriorYUnFalloNoLaDejaAbierta() throws Exception {
        ConectDB local = new ConectDB(new Jdbc("SQLITE", ":memory:"));
        Connection primera = local.openConexion();
        assertTrue(local.getStatusConexion());
        // Checking the status opens a new connection, and by then the one openConexion returned is
        // closed.
        assertTrue(primera.isClosed());

        ConectDB master = conexion("master");
        assertTrue(master.getStatusConexion());
        master.setJdbcData(conexion("OTRA").getJdbcData());
        // Switching the data to an unknown database makes the same object report failure.
        assertFalse(master.getStatusConexion());
        // Solo base, usuario y contrasena: el SQL Server local
        assertTrue(new ConectDB(new Jdbc("NOI_VENTAS", "sa", "clave")).getStatusConexion());
    }

    @Test
    public void instalacionCreaConceptYProcedimientosUnaSolaVez() {
        new SPThreadConta(conexion("CT2026COI01")).run();
        new SPThreadNomina(conexion("NOI2026EMP01")).run();
        // One install leaves Concept and the accounting procedure; the payroll install also leaves
        // Recibos.
        assertEquals(new TreeSet<>(Arrays.asList("Concept", "SP_AlgoritmoSaldosV6")), DriverSqlServer.objetos("CT2026COI01"));
        assertEquals(new TreeSet<>(Arrays.asList("Concept", "Recibos", "SP_PDv2")), DriverSqlServer.objetos("NOI2026EMP01"));

        String segunda = salida(() -> new SPThreadConta(conexion("CT2026COI01")).run());
        // A second install prints ERROR! with the server's duplicate-object message and still
        // leaves exactly two objects.
        assertTrue(segunda, segunda.contains("ERROR!") && segunda.contains("already an object named 'Concept'"));
        assertEquals(2, DriverSqlServer.objetos("CT2026COI01").size());
    }

    @Test
    public void limpiezaConNombreYAnioYNadaConAnioCero() {
        new SPThreadConta(conexion("EMPRESA02")).run();
        ConectDB conta = conexion("EMPRESA02");
        ConectDB nomina = conexion("NOI_VENTAS");
        conta.openConexion();
        nomina.openConexion();
        // Year 0 drops nothing: both objects from the install remain.
        new DropSPThread(conta, nomina, 0).run();
        assertEquals(2, DriverSqlServer.objetos("EMPRESA02").size());

        // Opened again before the second cleanup.
        conta.openConexion();
        nomina.openConexion();
        String limpieza = salida(() -> new DropSPThread(conta, nomina, 2026).run());
        // With year 2026 the printed call names the database and year, and every object is gone.
        assertTrue(limpieza, limpieza.contains("DropTablas(EMPRESA02, 2026)"));
        assertTrue(DriverSqlServer.objetos("EMPRESA02").isEmpty());
    }
}
