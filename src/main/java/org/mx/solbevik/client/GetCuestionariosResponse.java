/*
 * JAXB binding of the getCuestionarios response: with field access, the single _return field is
 * read and written as the element named return, through plain accessors.
 */
package org.mx.solbevik.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper of getCuestionarios: one string element named return.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getCuestionariosResponse", propOrder = {
    "_return"
})
public class GetCuestionariosResponse {

    // Null until set or unmarshalled.
    @XmlElement(name = "return")
    protected String _return;

    public String getReturn() {
        return _return;
    }

    public void setReturn(String value) {
        this._return = value;
    }

}
