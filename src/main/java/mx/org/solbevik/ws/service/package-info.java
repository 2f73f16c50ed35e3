/**
 * Places this package's JAXB-bound elements and types in the service namespace.
 */
@XmlSchema(namespace = "http://service.ws.solbevik.org.mx/")
package mx.org.solbevik.ws.service;

import javax.xml.bind.annotation.XmlSchema;
