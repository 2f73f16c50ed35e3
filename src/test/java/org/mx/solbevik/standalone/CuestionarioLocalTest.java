/*
 * Runs the local-database side of the standalone app against a fresh database file for each test.
 * @Before stores two questionnaires that share id 1: control 1001 with questions 11, 12 and 13,
 * and control 1002 with question 21. It then reads back their keys and selects the monthly one in
 * MainFrame. Each test drives the table models, CuestionarioController, InsertBatchLite or Pdf,
 * and checks the outcome either through those objects or by direct SQL via guardada,
 * resultadoMetodo and resultadoNomina. The tests share state through static MainFrame fields and
 * rely on @Before having reset them; the PDF test also writes fichero.pdf in the working
 * directory.
 */
package org.mx.solbevik.standalone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.ImageIcon;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mx.solbevik.controller.CuestionarioController;
import org.mx.solbevik.controller.InsertBatchLite;
import org.mx.solbevik.domain.Cuestionario;
import org.mx.solbevik.domain.CuestionarioXML;
import org.mx.solbevik.domain.Pregunta;
import org.mx.solbevik.model.CuestionariosTableModel;
import org.mx.solbevik.model.PreguntasTableModel;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

/**
 * Cuestionarios guardados en la base local: lista, respuestas, estatus, resultados y acuse.
 */
public class CuestionarioLocalTest {

    /**
     * JUnit gives each test a new temporary folder and deletes it afterwards, so each test opens
     * its own empty base file and rows from one test never reach the next.
     */
    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();
    /**
     * In-memory copies of the two saved questionnaires, handed to the models and the controller
     * and compared against in the assertions.
     */
    private Cuestionario mensual;
    private Cuestionario trimestral;
    /**
     * Database keys (idKeyCuestionario) of the rows for controls 1001 and 1002, used by the direct
     * SQL helpers and by the status lookups.
     */
    private int keyMensual;
    private int keyTrimestral;

    @Before
    public void baseConDosCuestionarios() throws Exception {
        // Opened before guardar, which writes through MainFrame.conectDBLite.
        MainFrame.abrirBaseLocal(carpeta.newFile().getPath());
        mensual = guardar(1, 1001, "2026-10-01", "2026-10-31", 11, 12, 13);
        trimestral = guardar(1, 1002, "2026-07-01", "2026-09-30", 21);
        // Both questionnaires have id 1, so only the control number tells their rows apart.
        keyMensual = MainFrame.conectDBLite.encontrarcuestionario(1, 1001);
        keyTrimestral = MainFrame.conectDBLite.encontrarcuestionario(1, 1002);
        // The InsertBatchLite test looks up control 1002 right before the run and still expects
        // the key of control 1001, so that work follows this selection.
        MainFrame.cuestionarioseleccionado = mensual;
    }

    /**
     * Guarda un cuestionario nuevo como lo hace la descarga; la pregunta 13 es de nomina.
     */
    private Cuestionario guardar(int id, int control, String inicio, String fin, int... idsPreguntas) {
        // Each save goes in the same order: initialise, queue the questionnaire, run its batch,
        // then queue the questions and run their batch.
        MainFrame.conectDBLite.inicializar();
        // Type "Mensual" and the value 101 are the same for both questionnaires; the period the
        // list shows comes from the dates, e.g. 2026-07-01 to 2026-09-30 gives "Julio-Septiembre".
        MainFrame.conectDBLite.insertarcuestionario(id, control, "Encuesta " + control, "Mensual", inicio, fin, 101);
        MainFrame.conectDBLite.ejercutarbatchcuestionario();
        Cuestionario cuestionario = new Cuestionario();
        cuestionario.setIdCuestionario(id);
        cuestionario.setIdControl(control);
        cuestionario.setNombre("Encuesta " + control);
        cuestionario.setFechaInicio(inicio);
        cuestionario.setFechaFin(fin);
        // Status "I" in memory; the list test expects the cross.png icon for it.
        cuestionario.setStatus("I");
        List<Pregunta> preguntas = new ArrayList<>();
        for (int idPregunta : idsPreguntas) {
            // For the monthly questionnaire, ids 11, 12 and 13 give types C, C and N.
            String tipo = idPregunta == 13 ? "N" : "C";
            MainFrame.conectDBLite.insertarpregunta(idPregunta, "Pregunta " + idPregunta, tipo, id, inicio, fin, "A,", control);
            Pregunta pregunta = new Pregunta();
            pregunta.setIdPregunta(idPregunta);
            pregunta.setInstruccion("Pregunta " + idPregunta);
            pregunta.setTipoMetodo(tipo);
            // -1.0 marks an unanswered question, the same value the base still holds for question
            // 21 in respuestaManualSeGuardaYDaElEstatus.
            pregunta.setRespuesta(-1.0);
            preguntas.add(pregunta);
        }
        MainFrame.conectDBLite.ejercutarbatchpregunta();
        cuestionario.setPreguntas(preguntas);
        return cuestionario;
    }

    /**
     * Reads the stored answer and method of one question under one questionnaire key and returns
     * them as {respuesta, metodo}, with the method widened to double.
     */
    private double[] guardada(int idKeyCuestionario, int idPregunta) throws Exception {
        PreparedStatement consulta = MainFrame.conectDBLite.getConexion()
                .prepareStatement("SELECT respuesta, metodo FROM Pregunta WHERE idKeyCuestionario=? AND idPregunta=?");
        consulta.setInt(1, idKeyCuestionario);
        consulta.setInt(2, idPregunta);
        ResultSet rs = consulta.executeQuery();
        return new double[]{rs.getDouble(1), rs.getInt(2)};
    }

    /**
     * Inserts one accounting-method result row straight into Resultadosmetodos, as if it had been
     * saved earlier, binding the parameters in column order through setObject.
     */
    private void resultadoMetodo(int idKeyCuestionario, int idPregunta, int metodo, String cuenta, float abonos, float cargos,
            float monto) throws Exception {
        PreparedStatement insercion = MainFrame.conectDBLite.getConexion().prepareStatement("INSERT INTO Resultadosmetodos"
                + "(idKeyCuestionario,idpregunta,metodo,nombrecuenta,totalabonos,totalcargos,monto) VALUES(?,?,?,?,?,?,?)");
        Object[] valores = {idKeyCuestionario, idPregunta, metodo, cuenta, abonos, cargos, monto};
        for (int i = 0; i < valores.length; i++) {
            insercion.setObject(i + 1, valores[i]);
        }
        insercion.executeUpdate();
    }

    /**
     * Same for Resultadosnomina; in the grouping test, tipo 1 rows come back through
     * metodoTrabNominaMain and tipo 2 rows through metodoAcumNominaMain.
     */
    private void resultadoNomina(int idKeyCuestionario, int idPregunta, int tipo, String nombre, float dato, float totalmes)
            throws Exception {
        PreparedStatement insercion = MainFrame.conectDBLite.getConexion().prepareStatement(
                "INSERT INTO Resultadosnomina(idKeyCuestionario,idpregunta,tipo,nombre,dato,totalmes) VALUES(?,?,?,?,?,?)");
        Object[] valores = {idKeyCuestionario, idPregunta, tipo, nombre, dato, totalmes};
        for (int i = 0; i < valores.length; i++) {
            insercion.setObject(i + 1, valores[i]);
        }
        insercion.executeUpdate();
    }

    @Test
    public void listaConPeriodoAnioEIconoYSeleccionPorIdYHash() {
        CuestionarioXML xml = new CuestionarioXML();
        xml.setCuestionarios(Arrays.asList(mensual, trimestral));
        // Set before the model is built; "O" is expected to show half.png, while the "I" of
        // mensual shows cross.png.
        trimestral.setStatus("O");
        CuestionariosTableModel modelo = new CuestionariosTableModel(xml);

        assertEquals(2, modelo.getRowCount());
        // Columns checked: 0 is the id as text, 2 the period (October alone gives "Octubre"), 3
        // the year, 4 the status icon and 5 the row's hash as text.
        assertEquals("1", modelo.getValueAt(0, 0));
        assertEquals("Octubre", modelo.getValueAt(0, 2));
        assertEquals("Julio-Septiembre", modelo.getValueAt(1, 2));
        assertEquals("2026", modelo.getValueAt(1, 3));
        assertTrue(((ImageIcon) modelo.getValueAt(0, 4)).getDescription().endsWith("/resources/cross.png"));
        assertTrue(((ImageIcon) modelo.getValueAt(1, 4)).getDescription().endsWith("/resources/half.png"));
        // Los dos comparten id: el hash de la fila elige el segundo
        assertSame(trimestral, CuestionarioController.searchIdCuestionario(xml.getCuestionarios(), 1,
                Integer.valueOf((String) modelo.getValueAt(1, 5))));
    }

    @Test
    public void respuestaManualSeGuardaYDaElEstatus() throws Exception {
        // Status codes seen in this test are 3 when no question is answered, 2 when some are and 1
        // when all three are. An answer of 0 counts as answered, so as rows 2, 1 and 0 get 7, 0
        // and 250.5, the code goes 3, 2, 2, 1.
        assertEquals(3, MainFrame.conectDBLite.encontrarrespuesta(keyMensual));
        PreguntasTableModel modelo = new PreguntasTableModel(mensual);
        // Solo la ultima contestada: el estatus es parcial
        modelo.setValueAt("7", 2, 2, 4);
        assertEquals(2, MainFrame.conectDBLite.encontrarrespuesta(keyMensual));
        // La primera sigue sin contestar: parcial aunque le sigan dos contestadas
        modelo.setValueAt("0", 1, 2, 4);
        assertEquals(2, MainFrame.conectDBLite.encontrarrespuesta(keyMensual));

        // El estatus se busca por el cuestionario pedido, no por el ultimo encontrado
        MainFrame.conectDBLite.encontrarcuestionario(1, 1002);
        assertEquals(2, MainFrame.conectDBLite.encontrarrespuesta(keyMensual));
        assertEquals(3, MainFrame.conectDBLite.encontrarrespuesta(keyTrimestral));
        // Una pregunta de un cuestionario no guardado no cae en el ultimo encontrado
        MainFrame.conectDBLite.insertarpregunta(31, "Pregunta 31", "C", 1, "2026-10-01", "2026-10-31", "A,", 9999);
        MainFrame.conectDBLite.ejercutarbatchpregunta();
        // Question 31 belongs to control 9999, which has no stored questionnaire, so it must not
        // be attached to control 1002 even though that was the last one found.
        assertEquals(0, MainFrame.conectDBLite.encontrarpregunta(31, keyTrimestral));
        // The fourth argument becomes the stored method: question 11 is saved with answer 250.5
        // and method 4.
        modelo.setValueAt("250.5", 0, 2, 4);
        assertEquals(250.5, guardada(keyMensual, 11)[0], 0);
        assertEquals(4, guardada(keyMensual, 11)[1], 0);
        // Writing through the monthly model leaves question 21 of the other questionnaire at -1.
        assertEquals(-1, guardada(keyTrimestral, 21)[0], 0);
        MainFrame.conectDBLite.encontrarcuestionario(1, 1002);
        assertEquals(1, MainFrame.conectDBLite.encontrarrespuesta(keyMensual));

        // Una respuesta negativa deja la pregunta sin metodo
        modelo.setValueAt("-1", 2, 2, 4);
        // A negative answer shows "--" and stores method 0.
        assertEquals("--", modelo.getValueAt(2, 2));
        assertEquals(0, guardada(keyMensual, 13)[1], 0);
        // actualizastatus writes the status column, which is read back here by control number.
        MainFrame.conectDBLite.actualizastatus(keyMensual, "O");
        ResultSet rs = MainFrame.conectDBLite.getConexion().createStatement()
                .executeQuery("SELECT status FROM Cuestionario WHERE control=1001");
        assertEquals("O", rs.getString(1));
    }

    @Test
    public void pendientesYRespuestaCopiadaPorIdDePregunta() {
        // Only the id and answer matter: setPreguntas copies 99.0 into the question with id 12 of
        // the selected questionnaire, which is the second one in mensual.
        Pregunta respondida = new Pregunta();
        respondida.setIdPregunta(12);
        respondida.setRespuesta(99.0);
        CuestionarioController.setPreguntas(Collections.singletonList(respondida));
        assertEquals(99.0, mensual.getPreguntas().get(1).getRespuesta(), 0);

        // Pending means the answer is still -1, so 11 and 13 remain, in their original order.
        List<Pregunta> pendientes = CuestionarioController.getPreguntasPendientes(mensual.getPreguntas());
        assertEquals(Arrays.asList(11, 13), Arrays.asList(pendientes.get(0).getIdPregunta(), pendientes.get(1).getIdPregunta()));
        // getRespuestasPendientes gives an Integer, hence the boxed expected value.
        assertEquals(Integer.valueOf(2), CuestionarioController.getRespuestasPendientes(mensual.getPreguntas()));
        assertEquals(2, new PreguntasTableModel(pendientes).getRowCount());

        PreguntasTableModel vacio = new PreguntasTableModel(CuestionarioController.getPreguntasPendientes(
                Collections.singletonList(respondida)));
        // An empty pending list still yields one row holding the placeholder text.
        assertEquals(1, vacio.getRowCount());
        assertEquals("No hay nada que mostrar", vacio.getValueAt(0, 1));
    }

    @Test
    public void resultadosGuardadosSeAgrupanPorPregunta() throws Exception {
        // Seven rows in all: four method rows and two nomina rows for control 1001, plus one
        // method row for control 1002 that must be left out.
        resultadoMetodo(keyMensual, 11, 1, "Caja", 100f, 40f, 0f);
        resultadoMetodo(keyMensual, 11, 1, "Bancos", 300f, 10f, 0f);
        resultadoMetodo(keyMensual, 12, 2, "Proveedores", 55f, 5f, 0f);
        resultadoMetodo(keyMensual, 12, 3, "Gastos", 0f, 0f, 77f);
        resultadoMetodo(keyTrimestral, 21, 1, "Otra", 1f, 1f, 0f);
        resultadoNomina(keyMensual, 13, 1, "Empleados", 12f, 0);
        resultadoNomina(keyMensual, 13, 2, "Sueldos", 0f, 5400.75f);

        // Control 1002 is looked up last, yet the run must load the key of the selected control
        // 1001.
        MainFrame.conectDBLite.encontrarcuestionario(1, 1002);
        new InsertBatchLite().run();

        assertEquals(keyMensual, MainFrame.conectDBLite.getIdKeyCuestionario());
        // Only question 11 has method-1 rows for control 1001, so that map holds one key; its list
        // keeps insertion order, Caja then Bancos.
        assertEquals(1, MainFrame.metodoUnoContaMain.size());
        assertEquals("Bancos", MainFrame.metodoUnoContaMain.get(11).get(1).getNombreCuenta());
        // totalabonos comes back through getCargos and totalcargos through getAbonos, so Bancos
        // gives "300.0" and Proveedores "5.0"; the values are returned as text of the float.
        assertEquals("300.0", MainFrame.metodoUnoContaMain.get(11).get(1).getCargos());
        assertEquals("5.0", MainFrame.metodoDosContaMain.get(12).get(0).getAbonos());
        assertEquals("77.0", MainFrame.metodoTresContaMain.get(12).get(0).getMonto());
        assertEquals("12.0", MainFrame.metodoTrabNominaMain.get(13).get(0).getDatoCuenta());
        assertEquals("5400.75", MainFrame.metodoAcumNominaMain.get(13).get(0).getTotalMesCuenta());
    }

    @Test
    public void acuseConLasPreguntasRespondidas() throws Exception {
        // Method-1 result for question 12, loaded by the run so the receipt can list its account.
        resultadoMetodo(keyMensual, 12, 1, "Proveedores", 55f, 5f, 0f);
        new InsertBatchLite().run();
        PreguntasTableModel modelo = new PreguntasTableModel(mensual);
        // Question 11 is answered by method 4, shown as "Manual" in the receipt, and question 12
        // by method 1, so its account Proveedores appears. Question 13 stays unanswered and is
        // left out.
        modelo.setValueAt("10", 0, 2, 4);
        modelo.setValueAt("55", 1, 2, 1);

        // Writes fichero.pdf in the working directory; page 1 is read back below.
        new Pdf().acusepdf();

        PdfReader acuse = new PdfReader("fichero.pdf");
        String texto = PdfTextExtractor.getTextFromPage(acuse, 1);
        acuse.close();
        // Dates stored as 2026-10-01 are printed as 01/10/2026.
        assertTrue(texto, texto.contains("Encuesta 1001 del periodo 01/10/2026 al 31/10/2026"));
        assertTrue(texto, texto.contains("Pregunta 11") && texto.contains("Manual"));
        assertTrue(texto, texto.contains("Pregunta 12") && texto.contains("Proveedores"));
        assertFalse(texto, texto.contains("Pregunta 13"));

        // Si el archivo no se puede crear no hay acuse
        Path fichero = Paths.get("fichero.pdf");
        Files.delete(fichero);
        // A directory with the file's name makes opening the file for writing fail; the finally
        // block removes it so later runs can write the file again.
        Files.createDirectory(fichero);
        try {
            assertThrows(FileNotFoundException.class, () -> new Pdf().acusepdf());
        } finally {
            Files.delete(fichero);
        }
    }
}
