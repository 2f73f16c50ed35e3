/*
 * Plain holder for one questionnaire and its questions, filled through its setters. Both date
 * setters take text and keep the Date that Util.parseDate returns, so each date getter hands back
 * that parsed value, not the text given. The question list is stored by reference, so changes made
 * through getPreguntas reach this object.
 */
package org.mx.solbevik.domain;

import java.util.Date;
import java.util.List;

import org.mx.solbevik.util.Util;

/**
 * Questionnaire assigned to the company: its ids, name, period, dates, status and questions. The
 * dates are set as text yyyy-MM-dd and read back as Date.
 */
public class Cuestionario {

    private int idCuestionario;
    /**
     * Integer, so it can stay null, unlike idCuestionario, which defaults to 0.
     */
    private Integer idControl;
    private String nombre;
    private String periodo;
    private Date fechaInicio;
    private Date fechaFin;
    private String status;
    /**
     * Defaults to false until setEncontrado is called.
     */
    private boolean encontrado;
    private List<Pregunta> preguntas;

    public int getIdCuestionario() {
        return idCuestionario;
    }

    public void setIdCuestionario(int idCuestionario) {
        this.idCuestionario = idCuestionario;
    }

    public Integer getIdControl() {
        return idControl;
    }

    public void setIdControl(Integer idControl) {
        this.idControl = idControl;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getPeriodo() {
        return periodo;
    }

    public void setPeriodo(String periodo) {
        this.periodo = periodo;
    }

    public Date getFechaInicio() {
        return fechaInicio;
    }

    /**
     * The text is not kept; a later read gives only what Util.parseDate made of it.
     */
    public void setFechaInicio(String fechaInicio) {
        this.fechaInicio = Util.parseDate(fechaInicio);
    }

    public Date getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(String fechaFin) {
        this.fechaFin = Util.parseDate(fechaFin);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isEncontrado() {
        return encontrado;
    }

    public void setEncontrado(boolean encontrado) {
        this.encontrado = encontrado;
    }

    public List<Pregunta> getPreguntas() {
        return preguntas;
    }

    public void setPreguntas(List<Pregunta> preguntas) {
        this.preguntas = preguntas;
    }

}
