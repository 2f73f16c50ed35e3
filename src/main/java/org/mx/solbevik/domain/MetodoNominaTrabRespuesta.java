/*
 * Carries nombreCuenta, datoCuenta and coocurrencia as three String fields with plain getters and
 * setters. Nothing is validated, so any of them may be null until it is set.
 */
package org.mx.solbevik.domain;

public class MetodoNominaTrabRespuesta {

    private String nombreCuenta;
    private String datoCuenta;
    private String coocurrencia;

    public String getNombreCuenta() {
        return nombreCuenta;
    }

    public void setNombreCuenta(String nombreCuenta) {
        this.nombreCuenta = nombreCuenta;
    }

    public String getDatoCuenta() {
        return datoCuenta;
    }

    public void setDatoCuenta(String datoCuenta) {
        this.datoCuenta = datoCuenta;
    }

    public String getCoocurrencia() {
        return coocurrencia;
    }

    public void setCoocurrencia(String coocurrencia) {
        this.coocurrencia = coocurrencia;
    }
}
