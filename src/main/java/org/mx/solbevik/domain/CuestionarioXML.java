/*
 * Groups an empresa number, a list of Cuestionario objects and one Software value in a mutable
 * bean. CuestionariosTableModel reads the list from it to build its rows, and the setter stores
 * the list reference as passed.
 */
package org.mx.solbevik.domain;

import java.util.List;

public class CuestionarioXML {
    private int empresa;
    private List<Cuestionario> cuestionarios;
    private Software software;

    public int getEmpresa() {
        return empresa;
    }

    public void setEmpresa(int empresa) {
        this.empresa = empresa;
    }

    public List<Cuestionario> getCuestionarios() {
        return cuestionarios;
    }

    public void setCuestionarios(List<Cuestionario> cuestionarios) {
        this.cuestionarios = cuestionarios;
    }

    public Software getSoftware() {
        return software;
    }

    public void setSoftware(Software software) {
        this.software = software;
    }

}
