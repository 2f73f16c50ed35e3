/*
 * JAXB request wrapper for getCuestionarios, bound by field access so both fields are marshalled
 * directly.
 */
package org.mx.solbevik.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getCuestionarios", propOrder = {
    "user",
    "pass"
})
public class GetCuestionarios {

    // Element order in the request follows propOrder (user, then pass), not field order.
    protected String user;
    protected String pass;
    
    public String getUser() {
        return user;
    }
    
    public void setUser(String value) {
        this.user = value;
    }
    
    public String getPass() {
        return pass;
    }
    
    public void setPass(String value) {
        this.pass = value;
    }

}
