/*
 * Loads saved results for the selected questionnaire from the local database into the maps
 * MainFrame exposes. run resolves the questionnaire's key from the id and control id of
 * MainFrame.cuestionarioseleccionado, then reads ResultadosMetodos and Resultadosnomina in two
 * independent queries. Rows are grouped by idpregunta into per-question lists stored in maps keyed
 * by question id. Each query's maps are assigned to MainFrame only after all its rows are read, so
 * a failing query leaves its earlier MainFrame maps in place while the other query still runs.
 * initprepared builds the insert text for Resultadosmetodos.
 */
package org.mx.solbevik.controller;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mx.solbevik.domain.MetodoDosContaRespuesta;
import org.mx.solbevik.domain.MetodoNominaAcumRespuesta;
import org.mx.solbevik.domain.MetodoNominaTrabRespuesta;
import org.mx.solbevik.domain.MetodoTresContaRespuesta;
import org.mx.solbevik.domain.MetodoUnoContaRespuesta;
import org.mx.solbevik.standalone.MainFrame;

public class InsertBatchLite implements Runnable {

    /**
     * Holds the insert statement text built by initprepared.
     */
    private String sql = null;
    private Statement stmt = null;

    @Override
    public void run() {
        // This local shadows the field of the same name; both queries below use the local.
        Statement stmt = null;
        ResultSet rs = null;
        // Key linking stored results to the selected questionnaire; it is concatenated as an int
        // into both queries.
        int idKeyCuestionario = MainFrame.conectDBLite.encontrarcuestionario(MainFrame.cuestionarioseleccionado.getIdCuestionario(), MainFrame.cuestionarioseleccionado.getIdControl());
        try {
            stmt = MainFrame.conectDBLite.getConexion().createStatement();
            rs = stmt.executeQuery("SELECT * FROM ResultadosMetodos WHERE idKeyCuestionario=" + idKeyCuestionario);
            // Each of the three methods keeps its own last-seen question id, map and current list,
            // so rows of different methods may interleave without disturbing each other's
            // grouping.
            Integer idPreguntaLast = 0;
            Map<Integer, List<MetodoUnoContaRespuesta>> mapRespuestas = new HashMap<Integer, List<MetodoUnoContaRespuesta>>();
            List<MetodoUnoContaRespuesta> listaResp = new ArrayList<>();
            Integer idPreguntaLast2 = 0;
            Map<Integer, List<MetodoDosContaRespuesta>> mapRespuestasDos = new HashMap<Integer, List<MetodoDosContaRespuesta>>();
            List<MetodoDosContaRespuesta> listaResp2 = new ArrayList<>();
            Integer idPreguntaLast3 = 0;
            Map<Integer, List<MetodoTresContaRespuesta>> mapRespuestasTres = new HashMap<Integer, List<MetodoTresContaRespuesta>>();
            List<MetodoTresContaRespuesta> listaResp3 = new ArrayList<>();
            // getInt returns 0 for SQL NULL, so a row with no idpregunta is read as question 0.
            int idpreguntauno = 0;
            int idpreguntados = 0;
            int idpreguntatres = 0;
            while (rs.next()) {
                int metodo = rs.getInt("metodo");
                String nombrecuenta = rs.getString("nombrecuenta");
                String numcuenta = rs.getString("numcuenta");
                String tipocuenta = rs.getString("tipocuenta");
                // getFloat returns 0 for NULL. String.valueOf later renders these floats as text,
                // for example 1500.5 as "1500.5" and 10000000 as "1.0E7".
                float totalabonos = rs.getFloat("totalabonos");
                float totalcargos = rs.getFloat("totalcargos");
                String nombrepoliza = rs.getString("nombrepoliza");
                String nombrepartida = rs.getString("nombrepartida");
                String debehaber = rs.getString("debehaber");
                float monto = rs.getFloat("monto");

                // Rows whose metodo is not 1, 2 or 3 match no case and are skipped.
                switch (metodo) {
                    case 1:
                        idpreguntauno = rs.getInt("idpregunta");
                        MetodoUnoContaRespuesta metodoUnoContaRespuesta = new MetodoUnoContaRespuesta();
                        metodoUnoContaRespuesta.setNombreCuenta(nombrecuenta);
                        metodoUnoContaRespuesta.setCargos(String.valueOf(totalabonos));
                        metodoUnoContaRespuesta.setAbonos(String.valueOf(totalcargos));
                        // Consecutive rows with the same idpregunta append to the current list. A
                        // new id starts a fresh list and puts it in the map, replacing any earlier
                        // list under that key: ids 5, 5, 7 give {5:[a,b], 7:[c]}, but ids 5, 7, 5
                        // leave only the last row under 5.
                        if (idPreguntaLast.equals(idpreguntauno)) {
                            listaResp.add(metodoUnoContaRespuesta);

                        } else {

                            listaResp = new ArrayList<>();
                            // The list is put before it is filled; the map holds that same
                            // reference, so later appends through listaResp land in the map.
                            mapRespuestas.put(idpreguntauno, listaResp);
                            listaResp.add(metodoUnoContaRespuesta);
                            idPreguntaLast = idpreguntauno;
                        }

                        break;

                    case 2:
                        idpreguntados = rs.getInt("idpregunta");
                        MetodoDosContaRespuesta metodoDosContaRespuesta = new MetodoDosContaRespuesta();
                        metodoDosContaRespuesta.setNombreCuenta(nombrecuenta);
                        metodoDosContaRespuesta.setCargos(String.valueOf(totalabonos));
                        metodoDosContaRespuesta.setAbonos(String.valueOf(totalcargos));
                        // Same grouping as method 1, tracked separately through idPreguntaLast2.
                        if (idPreguntaLast2.equals(idpreguntados)) {
                            listaResp2.add(metodoDosContaRespuesta);

                        } else {

                            listaResp2 = new ArrayList<>();
                            mapRespuestasDos.put(idpreguntados, listaResp2);
                            listaResp2.add(metodoDosContaRespuesta);
                            idPreguntaLast2 = idpreguntados;
                        }

                        break;

                    case 3:
                        idpreguntatres = rs.getInt("idpregunta");
                        MetodoTresContaRespuesta metodoTresContaRespuesta = new MetodoTresContaRespuesta();
                        // Method 3 entries also carry their question id as text, which is the
                        // field RespuestaController.searchIdrespuesta compares.
                        metodoTresContaRespuesta.setIdPregunta(String.valueOf(idpreguntatres));
                        metodoTresContaRespuesta.setNumCuenta(numcuenta);
                        metodoTresContaRespuesta.setNombreCuenta(nombrecuenta);
                        metodoTresContaRespuesta.setTipoCuenta(tipocuenta);
                        metodoTresContaRespuesta.setNombrePoliza(nombrepoliza);
                        metodoTresContaRespuesta.setNombrePartida(nombrepartida);
                        metodoTresContaRespuesta.setDebeHaber(debehaber);
                        metodoTresContaRespuesta.setMonto(String.valueOf(monto));
                        // Same grouping again, tracked through idPreguntaLast3.
                        if (idPreguntaLast3.equals(idpreguntatres)) {
                            listaResp3.add(metodoTresContaRespuesta);

                        } else {

                            listaResp3 = new ArrayList<>();
                            mapRespuestasTres.put(idpreguntatres, listaResp3);
                            listaResp3.add(metodoTresContaRespuesta);
                            idPreguntaLast3 = idpreguntatres;
                        }

                        break;
                }

            }
            // Reached only when every row was read; an SQLException skips all three assignments.
            MainFrame.metodoUnoContaMain = mapRespuestas;
            MainFrame.metodoDosContaMain = mapRespuestasDos;
            MainFrame.metodoTresContaMain = mapRespuestasTres;

        } catch (SQLException exS) {
            System.out.println("ERROR AL REALIZAR SELECT EN CONTA = " + exS.getMessage());
        } finally {
            // Both are closed before the second query reuses rs and stmt.
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception e) {
                    System.out.println("Error al cerrar el rs de conta " + e.getMessage());
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                    System.out.println("Error al cerrar el stmt de conta " + e.getMessage());
                }
            }
        }
        // Runs even when the first query failed, since that failure was caught above.
        try {
            stmt = MainFrame.conectDBLite.getConexion().createStatement();
            // Same key as the first query. Here tipo 1 rows become MetodoNominaTrabRespuesta, tipo
            // 2 rows become MetodoNominaAcumRespuesta, and other values are skipped.
            rs = stmt.executeQuery("SELECT * FROM Resultadosnomina WHERE idKeyCuestionario=" + idKeyCuestionario);
            Integer idPreguntaLast2 = 0;
            Map<Integer, List<MetodoNominaAcumRespuesta>> mapRespuestas2 = new HashMap<Integer, List<MetodoNominaAcumRespuesta>>();
            List<MetodoNominaAcumRespuesta> listaResp2 = new ArrayList<>();
            Integer idPreguntaLast = 0;
            Map<Integer, List<MetodoNominaTrabRespuesta>> mapRespuestas = new HashMap<Integer, List<MetodoNominaTrabRespuesta>>();
            List<MetodoNominaTrabRespuesta> listaResp = new ArrayList<>();
            int idpreguntauno = 0;
            int idpreguntados = 0;
            while (rs.next()) {
                int tipo = rs.getInt("tipo");
                String nombre = rs.getString("nombre");
                float dato = rs.getFloat("dato");
                float totalmes = rs.getFloat("totalmes");
                // The column read is concurrencia; its int value is stored as text.
                int coocurrencia = rs.getInt("concurrencia");

                switch (tipo) {
                    case 1:
                        idpreguntauno = rs.getInt("idpregunta");
                        MetodoNominaTrabRespuesta metodoNominaTrabRespuesta = new MetodoNominaTrabRespuesta();
                        metodoNominaTrabRespuesta.setNombreCuenta(nombre);
                        metodoNominaTrabRespuesta.setDatoCuenta(String.valueOf(dato));
                        metodoNominaTrabRespuesta.setCoocurrencia(String.valueOf(coocurrencia));
                        // Same consecutive-id grouping as the first query, with its own last-seen
                        // id for each tipo.
                        if (idPreguntaLast.equals(idpreguntauno)) {
                            listaResp.add(metodoNominaTrabRespuesta);

                        } else {

                            listaResp = new ArrayList<>();
                            mapRespuestas.put(idpreguntauno, listaResp);
                            listaResp.add(metodoNominaTrabRespuesta);
                            idPreguntaLast = idpreguntauno;

                        }
                        break;
                    case 2:
                        idpreguntados = rs.getInt("idpregunta");
                        MetodoNominaAcumRespuesta metodoNominaAcumRespuesta = new MetodoNominaAcumRespuesta();
                        metodoNominaAcumRespuesta.setNombreCuenta(nombre);
                        metodoNominaAcumRespuesta.setTotalMesCuenta(String.valueOf(totalmes));
                        metodoNominaAcumRespuesta.setCoocurrencia(String.valueOf(coocurrencia));
                        if (idPreguntaLast2.equals(idpreguntados)) {
                            listaResp2.add(metodoNominaAcumRespuesta);

                        } else {

                            listaResp2 = new ArrayList<>();
                            mapRespuestas2.put(idpreguntados, listaResp2);
                            listaResp2.add(metodoNominaAcumRespuesta);
                            idPreguntaLast2 = idpreguntados;
                        }
                        break;
                }

            }
            // Reached only after all rows are read; on SQLException the previous MainFrame maps
            // stay.
            MainFrame.metodoTrabNominaMain = mapRespuestas;
            MainFrame.metodoAcumNominaMain = mapRespuestas2;
        } catch (SQLException exS) {
            // The message is the same as in the first query's handler, so the text alone doesn't
            // tell which query failed.
            System.out.println("ERROR AL REALIZAR SELECT EN CONTA = " + exS.getMessage());
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception e) {
                    System.out.println("Error al cerrar el rs de conta " + e.getMessage());
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                    System.out.println("Error al cerrar el stmt de conta " + e.getMessage());
                }
            }
        }

    }

    /**
     * Prepares the Resultadosmetodos insert on the local connection; an SQLException is printed to
     * standard error and not rethrown.
     */
    public void initprepared() {
        try {
            // The twenty columns are listed in the same order as the twenty placeholders, so
            // parameter n binds the n-th column: 1 is idKeyCuestionario and 20 is metodo.
            sql = "INSERT INTO Resultadosmetodos(idKeyCuestionario,idpregunta,nombrecuenta,numcuenta,tipocuenta,nivel,"
                    + "totalabonos,totalcargos,cuentapapa,cuentaraiz,nivelcuenta,tipopoliza,numpoliza,nombrepoliza,nombrepartida,"
                    + "fechapoliza,debehaber,monto,concurrencia,metodo) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            MainFrame.conectDBLite.getConexion().prepareStatement(sql);
        } catch (SQLException ex) {
            System.err.println(ex.getClass().getName() + ": " + ex.getMessage());
        }
    }

}
