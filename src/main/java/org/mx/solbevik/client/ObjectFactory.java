/*
 * JAXB registry that creates the request and response wrapper objects of the questionnaire service
 * and wraps them in JAXBElement instances named by the two QNames. The XmlSeeAlso on
 * CuestionarioService points JAXB at this class so that it learns these types and element
 * declarations.
 */
package org.mx.solbevik.client;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _GetCuestionarios_QNAME = new QName("http://service.ws.solbevik.org.mx/", "getCuestionarios");
    private final static QName _GetCuestionariosResponse_QNAME = new QName("http://service.ws.solbevik.org.mx/", "getCuestionariosResponse");
    
    public ObjectFactory() {
    }

    public GetCuestionarios createGetCuestionarios() {
        return new GetCuestionarios();
    }

    public GetCuestionariosResponse createGetCuestionariosResponse() {
        return new GetCuestionariosResponse();
    }

    @XmlElementDecl(namespace = "http://service.ws.solbevik.org.mx/", name = "getCuestionarios")
    public JAXBElement<GetCuestionarios> createGetCuestionarios(GetCuestionarios value) {
        // The null scope marks getCuestionarios as a global element declaration, typed as
        // GetCuestionarios.
        return new JAXBElement<GetCuestionarios>(_GetCuestionarios_QNAME, GetCuestionarios.class, null, value);
    }
    
    @XmlElementDecl(namespace = "http://service.ws.solbevik.org.mx/", name = "getCuestionariosResponse")
    public JAXBElement<GetCuestionariosResponse> createGetCuestionariosResponse(GetCuestionariosResponse value) {
        return new JAXBElement<GetCuestionariosResponse>(_GetCuestionariosResponse_QNAME, GetCuestionariosResponse.class, null, value);
    }

}
