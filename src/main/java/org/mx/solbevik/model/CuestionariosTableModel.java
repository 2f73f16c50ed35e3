/*
 * Turns the questionnaires of a CuestionarioXML into a Swing table. The constructor builds every
 * row into data once, and the AbstractTableModel overrides only read it back, so the model does
 * not change after construction. Each row holds six cells in the order of columnNames. The status
 * cell is an icon loaded from the classpath.
 */
package org.mx.solbevik.model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import org.mx.solbevik.domain.Cuestionario;
import org.mx.solbevik.domain.CuestionarioXML;
import org.mx.solbevik.util.Util;

public class CuestionariosTableModel extends AbstractTableModel {

    private final String[] columnNames = new String[]{"ID", "Cuestionario", "Periodo", "Año", "Status", "Hash"};
    private final List<List<Object>> data = new ArrayList<>();

    public CuestionariosTableModel(CuestionarioXML cuestionarioXML) {
        List<Cuestionario> cuestionarios = cuestionarioXML.getCuestionarios();
        for (Cuestionario next : cuestionarios) {
            List<Object> fila = new ArrayList<>();
            fila.add(String.valueOf(next.getIdCuestionario()));
            fila.add(next.getNombre());

            // If both dates map to the same month string X, the period is just X. Otherwise it is
            // the start and end joined by a hyphen, as in X-Y.
            String periodo = Util.parseDateMonthToString(next.getFechaInicio()).equals(Util.parseDateMonthToString(next.getFechaFin()))
                    ? Util.parseDateMonthToString(next.getFechaInicio())
                    : Util.parseDateMonthToString(next.getFechaInicio()) + "-" + Util.parseDateMonthToString(next.getFechaFin());

            fila.add(periodo);

            // The year column is taken from the end date only.
            fila.add(Util.parserDatetoYear(next.getFechaFin()));

            if (next.getStatus().equalsIgnoreCase("C")) {
                fila.add(new ImageIcon(getClass().getResource("/resources/tick.png")));
            }
            if (next.getStatus().equalsIgnoreCase("I")) {
                fila.add(new ImageIcon(getClass().getResource("/resources/cross.png")));
            }
            if (next.getStatus().equalsIgnoreCase("O")) {
                fila.add(new ImageIcon(getClass().getResource("/resources/half.png")));
            }
            // The Hash column shows the questionnaire object's hashCode as text.
            fila.add(String.valueOf(next.hashCode()));
            data.add(fila);
        }
    }

    @Override
    public int getRowCount() {
        return data.size();
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return data.get(rowIndex).get(columnIndex);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The class comes from row 0, so every row must hold the same type in a given column. An
        // empty list has no row 0 and gets the default class.
        return data.isEmpty() ? super.getColumnClass(columnIndex) : getValueAt(0, columnIndex).getClass();
    }

    @Override
    public String getColumnName(int column) {
        return columnNames[column];
    }
}
