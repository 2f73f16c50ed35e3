/**
 * Places the package's JAXB-bound types in the service namespace by default.
 */
@XmlSchema(namespace = "http://service.ws.solbevik.org.mx/")
package org.mx.solbevik.client;

import javax.xml.bind.annotation.XmlSchema;
