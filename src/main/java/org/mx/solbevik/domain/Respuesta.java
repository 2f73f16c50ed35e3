package org.mx.solbevik.domain;

/**
 * Answer of a question.
 */
public class Respuesta {

}
