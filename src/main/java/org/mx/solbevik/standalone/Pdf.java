/*
 * Builds a PDF receipt for the questionnaire selected in MainFrame and then opens it. The receipt
 * holds a logo, a header with the questionnaire name and period, the current date and time, and a
 * three-column table of question, answer and account(s). The table rows come from the Pregunta
 * rows of MainFrame.conectDBLite. MainFrame.cuestionarioseleccionado must be set and the
 * connection open before the call. The writer is bound before open, all content is added before
 * close, and the file is only handed to the shell after close has written it.
 */
package org.mx.solbevik.standalone;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.mx.solbevik.util.Util;

public class Pdf {

    /**
     * Writes fichero.pdf and opens it. Failures to create the file propagate, a missing logo or a
     * failed question query is only printed, and failures while closing the result sets propagate
     * as SQLException.
     */
    public void acusepdf() throws DocumentException, IOException, SQLException {
        // Declared outside the try blocks so they can be closed after the query loop.
        ResultSet rs = null;
        ResultSet rsdos = null;
        Statement stmt = null;
        Statement stmtdos = null;
        //Creamos instancia de la clase Document
        Document documento = new Document();
        FileOutputStream ficheroPdf = null;
        try {
            // A relative name, so the file lands in the JVM working directory and any earlier
            // receipt there is overwritten.
            ficheroPdf = new FileOutputStream("fichero.pdf");
            // If the file cannot be created the error is logged and passed on to the caller, so
            // no receipt is reported and no file is opened.
            PdfWriter.getInstance(documento, ficheroPdf).setInitialLeading(20);
        } catch (FileNotFoundException | DocumentException ex) {
            Logger.getLogger(Pdf.class.getName()).log(Level.SEVERE, null, ex);
            throw ex;
        }
        //Abrimos el documento
        documento.open();
        
        // Any failure loading the image is printed and skipped, so the receipt is still produced
        // without a logo; scaleToFit keeps the aspect ratio within a 50 by 50 point box.
        try{Image im = Image.getInstance("C:\\Users\\dev-user\\Desktop\\Standalone\\src\\resources\\inegi-logo.png");
             im.scaleToFit(50, 50);
             im.setAlignment(Image.ALIGN_LEFT);
             documento.add(im);
        }catch (Exception e){
         e.printStackTrace();
        }

        // Read once, so the date and time on the receipt describe a single instant in the default
        // time zone.
        Calendar fecha = Calendar.getInstance();
        int año = fecha.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is why the date string adds 1.
        int mes = fecha.get(Calendar.MONTH);
        int dia = fecha.get(Calendar.DAY_OF_MONTH);
        int hora = fecha.get(Calendar.HOUR_OF_DAY);
        int minuto = fecha.get(Calendar.MINUTE);
        int segundo = fecha.get(Calendar.SECOND);
        // No zero padding: DAY_OF_MONTH 5 with MONTH 2 gives "5/3/" followed by the year.
        String fechaActual = ("" + dia + "/" + (mes + 1) + "/" + año);
        // Also unpadded, so 9 h 5 min 7 s prints as "9:5:7".
        String horaActual = ("" + hora + ":" + minuto + ":" + segundo);
        // Dereferences the selected questionnaire, so a null selection throws here before any
        // table is built.
        String fechaI = Util.parserDatetoDayMonthAndYear(MainFrame.cuestionarioseleccionado.getFechaInicio());
        String fechaF = Util.parserDatetoDayMonthAndYear(MainFrame.cuestionarioseleccionado.getFechaFin());
        //Agregamos el encabezado con el cuestionario y su periodo
        documento.add(new Paragraph("SOLBEVIK ha recibido el " + MainFrame.cuestionarioseleccionado.getNombre() + " del periodo " + fechaI + " al " + fechaF));
        // The two trailing line breaks leave blank space between this text and the table.
        documento.add(new Paragraph("Agradecemos su participación en las encuestas económicas nacionales.\n"
                + "Fecha: " + fechaActual + "\n"
                + "Hora: " + horaActual + "\n\n"));
        // Creamos una tabla que tendrá 3 columnas.
        Font font = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD);
        // Cells fill the table left to right, three per row, so each question must add exactly
        // three cells to stay aligned with the columns.
        PdfPTable tabla = new PdfPTable(3);
        // These three cells form the first row, which acts as the column header.
        tabla.addCell("Pregunta");
        tabla.addCell("Respuesta");
        tabla.addCell("Cuenta(s)");
       
        try {
            // A second Statement is used for the per-question lookups because re-executing stmt
            // would close rs while it is still being iterated.
            stmtdos = MainFrame.conectDBLite.getConexion().createStatement();
            stmt = MainFrame.conectDBLite.getConexion().createStatement();
            // The questionnaire key is concatenated into the query text.
            rs= stmt.executeQuery("SELECT * FROM Pregunta WHERE idKeyCuestionario=" + MainFrame.conectDBLite.getIdKeyCuestionario());   
            while (rs.next()) {
                // metodo picks the third column: 1 and 2 look up an account name by tipo, 3 writes
                // "Varias", 4 writes "Manual", and any other value adds no cells for that
                // question.
                int metodo = rs.getInt("metodo");
                switch(metodo){
                    case 1:
                        Paragraph para=new Paragraph(rs.getString("instruccion"),font);
                        // Zero fixed leading plus 1 times the font size gives 12-point line
                        // spacing for this font.
                        para.setLeading(0, 1);
                        PdfPCell cell=new PdfPCell();
                        // Every data cell is at least 50 points tall, so short answers still get
                        // the same row height.
                        cell.setMinimumHeight(50);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        cell.setHorizontalAlignment(Element.ALIGN_MIDDLE);
                        cell.addElement(para);
                        tabla.addCell(cell);
                        para=new Paragraph(rs.getString("respuesta"),font);
                        para.setLeading(0, 1);
                        cell=new PdfPCell();
                        cell.setMinimumHeight(50);
                        cell.setHorizontalAlignment(Element.ALIGN_MIDDLE);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        cell.addElement(para);
                        tabla.addCell(cell);
                        // Only "N" and "C" add a third cell; any other tipo leaves this question
                        // with two cells, so the next question's cells shift along the row. A null
                        // tipo throws, which ends the loop.
                        switch(rs.getString("tipo")){
                            case "N":
                                // "N" takes the nombre column of Resultadosnomina for this
                                // question; executing on stmtdos closes the previous rsdos.
                                rsdos=stmtdos.executeQuery("SELECT * FROM Resultadosnomina WHERE idKeyCuestionario=" + MainFrame.conectDBLite.getIdKeyCuestionario() +" AND idpregunta="+rs.getInt("idpregunta"));
                                para=new Paragraph(rsdos.getString("nombre"),font);
                                para.setLeading(0, 1);
                                cell=new PdfPCell();
                                cell.setMinimumHeight(50);
                                cell.setHorizontalAlignment(Element.ALIGN_MIDDLE);
                                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                                cell.addElement(para);
                                tabla.addCell(cell);
                                break;
                            case "C":
                                // "C" takes the nombrecuenta column of Resultadosmetodos instead.
                                rsdos=stmtdos.executeQuery("SELECT * FROM Resultadosmetodos WHERE idKeyCuestionario=" + MainFrame.conectDBLite.getIdKeyCuestionario() +" AND idpregunta="+rs.getInt("idpregunta"));
                                para=new Paragraph(rsdos.getString("nombrecuenta"),font);
                                para.setLeading(0, 1);
                                cell=new PdfPCell();
                                cell.setMinimumHeight(50);
                                cell.setHorizontalAlignment(Element.ALIGN_MIDDLE);
                                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                                cell.addElement(para);
                                tabla.addCell(cell);
                                break; 
                        }
                        break;
                    // Builds the same three cells as metodo 1.
                    case 2:
                        para=new Paragraph(rs.getString("instruccion"),font);
                        para.setLeading(0, 1);
                        cell=new PdfPCell();
                        cell.setMinimumHeight(50);
                        cell.setHorizontalAlignment(Element.ALIGN_MIDDLE);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        cell.addElement(para);
                        tabla.addCell(cell);
                        para=new Paragraph(rs.getString("respuesta"),font);
                        para.setLeading(0, 1);
                        cell=new PdfPCell();
                        cell.setMinimumHeight(50);
                        cell.setHorizontalAlignment(Element.ALIGN_MIDDLE);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        cell.addElement(para);
                        tabla.addCell(cell);
                        switch(rs.getString("tipo")){
                            case "N":
                                rsdos=stmtdos.executeQuery("SELECT * FROM Resultadosnomina WHERE idKeyCuestionario=" + MainFrame.conectDBLite.getIdKeyCuestionario() +" AND idpregunta="+rs.getInt("idpregunta"));
                                para=new Paragraph(rsdos.getString("nombre"),font);
                                para.setLeading(0, 1);
                                cell=new PdfPCell();
                                cell.setMinimumHeight(50);
                                cell.setHorizontalAlignment(Element.ALIGN_MIDDLE);
                                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                                cell.addElement(para);
                                tabla.addCell(cell);
                                break;
                            case "C":
                                rsdos=stmtdos.executeQuery("SELECT * FROM Resultadosmetodos WHERE idKeyCuestionario=" + MainFrame.conectDBLite.getIdKeyCuestionario() +" AND idpregunta="+rs.getInt("idpregunta"));
                                para=new Paragraph(rsdos.getString("nombrecuenta"),font);
                                para.setLeading(0, 1);
                                cell=new PdfPCell();
                                cell.setMinimumHeight(50);
                                cell.setHorizontalAlignment(Element.ALIGN_MIDDLE);
                                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                                cell.addElement(para);
                                tabla.addCell(cell);
                                break;
                        }
                        break;
                    // The third column gets the fixed text "Varias" and needs no lookup.
                    case 3:
                        para=new Paragraph(rs.getString("instruccion"),font);
                        para.setLeading(0, 1);
                        cell=new PdfPCell();
                        cell.setMinimumHeight(50);
                        cell.setHorizontalAlignment(Element.ALIGN_MIDDLE);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        cell.addElement(para);
                        tabla.addCell(cell);
                        para=new Paragraph(rs.getString("respuesta"),font);
                        para.setLeading(0, 1);
                        cell=new PdfPCell();
                        cell.setMinimumHeight(50);
                        cell.setHorizontalAlignment(Element.ALIGN_MIDDLE);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        cell.addElement(para);
                        tabla.addCell(cell);
                        para=new Paragraph("Varias",font);
                        para.setLeading(0, 1);
                        cell=new PdfPCell();
                        cell.setMinimumHeight(50);
                        cell.setHorizontalAlignment(Element.ALIGN_MIDDLE);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        cell.addElement(para);
                        tabla.addCell(cell);
                        break;
                    // Same as metodo 3, with the fixed text "Manual".
                    case 4:
                        para=new Paragraph(rs.getString("instruccion"),font);
                        para.setLeading(0, 1);
                        cell=new PdfPCell();
                        cell.setMinimumHeight(50);
                        cell.setHorizontalAlignment(Element.ALIGN_MIDDLE);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        cell.addElement(para);
                        tabla.addCell(cell);
                        para=new Paragraph(rs.getString("respuesta"),font);
                        para.setLeading(0, 1);
                        cell=new PdfPCell();
                        cell.setMinimumHeight(50);
                        cell.setHorizontalAlignment(Element.ALIGN_MIDDLE);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        cell.addElement(para);
                        tabla.addCell(cell);
                        para=new Paragraph("Manual",font);
                        para.setLeading(0, 1);
                        cell=new PdfPCell();
                        cell.setMinimumHeight(50);
                        cell.setHorizontalAlignment(Element.ALIGN_MIDDLE);
                        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                        cell.addElement(para);
                        tabla.addCell(cell);
                        break;
                   }
            }
        } catch (Exception e) {
            System.err.println("ERROR AL ENCONTRAR PREGUNTA: " + e.getClass().getName() + ": " + e.getMessage());
        }
        
        // rs and stmt are null if the connection or query failed, which makes these calls throw;
        // closing stmtdos also closes rsdos.
        rs.close();
        stmt.close();
        stmtdos.close();
        //Agregamos la tabla al documento
        documento.add(tabla);
        //Y finalmente, cerramos el documento
        documento.close();
        String fileLocal = "fichero.pdf";
        try {
            // "cmd /c start" asks the Windows shell to open the file with its associated program
            // and returns without waiting; a failure is only printed.
            Runtime.getRuntime().exec("cmd /c start " + fileLocal);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    

}
