/*
 * Linear lookup that tells whether any MetodoTresContaRespuesta in a list carries a given question
 * id.
 */
package org.mx.solbevik.controller;

import java.util.List;

import org.mx.solbevik.domain.MetodoTresContaRespuesta;

public class RespuestaController {

    public boolean searchIdrespuesta(List<MetodoTresContaRespuesta> listaRespuesta,String idrespuesta){
        boolean encontrado = false;
        for(MetodoTresContaRespuesta next : listaRespuesta){
            // Compares text ids with equals and stops at the first match; an empty list gives
            // false.
            if (next.getIdPregunta().equals(idrespuesta)){
                encontrado = true;
                break;
            }
        }
        return encontrado;
    }
}
