/*
 * Presents a questionnaire's questions as a four-column Swing table and writes edited answers back
 * to storage. Both constructors turn each Pregunta into a row of id, instruction, answer text and
 * tipoMetodo. setValueAt then changes a cell, notifies listeners and calls actualizar. actualizar
 * locates the selected questionnaire through MainFrame's static connection and selection, and
 * stores the answer with its method number.
 */
package org.mx.solbevik.model;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.mx.solbevik.domain.Cuestionario;
import org.mx.solbevik.domain.Pregunta;
import org.mx.solbevik.standalone.MainFrame;

public class PreguntasTableModel extends AbstractTableModel {

    private final String[] columnNames = new String[]{"id", "Pregunta", "Respuesta", "tipo"};
    private List<List<Object>> data = null;

    /**
     * A non-empty list gives one row per question. An empty list gives a single placeholder row in
     * which every cell is "--" except the message in the second column.
     */
    public PreguntasTableModel(List<Pregunta> preguntas) {
        data = new ArrayList<>();
        NumberFormat formato = new DecimalFormat("0.0");
        if (!preguntas.isEmpty()) {
            for (Pregunta next : preguntas) {
                List<Object> listaPregunta = new ArrayList<>();
                listaPregunta.add(next.getIdPregunta());
                listaPregunta.add(next.getInstruccion());
                // Null and exactly -1.0 both show "--". Any other value is formatted with one
                // decimal, so 4.56 shows as 4.6 and 7 shows as 7.0.
                if (next.getRespuesta() != null) {
                    if (next.getRespuesta().compareTo(-1.0) == 0) {
                        listaPregunta.add("--");
                    } else {
                        listaPregunta.add(formato.format(next.getRespuesta()));
                    }
                } else {
                    listaPregunta.add("--");
                }
                listaPregunta.add(next.getTipoMetodo());
                data.add(listaPregunta);
            }
        } else {
            List<Object> listaPregunta = new ArrayList<>();
            listaPregunta.add("--");
            listaPregunta.add("No hay nada que mostrar");
            listaPregunta.add("--");
            listaPregunta.add("--");
            data.add(listaPregunta);
        }

    }
    
    

    /**
     * Uses the same row layout as the list constructor but adds no placeholder row, so a
     * questionnaire without questions yields an empty table.
     */
    public PreguntasTableModel(Cuestionario cuestionario) {
        List<Pregunta> preguntas = cuestionario.getPreguntas();
        data = new ArrayList<>();
        NumberFormat formato = new DecimalFormat("0.0");
        for (Pregunta next : preguntas) {
            List<Object> listaPregunta = new ArrayList<>();
            listaPregunta.add(next.getIdPregunta());
            listaPregunta.add(next.getInstruccion());
            if (next.getRespuesta() != null) {
                if (next.getRespuesta().compareTo(-1.0) == 0) {
                    listaPregunta.add("--");
                } else {
                    listaPregunta.add(formato.format(next.getRespuesta()));
                }
            } else {
                listaPregunta.add("--");
            }
            listaPregunta.add(next.getTipoMetodo());
            data.add(listaPregunta);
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
        // A questionnaire with no questions has no row 0 and gets the default class.
        return data.isEmpty() ? super.getColumnClass(columnIndex) : getValueAt(0, columnIndex).getClass();
    }

    @Override
    public String getColumnName(int column) {
        return columnNames[column];
    }

    /**
     * Overload with an extra method argument; it is not the JTable cell-edit hook. The text of
     * aValue must parse as a double, or NumberFormatException is thrown before any change is made.
     * A negative value shows as "--", and any other value is stored unformatted. actualizar still
     * receives the parsed negative number.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex, int metodo) {
        if (Double.parseDouble(aValue.toString()) < 0) {
            data.get(rowIndex).set(columnIndex, "--");
        } else {
            data.get(rowIndex).set(columnIndex, aValue);
        }

        fireTableCellUpdated(rowIndex, columnIndex);
        actualizar(rowIndex, Double.parseDouble(aValue.toString()), metodo);

    }

    public void actualizar(int rowIndex, double respuesta, int metodo) {
        int idKeyCuestionario = MainFrame.conectDBLite.encontrarcuestionario(MainFrame.cuestionarioseleccionado.getIdCuestionario(),
                MainFrame.cuestionarioseleccionado.getIdControl());

        // Una respuesta negativa no tiene método asociado
        if (respuesta < 0) {
            metodo = 0;
        }

        // Column 0 holds the question id that the constructors put there, and it must be an
        // Integer for this cast.
        MainFrame.conectDBLite.actualizarpregunta(idKeyCuestionario,
                (Integer) data.get(rowIndex).get(0),
                respuesta,
                metodo);

    }

}
