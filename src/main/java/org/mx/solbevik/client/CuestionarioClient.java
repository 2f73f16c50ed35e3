/*
 * Declares the questionnaire client: download by credentials, read the parsed result, look up
 * local entries and load them.
 */
package org.mx.solbevik.client;

import org.mx.solbevik.domain.CuestionarioXML;

public interface CuestionarioClient {
    
    public String getXML(String user, String pass);
    public CuestionarioXML getCuestionarioXML();
    
    public Boolean buscarcuestionario(int id, int control);
    
    public void llenalista();
    
}
