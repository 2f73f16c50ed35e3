/*
 * Wraps a list of answer strings in a JComboBox built once from an array copy of the list, so
 * later changes to the list do not reach the combo box.
 */
package org.mx.solbevik.model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

public class RespuestasComboModel {
    private JComboBox jComboBox;
    List<String> listResponse = new ArrayList<>();

    public RespuestasComboModel(List<String> listResponse) {
        this.listResponse = listResponse;
        jComboBox = new JComboBox(listResponse.toArray());
    }
    
    public JComboBox getComboBox(){
        return this.jComboBox;
    }
    
}
