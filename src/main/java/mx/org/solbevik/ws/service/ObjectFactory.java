package mx.org.solbevik.ws.service;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the mx.org.solbevik.ws.service package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * The namespace and local name must match the WSDL exactly; a mismatch means the root element
	 * of a request or response is no longer recognised when unmarshalling.
	 */
	private final static QName _SaveCuestionario_QNAME = new QName("http://service.ws.solbevik.org.mx/", "saveCuestionario");
	/**
	 * Same namespace as the request element, so both wrapper elements resolve from this one
	 * registry.
	 */
	private final static QName _SaveCuestionarioResponse_QNAME = new QName("http://service.ws.solbevik.org.mx/", "saveCuestionarioResponse");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: mx.org.solbevik.ws.service
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link SaveCuestionarioResponse }
	 * 
	 */
	public SaveCuestionarioResponse createSaveCuestionarioResponse() {
		// Plain no-argument construction; every field starts as null.
		return new SaveCuestionarioResponse();
	}

	/**
	 * Create an instance of {@link SaveCuestionario }
	 * 
	 */
	public SaveCuestionario createSaveCuestionario() {
		// All three string fields start as null and are omitted from the XML until set.
		return new SaveCuestionario();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link SaveCuestionario }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link SaveCuestionario }{@code >}
	 */
	@XmlElementDecl(namespace = "http://service.ws.solbevik.org.mx/", name = "saveCuestionario")
	public JAXBElement<SaveCuestionario> createSaveCuestionario(SaveCuestionario value) {
		// The null scope marks this as a global element declaration rather than one local to an
		// enclosing type.
		return new JAXBElement<SaveCuestionario>(_SaveCuestionario_QNAME, SaveCuestionario.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link SaveCuestionarioResponse }{@code >}
	 * 
	 * @param value
	 *            Java instance representing xml element's value.
	 * @return the new instance of {@link JAXBElement }{@code <}
	 *         {@link SaveCuestionarioResponse }{@code >}
	 */
	@XmlElementDecl(namespace = "http://service.ws.solbevik.org.mx/", name = "saveCuestionarioResponse")
	public JAXBElement<SaveCuestionarioResponse> createSaveCuestionarioResponse(SaveCuestionarioResponse value) {
		// Wraps the response with its element name so it can be marshalled as a root element,
		// which the bare class, lacking @XmlRootElement, cannot be.
		return new JAXBElement<SaveCuestionarioResponse>(_SaveCuestionarioResponse_QNAME, SaveCuestionarioResponse.class, null, value);
	}

}
