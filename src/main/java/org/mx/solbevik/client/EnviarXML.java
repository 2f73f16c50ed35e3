/*
 * Sends a questionnaire answer XML to the question service on whichever thread runs it: run builds
 * a PreguntaService client and calls saveCuestionario with the stored user, password and XML.
 * Runtime failures, including web service errors, are printed rather than thrown.
 */
package org.mx.solbevik.client;

import mx.org.solbevik.ws.service.PreguntaService;
import mx.org.solbevik.ws.service.PreguntaService_Service;

public class EnviarXML implements Runnable{
    
    String pass;
    String user;
    String respuestasXML;
    
    /**
     * Takes pass before user, the reverse of the order passed to saveCuestionario.
     */
    public EnviarXML(String pass, String user, String respuestasXML){
        this.pass = pass;
        this.user = user;
        this.respuestasXML = respuestasXML;
    }
    
    @Override
    public void run() {
        try {
            PreguntaService_Service preguntaService = new PreguntaService_Service();
            PreguntaService port = preguntaService.getPreguntaServiceImplPort();
            port.saveCuestionario(user, pass, respuestasXML);
        }
        catch (RuntimeException iEx) {
            System.out.println("Ocurrió un error en el thread :"+iEx);
        }        
    }
    
}
