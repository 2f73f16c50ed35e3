/*
 * Declares the JAX-WS endpoint interface for the questionnaire service. getCuestionarios sends
 * user and pass inside a getCuestionarios wrapper element, mapped to GetCuestionarios, and returns
 * the single string carried by getCuestionariosResponse, which CuestionarioClientImpl treats as
 * either a rejection message or an XML document.
 */
package org.mx.solbevik.client;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://service.ws.solbevik.org.mx/", name = "CuestionarioService")
@XmlSeeAlso({ObjectFactory.class})
public interface CuestionarioService {

    // The result and both parameters use an empty target namespace, so their elements are
    // unqualified.
    @WebResult(targetNamespace = "")
    @Action(input = "http://service.ws.solbevik.org.mx/CuestionarioService/getCuestionariosRequest", output = "http://service.ws.solbevik.org.mx/CuestionarioService/getCuestionariosResponse")
    @WebMethod
    @RequestWrapper(localName = "getCuestionarios", targetNamespace = "http://service.ws.solbevik.org.mx/", className = "org.mx.solbevik.client.GetCuestionarios")
    @ResponseWrapper(localName = "getCuestionariosResponse", targetNamespace = "http://service.ws.solbevik.org.mx/", className = "org.mx.solbevik.client.GetCuestionariosResponse")
    public java.lang.String getCuestionarios(
        @WebParam(name = "user", targetNamespace = "")
        java.lang.String user,
        @WebParam(name = "pass", targetNamespace = "")
        java.lang.String pass
    );
}
