/*
 * Carries three String values for one result row, nombreCuenta, totalMesCuenta and coocurrencia,
 * as a mutable bean. Because totalMesCuenta is text, any code that computes with it must parse it
 * first.
 */
package org.mx.solbevik.domain;

public class MetodoNominaAcumRespuesta {

    private String nombreCuenta;
    private String totalMesCuenta;
    private String coocurrencia;

    public String getNombreCuenta() {
        return nombreCuenta;
    }

    public void setNombreCuenta(String nombreCuenta) {
        this.nombreCuenta = nombreCuenta;
    }

    public String getTotalMesCuenta() {
        return totalMesCuenta;
    }

    public void setTotalMesCuenta(String totalMesCuenta) {
        this.totalMesCuenta = totalMesCuenta;
    }

    public String getCoocurrencia() {
        return coocurrencia;
    }

    public void setCoocurrencia(String coocurrencia) {
        this.coocurrencia = coocurrencia;
    }
}
