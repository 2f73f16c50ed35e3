/*
 * Serialises a questionnaire's control id and each question's answer into an XML string with JDOM.
 */
package org.mx.solbevik.controller;

import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.XMLOutputter;
import org.mx.solbevik.domain.Cuestionario;
import org.mx.solbevik.domain.Pregunta;

public class RespuestasXML {

    public String generaPreguntasXML(Cuestionario cuestionario) {
        List<Pregunta> listapreguntas = cuestionario.getPreguntas();
        // Produces <empresa><control>…</control><pregunta
        // id="4"><respuesta>2.0</respuesta></pregunta>…</empresa>, with one pregunta per question
        // in list order.
        Element empresa = new Element("empresa");
        Document documentoXML = new Document(empresa);
        empresa.addContent(new Element("control").setText(String.valueOf(cuestionario.getIdControl())));
        for (Pregunta preguntax : listapreguntas) {
            Element pregunta = new Element("pregunta");
            pregunta.setAttribute("id", String.valueOf(preguntax.getIdPregunta()));
            // A null answer is written as the text null, since String.valueOf receives a null
            // object.
            pregunta.addContent(new Element("respuesta").setText(String.valueOf(preguntax.getRespuesta())));
            documentoXML.getRootElement().addContent(pregunta);
        }
        // A default XMLOutputter uses JDOM's raw format, so the result is one unindented string
        // with an XML declaration.
        String xml = new XMLOutputter().outputString(documentoXML);
        return xml;
    }
}
