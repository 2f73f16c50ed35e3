/*
 * Declares an empty package-private class with no fields or methods.
 */
package org.mx.solbevik.client;

class preguntaService {
}
