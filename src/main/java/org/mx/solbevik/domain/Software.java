/*
 * Pairs a dbms string with a soft string in a mutable bean; each CuestionarioXML holds one.
 */
package org.mx.solbevik.domain;

public class Software {

    private String dbms;
    private String soft;

    public String getDbms() {
        return dbms;
    }

    public void setDbms(String dbms) {
        this.dbms = dbms;
    }

    public String getSoft() {
        return soft;
    }

    public void setSoft(String soft) {
        this.soft = soft;
    }

}
