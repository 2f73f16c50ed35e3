/*
 * Builds JAX-WS client objects for the questionnaire service. A static initializer turns the fixed
 * WSDL address into a URL once per class load and keeps any MalformedURLException, wrapped as a
 * WebServiceException, instead of failing class loading. Constructors without a URL get the
 * address through __getWsdlLocation, which throws that stored exception; constructors given a URL
 * bypass it. The getCuestionarioServiceImplPort methods return a proxy typed as
 * CuestionarioService for the named port.
 */
package org.mx.solbevik.client;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "CuestionarioService", 
                  wsdlLocation = "http://cuestionarios.example:8008/solbevik/cuestionarioService?wsdl",
                  targetNamespace = "http://service.ws.solbevik.org.mx/") 
public class CuestionarioService_Service extends Service {

    private final static URL CUESTIONARIOSERVICE_WSDL_LOCATION;
    private final static WebServiceException CUESTIONARIOSERVICE_EXCEPTION;
    /**
     * Service name that must match the service element in the WSDL; the default and features-only
     * constructors use it.
     */
    private final static QName CUESTIONARIOSERVICE_QNAME = new QName("http://service.ws.solbevik.org.mx/", "CuestionarioService");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("http://cuestionarios.example:8008/solbevik/cuestionarioService?wsdl");
        } catch (MalformedURLException ex) {
            // The exception is stored rather than thrown, so a bad address fails only when a
            // default-location constructor runs.
            e = new WebServiceException(ex);
        }
        CUESTIONARIOSERVICE_WSDL_LOCATION = url;
        CUESTIONARIOSERVICE_EXCEPTION = e;
    }

    public CuestionarioService_Service() {
        super(__getWsdlLocation(), CUESTIONARIOSERVICE_QNAME);
    }

    public CuestionarioService_Service(WebServiceFeature... features) {
        super(__getWsdlLocation(), CUESTIONARIOSERVICE_QNAME, features);
    }

    /**
     * Lets callers point at another WSDL document while keeping the same service name.
     */
    public CuestionarioService_Service(URL wsdlLocation) {
        super(wsdlLocation, CUESTIONARIOSERVICE_QNAME);
    }

    public CuestionarioService_Service(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, CUESTIONARIOSERVICE_QNAME, features);
    }

    public CuestionarioService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public CuestionarioService_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns CuestionarioService
     */
    @WebEndpoint(name = "CuestionarioServiceImplPort")
    public CuestionarioService getCuestionarioServiceImplPort() {
        // The port name is fixed; the returned proxy sends calls to the endpoint address the WSDL
        // gives for this port.
        return super.getPort(new QName("http://service.ws.solbevik.org.mx/", "CuestionarioServiceImplPort"), CuestionarioService.class);
    }

    @WebEndpoint(name = "CuestionarioServiceImplPort")
    public CuestionarioService getCuestionarioServiceImplPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://service.ws.solbevik.org.mx/", "CuestionarioServiceImplPort"), CuestionarioService.class, features);
    }

    // Rethrows the error from building the default WSDL URL, if any
    private static URL __getWsdlLocation() {
        if (CUESTIONARIOSERVICE_EXCEPTION != null) {
            throw CUESTIONARIOSERVICE_EXCEPTION;
        }
        return CUESTIONARIOSERVICE_WSDL_LOCATION;
    }

}
