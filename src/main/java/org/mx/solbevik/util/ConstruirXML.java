/*
 * Turns a Cuestionario into XML text. A root empresa element holds the control id, then one
 * pregunta element per question with an id attribute and a respuesta child, then an enviarInfo
 * element fixed to false. That document is serialized without formatting, and the method returns
 * the resulting string wrapped in a CDATA section.
 */
package org.mx.solbevik.util;

import java.util.List;

import org.jdom2.Attribute;
import org.jdom2.CDATA;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;
import org.mx.solbevik.domain.Cuestionario;
import org.mx.solbevik.domain.Pregunta;
import org.mx.solbevik.standalone.MainFrame;

/**
 * <p>
 * Clase encargada de construir el XML de respuestas de un cuestionario.
 * </p>
 * 
 * @see Cuestionario
 * 
 */
public class ConstruirXML {

    public String crearxml(Cuestionario cuestionario) {
        List<Pregunta> listaPreguntas = cuestionario.getPreguntas();
        String xml = null;

        Element empresa = new Element("empresa");
        Document document = new Document(empresa);

        // getIdControl must not be null, because toString is called on it directly.
        Element control = new Element("control").setText(cuestionario
                .getIdControl().toString());
        document.getRootElement().addContent(control);

        // An empty question list still produces a document, holding only control and enviarInfo.
        for (Pregunta next : listaPreguntas) {
            Element pregunta = new Element("pregunta");
            pregunta.setAttribute(new Attribute("id", next.getIdPregunta()
                    .toString()));
            // Each question needs a non-null id and respuesta, for the same reason as the control
            // id.
            pregunta.addContent(new Element("respuesta").setText(next
                    .getRespuesta().toString()));
            document.getRootElement().addContent(pregunta);
        }
        Element enviarInfo = new Element("enviarInfo").setText("false");
        document.getRootElement().addContent(enviarInfo);

        XMLOutputter xmlOutputer = new XMLOutputter();
        xml = xmlOutputer.outputString(document);

        Element solbevik = new Element("solbevik");
        Document archivo = new Document(solbevik);
        Element user = new Element("user");
        user.setText(MainFrame.user);
        Element pass = new Element("pass");
        pass.setText(MainFrame.pass);

        Element respuestas = new Element("respuestas");
        respuestas.setContent(new CDATA(xml));
        archivo.getRootElement().addContent(user);
        archivo.getRootElement().addContent(pass);
        archivo.getRootElement().addContent(respuestas);

        xmlOutputer.setFormat(Format.getPrettyFormat());
        // The returned text is the unformatted empresa XML from above, enclosed in a CDATA
        // section.
        xml = xmlOutputer.outputString(new CDATA(xml));
        return xml;
    }

}
