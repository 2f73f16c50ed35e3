/*
 * Builds JAX-WS proxies for PreguntaService. A static block parses the fixed WSDL address once and
 * keeps either the URL or the parse failure. Constructors without a URL read it through
 * __getWsdlLocation, which rethrows that failure. Callers construct the service first, then call
 * getPreguntaServiceImplPort to get a proxy whose saveCuestionario calls go to the
 * PreguntaServiceImplPort endpoint.
 */
package mx.org.solbevik.ws.service;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "PreguntaService", targetNamespace = "http://service.ws.solbevik.org.mx/", wsdlLocation = "http://survey-host.example:8008/solbevik/preguntaService?wsdl")
public class PreguntaService_Service extends Service {

	/**
	 * After the static block runs, exactly one of these two fields is non-null: the URL on
	 * success, or the wrapped exception on failure.
	 */
	private final static URL PREGUNTASERVICE_WSDL_LOCATION;

	private final static WebServiceException PREGUNTASERVICE_EXCEPTION;

	private final static QName PREGUNTASERVICE_QNAME = new QName("http://service.ws.solbevik.org.mx/", "PreguntaService");

	static {
		URL url = null;
		WebServiceException e = null;
		// A malformed address is caught and wrapped instead of thrown, so loading the class still
		// succeeds and the error only surfaces when a constructor needs the default location.
		try {
			url = new URL("http://survey-host.example:8008/solbevik/preguntaService?wsdl");
		} catch (MalformedURLException ex) {
			e = new WebServiceException(ex);
		}
		PREGUNTASERVICE_WSDL_LOCATION = url;
		PREGUNTASERVICE_EXCEPTION = e;
	}

	public PreguntaService_Service() {
		super(__getWsdlLocation(), PREGUNTASERVICE_QNAME);
	}

	public PreguntaService_Service(WebServiceFeature... features) {
		super(__getWsdlLocation(), PREGUNTASERVICE_QNAME, features);
	}

	/**
	 * Constructors that are given a URL skip the stored default and its stored exception entirely.
	 */
	public PreguntaService_Service(URL wsdlLocation) {
		super(wsdlLocation, PREGUNTASERVICE_QNAME);
	}

	public PreguntaService_Service(URL wsdlLocation, WebServiceFeature... features) {
		super(wsdlLocation, PREGUNTASERVICE_QNAME, features);
	}

	public PreguntaService_Service(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	public PreguntaService_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
		super(wsdlLocation, serviceName, features);
	}

	/**
	 * 
	 * @return returns PreguntaService
	 */
	@WebEndpoint(name = "PreguntaServiceImplPort")
	public PreguntaService getPreguntaServiceImplPort() {
		// The port QName must name a port declared under the PreguntaService service in the WSDL,
		// or getPort cannot bind the proxy to an endpoint.
		return super.getPort(new QName("http://service.ws.solbevik.org.mx/", "PreguntaServiceImplPort"), PreguntaService.class);
	}

	/**
	 * 
	 * @param features
	 *            A list of {@link javax.xml.ws.WebServiceFeature} to configure
	 *            on the proxy. Supported features not in the
	 *            <code>features</code> parameter will have their default
	 *            values.
	 * @return returns PreguntaService
	 */
	@WebEndpoint(name = "PreguntaServiceImplPort")
	public PreguntaService getPreguntaServiceImplPort(WebServiceFeature... features) {
		return super.getPort(new QName("http://service.ws.solbevik.org.mx/", "PreguntaServiceImplPort"), PreguntaService.class, features);
	}

	/**
	 * While the default address is unparseable, every call throws the same stored exception
	 * instance.
	 */
	private static URL __getWsdlLocation() {
		if (PREGUNTASERVICE_EXCEPTION != null) {
			throw PREGUNTASERVICE_EXCEPTION;
		}
		return PREGUNTASERVICE_WSDL_LOCATION;
	}

}
