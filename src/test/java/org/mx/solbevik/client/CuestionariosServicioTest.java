/*
 * Tests of download and sending against the web services that ServiciosWeb.publicar starts once
 * for the class, with a new local SQLite file opened through MainFrame.abrirBaseLocal before each
 * test. They check that a refused login stores nothing, that an accepted one fills the local
 * tables, that a second download brings back answers and status saved locally without duplicating
 * rows, and that a sent questionnaire reaches the service with its answers.
 */
package org.mx.solbevik.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.ResultSet;
import java.util.List;

import javax.xml.ws.Endpoint;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mx.solbevik.controller.CuestionarioController;
import org.mx.solbevik.domain.Cuestionario;
import org.mx.solbevik.domain.CuestionarioXML;
import org.mx.solbevik.standalone.MainFrame;
import org.mx.solbevik.util.ConstruirXML;

import stubs.ServiciosWeb;

/**
 * Descarga y envio contra el sustituto de los servicios web, publicado aqui.
 */
public class CuestionariosServicioTest {

    /**
     * Created once for the class and removed after it; each test takes a new file from it.
     */
    @ClassRule
    public static TemporaryFolder carpeta = new TemporaryFolder();
    private static List<Endpoint> servicios;

    @BeforeClass
    public static void publicar() {
        servicios = ServiciosWeb.publicar();
    }

    @AfterClass
    public static void detener() {
        // Stops every endpoint that publicar returned.
        servicios.forEach(Endpoint::stop);
    }

    @Before
    public void baseNueva() throws Exception {
        // A fresh file per test keeps the row counts below independent of test order.
        MainFrame.abrirBaseLocal(carpeta.newFile().getPath());
    }

    private static int contar(String tabla) throws Exception {
        // Counts through the same static connection the client writes to.
        ResultSet rs = MainFrame.conectDBLite.getConexion().createStatement().executeQuery("SELECT COUNT(*) FROM " + tabla);
        return rs.getInt(1);
    }

    @Test
    public void descargaConContrasenaCorrectaEIncorrecta() throws Exception {
        assertEquals("USER", new CuestionarioClientImpl().getXML("demo", "mala"));
        // A refused login leaves the local Cuestionario table empty.
        assertEquals(0, contar("Cuestionario"));

        CuestionarioClientImpl cliente = new CuestionarioClientImpl();
        assertEquals("OK", cliente.getXML("demo", "secreto"));
        CuestionarioXML xml = cliente.getCuestionarioXML();
        assertEquals(101, xml.getEmpresa());
        assertEquals("SQLSERVER", xml.getSoftware().getDbms());
        List<Cuestionario> cuestionarios = xml.getCuestionarios();
        assertEquals(3, cuestionarios.size());
        assertEquals(Integer.valueOf(1001), cuestionarios.get(0).getIdControl());
        assertEquals("I", cuestionarios.get(0).getStatus());
        assertEquals(4, cuestionarios.get(0).getPreguntas().size());
        assertEquals(-1.0, cuestionarios.get(0).getPreguntas().get(0).getRespuesta(), 0);
        assertEquals("INGRESOS", cuestionarios.get(0).getPreguntas().get(0).getConceptos().get(0).getNombre());
        // El cuestionario con estatus 1 llega contestado y sin preguntas
        assertEquals("C", cuestionarios.get(2).getStatus());
        assertTrue(cuestionarios.get(2).getPreguntas().isEmpty());
        // Three questionnaires are stored, with 4 + 2 + 0 = 6 questions: four in the first, none
        // in the third, so two in the second.
        assertEquals(3, contar("Cuestionario"));
        assertEquals(6, contar("Pregunta"));
    }

    @Test
    public void segundaDescargaLeeLasRespuestasGuardadas() throws Exception {
        new CuestionarioClientImpl().getXML("demo", "secreto");
        int idKeyCuestionario = MainFrame.conectDBLite.encontrarcuestionario(1, 1001);
        // Saves answer 830.5 for question 12 with method 4 and marks the questionnaire "O", as
        // responder would.
        MainFrame.conectDBLite.actualizarpregunta(idKeyCuestionario, 12, 830.5, 4);
        MainFrame.conectDBLite.actualizastatus(idKeyCuestionario, "O");

        CuestionarioClientImpl segunda = new CuestionarioClientImpl();
        assertEquals("OK", segunda.getXML("demo", "secreto"));
        Cuestionario cuestionario = segunda.getCuestionarioXML().getCuestionarios().get(0);
        assertEquals("O", cuestionario.getStatus());
        // El que llego contestado sigue contestado
        assertEquals("C", segunda.getCuestionarioXML().getCuestionarios().get(2).getStatus());
        assertEquals(Integer.valueOf(12), cuestionario.getPreguntas().get(1).getIdPregunta());
        assertEquals(830.5, cuestionario.getPreguntas().get(1).getRespuesta(), 0);
        assertEquals(-1.0, cuestionario.getPreguntas().get(0).getRespuesta(), 0);
        assertEquals("SERVICIOS", cuestionario.getPreguntas().get(0).getConceptos().get(1).getNombre());
        // Same counts as after one download, so the second download adds no duplicate rows.
        assertEquals(3, contar("Cuestionario"));
        assertEquals(6, contar("Pregunta"));
    }

    @Test
    public void envioLlegaAlServicioConLasRespuestas() throws Exception {
        CuestionarioClientImpl cliente = new CuestionarioClientImpl();
        cliente.getXML("demo", "secreto");
        MainFrame.user = "demo";
        MainFrame.pass = "secreto";
        Cuestionario cuestionario = cliente.getCuestionarioXML().getCuestionarios().get(1);
        cuestionario.getPreguntas().get(0).setRespuesta(1500.0);
        // A null answer goes out as -1.0, as the last assertion checks.
        cuestionario.getPreguntas().get(1).setRespuesta(null);
        // The received XML lands in a file named from the user and the control id; deleting it
        // first keeps an earlier run from passing the test.
        Path recibido = Paths.get("target", "respuestas", "demo-1002.xml");
        Files.deleteIfExists(recibido);

        String xml = new ConstruirXML().crearxml(CuestionarioController.getCuestionarioFinal(cuestionario));
        // run() is called directly so the file exists before it is read.
        new EnviarXML(MainFrame.pass, MainFrame.user, xml).run();

        String texto = new String(Files.readAllBytes(recibido), StandardCharsets.UTF_8);
        assertTrue(texto, texto.contains("<control>1002</control>"));
        assertTrue(texto, texto.contains("<pregunta id=\"21\"><respuesta>1500.0</respuesta></pregunta>"));
        assertTrue(texto, texto.contains("<pregunta id=\"22\"><respuesta>-1.0</respuesta></pregunta>"));
    }
}
