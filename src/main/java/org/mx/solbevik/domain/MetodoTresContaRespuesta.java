/*
 * Holds one answer row as eight String fields: idPregunta, numCuenta, nombreCuenta, tipoCuenta,
 * nombrePoliza, nombrePartida, debeHaber and monto. The amount in monto is kept as text, so
 * callers must parse it before doing any arithmetic with it.
 */
package org.mx.solbevik.domain;

public class MetodoTresContaRespuesta {

    private String idPregunta;
    private String numCuenta;
    private String nombreCuenta;
    private String tipoCuenta;
    private String nombrePoliza;
    private String nombrePartida;
    private String debeHaber;
    private String monto;

    /**
     * Leaves all eight fields null, for callers that fill every value through the setters.
     */
    public MetodoTresContaRespuesta() {

    }
    
    

    /**
     * Fills only idPregunta, numCuenta and nombreCuenta. tipoCuenta, nombrePoliza, nombrePartida,
     * debeHaber and monto stay null until their setters run.
     */
    public MetodoTresContaRespuesta(String idPregunta, String numCuenta, String nombreCuenta) {
        this.idPregunta = idPregunta;
        this.numCuenta = numCuenta;
        this.nombreCuenta = nombreCuenta;
    }

    public String getIdPregunta() {
        return idPregunta;
    }

    public void setIdPregunta(String idPregunta) {
        this.idPregunta = idPregunta;
    }

    public String getNumCuenta() {
        return numCuenta;
    }

    public void setNumCuenta(String numCuenta) {
        this.numCuenta = numCuenta;
    }

    public String getNombreCuenta() {
        return nombreCuenta;
    }

    public void setNombreCuenta(String nombreCuenta) {
        this.nombreCuenta = nombreCuenta;
    }

    public String getTipoCuenta() {
        return tipoCuenta;
    }

    public void setTipoCuenta(String tipoCuenta) {
        this.tipoCuenta = tipoCuenta;
    }

    public String getNombrePoliza() {
        return nombrePoliza;
    }

    public void setNombrePoliza(String nombrePoliza) {
        this.nombrePoliza = nombrePoliza;
    }

    public String getNombrePartida() {
        return nombrePartida;
    }

    public void setNombrePartida(String nombrePartida) {
        this.nombrePartida = nombrePartida;
    }

    public String getDebeHaber() {
        return debeHaber;
    }

    public void setDebeHaber(String debeHaber) {
        this.debeHaber = debeHaber;
    }

    public String getMonto() {
        return monto;
    }

    public void setMonto(String monto) {
        this.monto = monto;
    }
}
