package org.mx.solbevik.domain;

/**
 * One accounting row for method two: the account name with its debits and credits, all kept
 * as text.
 */
public class MetodoDosContaRespuesta {

    /**
     * All three values stay as received text; any sum or comparison must parse cargos and abonos
     * first.
     */
    private String nombreCuenta;
    private String cargos;
    private String abonos;

    public String getNombreCuenta() {
        return nombreCuenta;
    }

    public void setNombreCuenta(String nombreCuenta) {
        this.nombreCuenta = nombreCuenta;
    }

    public String getCargos() {
        return cargos;
    }

    public void setCargos(String cargos) {
        this.cargos = cargos;
    }

    public String getAbonos() {
        return abonos;
    }

    public void setAbonos(String abonos) {
        this.abonos = abonos;
    }
}
