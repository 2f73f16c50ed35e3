package org.mx.solbevik.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>
 * Clase utileria
 * </p>
 *
 */
public final class Util {

    /**
     * <p> Array con los meses predeterminados </p>
     */
    private static final String[] meses = {"N/A", "Enero", "Febrero", "Marzo",
        "Abril", "Mayo", "Junio", "Julio", "Agosto", "Septiembre", "Octubre",
        "Noviembre", "Diciembre"};

    private Util() {

    }

    /**
     * Transforma una cadena en una fecha, utiliza el formato yyyy-MM-dd
     * @param fecha un String
     * @return La fecha formateada
     */
    public static Date parseDate(String fecha) {
        SimpleDateFormat sdf;
        Date fechaFormateada = null;

        try {
            // A new SimpleDateFormat is made on every call because its instances are not
            // thread-safe. Parsing is lenient by default, so "2020-13-01" rolls over to
            // 2021-01-01, and text after a valid date is ignored.
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            fechaFormateada = sdf.parse(fecha);
        } catch (Exception ex) {
            // Returns null on unparseable or null input, so callers must check for null.
            System.out.printf("%s No puede ser parsearse!%n", fecha);
            System.out.println(ex.getMessage());
        }

        return fechaFormateada;
    }

    /**
     * Parsea una fecha a un String con el formato yyyy
     * @param date La fecha
     * @return String con el formato yyyy
     */
    public static String parserDatetoYear(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        // A null date throws a NullPointerException. The same applies to the other format methods
        // below.
        return dateFormat.format(date);
    }

    /**
     * Parsea una fecha a un String con el formato MM
     * @param date a parsear
     * @return String con el formato MM
     */
    public static String parserDateMonth(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM");
        return dateFormat.format(date);
    }

    /**
     * Parsea una fecha a un string con la forma MM-yyyy
     *
     * @param date con el mes y año
     * @return Una cadena MM-yyyy
     */
    public static String parserDatetoYearAndMonth(Date date) {
        SimpleDateFormat monthAndYearFormat = new SimpleDateFormat("MM-yyyy");
        return monthAndYearFormat.format(date);

    }

    /**
     * Transforma una fecha a una cadena con el nombre del mes, ejemplo Enero,
     * Febrero, Marzo, etc
     *
     * @param date con el mes
     * @return una cadena con el nombre del mes
     */
    public static String parseDateMonthToString(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM");
        // "MM" always yields 01–12, so the index stays within meses.
        int mes = Integer.parseInt(dateFormat.format(date));
        return meses[mes];
    }

    /**
     * Transforma un arreglo de caracteres a un String
     * @param password El password como arreglo de caracteres
     * @return El password como String
     */
    public static String concatPassword(char[] password) {
        // A null array throws a NullPointerException, and an empty array returns "".
        StringBuilder finalPass = new StringBuilder();
        for (int i = 0; i < password.length; i++) {
            finalPass.append(password[i]);
        }
        return finalPass.toString();
    }

    /**
     * <p> Parsea una fecha en una cadena con la fecha en formato
     * dd/MM/yyyy <p>
     *
     * @param date La fecha a parsear
     * @return Una cadena con la fecha en el formato dd/MM/yyyy
     */
    public static String parserDatetoDayMonthAndYear(Date date) {
        SimpleDateFormat monthAndYearFormat = new SimpleDateFormat("dd/MM/yyyy");
        return monthAndYearFormat.format(date);
    }

}
