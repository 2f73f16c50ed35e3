/*
 * Declares the client-side contract for a SOAP service with a single operation, saveCuestionario,
 * which sends three strings (user, pass, respuestas) and receives a string. Each call is sent as a
 * saveCuestionario wrapper element and answered with a saveCuestionarioResponse element, both in
 * the service namespace. PreguntaService_Service hands out proxies that implement this interface.
 */
package mx.org.solbevik.ws.service;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * XmlSeeAlso adds ObjectFactory to the JAXB context, so the two wrapper classes and their element
 * declarations are known when messages are marshalled and read.
 */
@WebService(name = "PreguntaService", targetNamespace = "http://service.ws.solbevik.org.mx/")
@XmlSeeAlso({ ObjectFactory.class })
public interface PreguntaService {

	/**
	 * saveCuestionario
	 * 
	 * @param pass
	 * @param respuestas
	 * @param user
	 * @return returns java.lang.String
	 */
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "saveCuestionario", targetNamespace = "http://service.ws.solbevik.org.mx/", className = "mx.org.solbevik.ws.service.SaveCuestionario")
	@ResponseWrapper(localName = "saveCuestionarioResponse", targetNamespace = "http://service.ws.solbevik.org.mx/", className = "mx.org.solbevik.ws.service.SaveCuestionarioResponse")
	@Action(input = "http://service.ws.solbevik.org.mx/PreguntaService/saveCuestionarioRequest", output = "http://service.ws.solbevik.org.mx/PreguntaService/saveCuestionarioResponse")
	public String saveCuestionario(@WebParam(name = "user", targetNamespace = "") String user, @WebParam(name = "pass", targetNamespace = "") String pass, @WebParam(name = "respuestas", targetNamespace = "") String respuestas);

}
