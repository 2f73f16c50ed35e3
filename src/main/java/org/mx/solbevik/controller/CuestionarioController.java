/*
 * Static helpers over a questionnaire's questions and over the database list of a SQL Server
 * instance. Answer state lives in each Pregunta's respuesta, where null or a negative value means
 * unanswered; the methods count, collect or overwrite those entries in place and return the same
 * Cuestionario they were given. setPreguntas copies answers back into the questionnaire held in
 * MainFrame.cuestionarioseleccionado, so that questionnaire must be set before the call. The two
 * database-list methods open a connection through ConectDB, read names from sys.databases and
 * close the connection before returning an array whose first slot is a placeholder.
 */
package org.mx.solbevik.controller;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.mx.solbevik.domain.Cuestionario;
import org.mx.solbevik.domain.Pregunta;
import org.mx.solbevik.standalone.MainFrame;
import org.mx.solbevik.util.ConectDB;

public final class CuestionarioController {

    /**
     * Returns the first entry whose id equals idCuestionario and whose hashCode equals the given
     * value, so both must match; an empty list or no match gives null.
     */
    public static Cuestionario searchIdCuestionario(List<Cuestionario> listaCuestionario, int idCuestionario,Integer hashCode) {
            for (Cuestionario next : listaCuestionario) {
                if (next.getIdCuestionario()== idCuestionario && next.hashCode() == hashCode) {

                    return  next;
                }
            }
        return null;
    }

    public static List<Pregunta> getPreguntasPendientes(List<Pregunta> listaPreguntas){
        List<Pregunta> listaPreguntasPendiente = new ArrayList<>();
        for (Pregunta pregunta : listaPreguntas) {
            // Null and negative answers both count as pending, while zero counts as answered here.
            if (pregunta.getRespuesta()== null || pregunta.getRespuesta() < 0D){
                listaPreguntasPendiente.add(pregunta);
            }
        }
        return listaPreguntasPendiente;
    }
    /**
     * Uses the same pending test as getPreguntasPendientes but returns only the count; answers
     * [null, -1.0, 0.0, 2.0] give 2.
     */
    public static Integer getRespuestasPendientes(List<Pregunta> listaPreguntas){
        int sinResponder = 0;
        for (Pregunta pregunta : listaPreguntas) {
            if (pregunta.getRespuesta()== null || pregunta.getRespuesta() < 0D){
                sinResponder++;
            }
        }
        return sinResponder;
    }

    public static Integer getRespuestasPendientes(Cuestionario cuestionario) {

        List<Pregunta> lista = cuestionario.getPreguntas();

        int faltantes = 0;
        for (Pregunta pregunta : lista) {
            // Unlike the list overload, this one counts answers equal to 0.0, which is the value
            // getPreguntas writes for unanswered questions.
            if (pregunta.getRespuesta() == 0.0) {
                faltantes++;
            }
        }
        return faltantes;
    }
    /**
     * Instance method, unlike the others: rewrites null or negative answers to 0.0 on c's own
     * Pregunta objects and returns c itself.
     */
    public Cuestionario getPreguntas(Cuestionario c){
        List<Pregunta> listaPreguntas = c.getPreguntas();
        for (Pregunta pregunta : listaPreguntas) {
            if(pregunta.getRespuesta() == null || pregunta.getRespuesta() < 0D){
                pregunta.setRespuesta(0.0);
            }
        }
        return c;
    }
    /**
     * Each answered question is matched against the selected questionnaire's questions through
     * Pregunta.equals, and its answer is copied to every match; entries with no match are ignored.
     * Cost is answered count times question count.
     */
    public static void setPreguntas(List<Pregunta> listaPreguntasRespondidas){
        for (Pregunta preguntaRespondida : listaPreguntasRespondidas) {
            for (Pregunta preguntaOriginal : MainFrame.cuestionarioseleccionado.getPreguntas()) {
                if (preguntaOriginal.equals(preguntaRespondida)) {
                    preguntaOriginal.setRespuesta(preguntaRespondida.getRespuesta());
                }
            }
        }
    }
    /**
     * Marks unanswered questions with -1.0 instead of 0.0, so they stay distinct from a zero
     * answer; mutates and returns the same object.
     */
    public static Cuestionario getCuestionarioFinal(Cuestionario cuestionario){
        List<Pregunta> listaPreguntas = cuestionario.getPreguntas();
        for (Pregunta pregunta : listaPreguntas) {
            if(pregunta.getRespuesta() == null || pregunta.getRespuesta() < 0D){
                pregunta.setRespuesta(-1.0);
            }
        }
        return cuestionario;
    }
    public static String[] getEmpresasNominaDB(ConectDB conectDB) {
        Statement statement = null;
        List<String> listaEmpresas = new ArrayList<>();
        // Index 0 of the returned array is always this placeholder, so real names start at index
        // 1; on any failure the array holds only the placeholder.
        listaEmpresas.add("[ -- Selecciona -- ]");
        try {
            statement = conectDB.openConexion().createStatement();
            // Lists SQL Server databases whose name contains NOI; only the name column is read.
            ResultSet rs = statement.executeQuery("SELECT name, database_id, create_date FROM sys.databases sysdat WHERE sysdat.name LIKE '%NOI%'");
            while (rs.next()) {
                listaEmpresas.add(rs.getString("name"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (statement != null) {
                try {
                    // Closing the Statement also closes the ResultSet it produced, as JDBC
                    // specifies.
                    statement.close();
                } catch (SQLException ex) {
                    Logger.getLogger(SPThreadConta.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            // Runs whether or not the query failed, so every call ends with the connection closed
            // and the next call must open it again through openConexion.
            conectDB.setConexionClose();
        }
        String[] lista = new String[listaEmpresas.size()];
        return listaEmpresas.toArray(lista);
    }
    public static String[] getEmpresasContaDB(ConectDB conectDB) {
        Statement statement = null;
        List<String> listaEmpresas = new ArrayList<>();
        listaEmpresas.add("[ -- Selecciona -- ]");
        try {
            statement = conectDB.openConexion().createStatement();
            // Matches names containing COI or EMPRESA, joined by OR; only the name column is read.
            ResultSet rs = statement.executeQuery("SELECT name, database_id, create_date FROM sys.databases sysdat WHERE sysdat.name LIKE '%COI%'"
                                                  + "OR sysdat.name LIKE '%EMPRESA%'");

            while (rs.next()) {  
                listaEmpresas.add(rs.getString("name"));
            }
        } catch (Exception e) {
            System.out.println("Error al obtener la Bases de datos: " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (statement != null) {
                try {
                    statement.close();
                } catch (SQLException ex) {
                    Logger.getLogger(SPThreadConta.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            
            // Closes the connection on success and failure alike, as in getEmpresasNominaDB.
            conectDB.setConexionClose();
        }
        String[] lista = new String[listaEmpresas.size()];
        return listaEmpresas.toArray(lista);
    }
}
