package org.mx.solbevik.domain;

/**
 * Key word that identifies the answer of a question.
 */
public class Concepto {

    /**
     * Stored exactly as set, with no check for null or empty text.
     */
    private String nombre;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

}
