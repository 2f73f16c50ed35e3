/*
 * Plain holder for one question whose identity rests only on idPregunta: equals and hashCode
 * ignore the instruction, method type, answer and concepts, so two objects with the same id count
 * as the same question in lists, sets and maps.
 */
package org.mx.solbevik.domain;

import java.util.List;

/**
 * Question of a questionnaire: its id, instruction, method type, answer (null or negative while
 * unanswered) and the concepts that identify its answer. Two questions are equal when their ids are.
 */
public class Pregunta {

    private Integer idPregunta;
    private String instruccion;
    private String tipoMetodo;
    private Double respuesta;
    private List<Concepto> conceptos;

    public Integer getIdPregunta() {
        return idPregunta;
    }

    public void setIdPregunta(Integer idPregunta) {
        this.idPregunta = idPregunta;
    }

    public String getInstruccion() {
        return instruccion;
    }

    public void setInstruccion(String instruccion) {
        this.instruccion = instruccion;
    }

    public String getTipoMetodo() {
        return tipoMetodo;
    }

    public void setTipoMetodo(String tipoMetodo) {
        this.tipoMetodo = tipoMetodo;
    }

    public Double getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(Double respuesta) {
        this.respuesta = respuesta;
    }

    public List<Concepto> getConceptos() {
        return conceptos;
    }

    public void setConceptos(List<Concepto> conceptos) {
        this.conceptos = conceptos;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is also false for null, so equals(null) returns false without a cast.
        if (!(obj instanceof Pregunta)) {
            return false;
        }
        Integer otra = ((Pregunta) obj).idPregunta;
        // Integer.equals compares values, so ids 1000 and 1000 match even when they are separate
        // objects; two null ids also match.
        return idPregunta == null ? otra == null : idPregunta.equals(otra);
    }

    @Override
    public int hashCode() {
        // Null ids hash to 0, in step with equals, which treats two null ids as equal.
        return idPregunta == null ? 0 : idPregunta.hashCode();
    }

}
