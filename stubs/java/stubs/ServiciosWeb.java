/*
 * SUSTITUTO (stand-in) de los dos servicios web SOAP de cuestionarios, que esta maquina no tiene.
 * Publica CuestionarioService y PreguntaService con javax.xml.ws.Endpoint en 127.0.0.1:8008, en
 * las rutas de sus WSDL; valida usuario y contrasena contra stubs/usuarios.properties, responde
 * con el XML de cuestionarios del usuario (stubs/cuestionarios/<usuario>.xml) y guarda en
 * target/respuestas/<usuario>-<control>.xml las respuestas que recibe.
 */
package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Scanner;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.mx.solbevik.client.CuestionarioService;

import mx.org.solbevik.ws.service.PreguntaService;

public class ServiciosWeb {

    public static final String NEGADO = "Datos Incorrectos. Acceso no Autorizado";
    private static final String BASE = "http://127.0.0.1:8008/solbevik/";

    public static List<Endpoint> publicar() {
        return Arrays.asList(Endpoint.publish(BASE + "cuestionarioService", new Cuestionarios()),
                Endpoint.publish(BASE + "preguntaService", new Preguntas()));
    }

    public static void main(String[] args) {
        publicar();
        System.out.println("[servicios sustitutos] publicados en " + BASE + "cuestionarioService y preguntaService");
    }

    private static boolean valido(String user, String pass) {
        Properties usuarios = new Properties();
        try (InputStream datos = ServiciosWeb.class.getResourceAsStream("usuarios.properties")) {
            usuarios.load(datos);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        return user != null && pass != null && pass.equals(usuarios.getProperty(user));
    }

    @WebService(endpointInterface = "org.mx.solbevik.client.CuestionarioService", serviceName = "CuestionarioService",
            portName = "CuestionarioServiceImplPort", targetNamespace = "http://service.ws.solbevik.org.mx/")
    public static class Cuestionarios implements CuestionarioService {

        @Override
        public String getCuestionarios(String user, String pass) {
            if (!valido(user, pass)) {
                System.out.println("[servicios sustitutos] acceso negado a " + user);
                return NEGADO;
            }
            try (Scanner xml = new Scanner(ServiciosWeb.class.getResourceAsStream("cuestionarios/" + user + ".xml"),
                    StandardCharsets.UTF_8.name())) {
                System.out.println("[servicios sustitutos] cuestionarios enviados a " + user);
                return xml.useDelimiter("\\A").next();
            }
        }
    }

    @WebService(endpointInterface = "mx.org.solbevik.ws.service.PreguntaService", serviceName = "PreguntaService",
            portName = "PreguntaServiceImplPort", targetNamespace = "http://service.ws.solbevik.org.mx/")
    public static class Preguntas implements PreguntaService {

        @Override
        public String saveCuestionario(String user, String pass, String respuestas) {
            if (!valido(user, pass)) {
                return NEGADO;
            }
            String xml = respuestas.trim().replaceFirst("^<!\\[CDATA\\[", "").replaceFirst("]]>$", "");
            try {
                Element empresa = new SAXBuilder().build(new StringReader(xml)).getRootElement();
                Path archivo = Paths.get("target", "respuestas", user + "-" + empresa.getChildText("control") + ".xml");
                Files.createDirectories(archivo.getParent());
                Files.write(archivo, xml.getBytes(StandardCharsets.UTF_8));
                System.out.println("[servicios sustitutos] " + user + " envio " + empresa.getChildren("pregunta").size()
                        + " respuestas del control " + empresa.getChildText("control") + " -> " + archivo + "\n" + xml);
            } catch (JDOMException | IOException ex) {
                throw new IllegalArgumentException("Respuestas no validas: " + ex.getMessage(), ex);
            }
            return "OK";
        }
    }
}
