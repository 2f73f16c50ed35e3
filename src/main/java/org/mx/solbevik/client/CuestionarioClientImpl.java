/*
 * Downloads questionnaires from the remote web service as XML, merges them with a local database
 * reached through MainFrame.conectDBLite, and keeps the merged result in a CuestionarioXML. getXML
 * drives the whole process: it opens a Statement, calls llenalista to snapshot the local
 * Cuestionario table, then for each questionnaire element uses buscarcuestionario to choose
 * between storing the XML data locally and rebuilding the questionnaire from local rows. The
 * Statement and ResultSet are fields shared by getXML and llenalista, so stmt has to be set before
 * llenalista runs. getCuestionarioXML returns whatever the last getXML call built.
 */
package org.mx.solbevik.client;

import java.io.IOException;
import java.io.StringReader;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.mx.solbevik.domain.Concepto;
import org.mx.solbevik.domain.Cuestionario;
import org.mx.solbevik.domain.CuestionarioXML;
import org.mx.solbevik.domain.Pregunta;
import org.mx.solbevik.domain.Software;
import org.mx.solbevik.standalone.MainFrame;

public class CuestionarioClientImpl implements CuestionarioClient {

    /**
     * getCuestionarioXML returns this holder; each getXML call sets empresa, software and
     * cuestionarios on this same instance, so earlier values stay until they are overwritten.
     */
    private CuestionarioXML cuestionarioXML = new CuestionarioXML();
    private Software software;
    /**
     * llenalista runs its query through this field; getXML creates it from the local connection
     * and closes it after the loop.
     */
    private Statement stmt;
    /**
     * Each query in getXML and llenalista reassigns this field, so only the latest result set is
     * referenced.
     */
    private ResultSet rs;
    /**
     * Snapshot of the local Cuestionario rows, taken by llenalista at the start of getXML;
     * buscarcuestionario searches it, and rows inserted during the loop are not added to it.
     */
    private List<Cuestionario> listtempcuestionario;

    /**
     * Returns USER when the service rejects the credentials or when an SQL, IO or number-format
     * error occurs, and returns OK otherwise. Other runtime exceptions propagate, for example the
     * NullPointerException from calling methods on a missing child element.
     */
    @Override
    public String getXML(String user, String pass) {
        
        try {
            CuestionarioService_Service cuestionarioService = new CuestionarioService_Service();
            CuestionarioService port = cuestionarioService.getCuestionarioServiceImplPort();
            String xmlMessage = port.getCuestionarios(user, pass);
            
            
            if (xmlMessage.contains("Datos Incorrectos. Acceso no Autorizado")){
                
                return "USER";
            }
            else{

                SAXBuilder saxBuilder = new SAXBuilder();
                
                try {
                    
                    // Must come before llenalista, which executes its query through stmt; swapping
                    // these two lines would make llenalista use a null or stale Statement.
                    stmt=MainFrame.conectDBLite.getConexion().createStatement();
                    llenalista();                     
                    
                    List<Pregunta> listPreguntas;
                    
                    // Malformed XML and non-integer attribute values raise JDOMException
                    // (DataConversionException is a subclass), which the inner catch handles.
                    Document document = saxBuilder.build(new StringReader(xmlMessage));
                    Pregunta preguntaTemp = null;
                    
                    Element rootNode = document.getRootElement();
                    Element cuestionariosNode = rootNode.getChild("cuestionarios");
                    List<Element> cuestionarioNodeList = cuestionariosNode.getChildren("cuestionario");
                    // The empresa attribute is read as an int twice: once for the result and once
                    // for index_empresa, which is stored with each new questionnaire row.
                    cuestionarioXML.setEmpresa(rootNode.getAttribute("empresa").getIntValue());
                    
                    int index_empresa = rootNode.getAttribute("empresa").getIntValue();
                    
                    Element softNode = rootNode.getChild("software");
                    software = new Software();
                    software.setDbms(softNode.getChildText("dbms"));
                    software.setSoft(softNode.getChildText("soft"));
                    cuestionarioXML.setSoftware(software);

                    List<Cuestionario> cuestionariosList = new ArrayList<>();
                    
                    for (Element cuestionarioNodePivot : cuestionarioNodeList) {
                        
                        listPreguntas = new ArrayList<>();
                        Cuestionario cuestionarioPivot = new Cuestionario();
                        
                        Element preguntasNode = cuestionarioNodePivot.getChild("preguntas");
                        List<Element> preguntaNodeList = preguntasNode.getChildren("pregunta");
                                            
                        // control is child text and id is an attribute; a non-numeric control
                        // throws NumberFormatException, which ends the whole download with USER.
                        Integer idcontrolCuestionario = Integer.valueOf(cuestionarioNodePivot.getChildText("control"));
                        Integer idCuestionario = cuestionarioNodePivot.getAttribute("id").getIntValue();
                                                
                        // Cuestionario nuevo: se guarda en la base local
                        if (!buscarcuestionario(idCuestionario, idcontrolCuestionario)){

                            // A questionnaire counts as new when its id and control pair is absent
                            // from the snapshot; inicializar is called here and again at the end
                            // of every iteration.
                            MainFrame.conectDBLite.inicializar();

                            cuestionarioPivot.setEncontrado(false);
                            cuestionarioPivot.setIdCuestionario(idCuestionario);  
                            cuestionarioPivot.setIdControl(idcontrolCuestionario);                 
                            cuestionarioPivot.setNombre(cuestionarioNodePivot.getChildText("nombre"));                    
                            cuestionarioPivot.setPeriodo(cuestionarioNodePivot.getChildText("periodo"));
                            cuestionarioPivot.setFechaInicio(cuestionarioNodePivot.getChildText("fechainicio"));
                            cuestionarioPivot.setFechaFin(cuestionarioNodePivot.getChildText("fechafin"));
                            if(Integer.parseInt(cuestionarioNodePivot.getChildText("estatus"))==1){
                                cuestionarioPivot.setStatus("C");

                                MainFrame.conectDBLite.insertarcuestionario(idCuestionario, idcontrolCuestionario, cuestionarioNodePivot.getChildText("nombre"), cuestionarioNodePivot.getChildText("periodo"),
                                        cuestionarioNodePivot.getChildText("fechainicio"), cuestionarioNodePivot.getChildText("fechafin"),index_empresa);

                                // The questionnaire batch is executed before encontrarcuestionario
                                // is called for the same id and control; that call's return value
                                // goes to actualizastatus with C.
                                MainFrame.conectDBLite.ejercutarbatchcuestionario();
                                MainFrame.conectDBLite.actualizastatus(MainFrame.conectDBLite.encontrarcuestionario(idCuestionario, idcontrolCuestionario), "C");

                            }else{
                                cuestionarioPivot.setStatus("I");

                                MainFrame.conectDBLite.insertarcuestionario(cuestionarioNodePivot.getAttribute("id").getIntValue(), Integer.parseInt(cuestionarioNodePivot.getChildText("control")), cuestionarioNodePivot.getChildText("nombre"), cuestionarioNodePivot.getChildText("periodo"),
                                        cuestionarioNodePivot.getChildText("fechainicio"), cuestionarioNodePivot.getChildText("fechafin"),index_empresa);
                                
                                // The questionnaire batch runs before the question loop;
                                // ejercutarbatchpregunta is called only once, after all
                                // questionnaires are processed.
                                MainFrame.conectDBLite.ejercutarbatchcuestionario();

                                // SE CREA PREGUNTA PARA CADA CUESTIONARIO                        
                                for (Element preguntaNodePivot : preguntaNodeList) {
                                    String conceptos="";

                                    preguntaTemp = new Pregunta();
                                    preguntaTemp.setIdPregunta(preguntaNodePivot.getAttribute("id").getIntValue());
                                    preguntaTemp.setInstruccion(preguntaNodePivot.getChildText("instruccion"));
                                    preguntaTemp.setTipoMetodo(preguntaNodePivot.getChildText("tipo"));
                                    // New questions start with respuesta -1.0, whereas questions
                                    // rebuilt from the Pregunta table take the stored respuesta
                                    // column.
                                    preguntaTemp.setRespuesta(-1.0);

                                    List<Concepto> listConceptos = new ArrayList<>();
                                    Concepto conceptoTemp;
                                    Element conceptoNodePivot;
                                    Element conceptosNode = preguntaNodePivot.getChild("conceptos");
                                    List<Element> conceptoNodeList = conceptosNode.getChildren("concepto");

                                    for (Iterator<Element> it = conceptoNodeList.iterator(); it.hasNext();) {

                                        conceptoNodePivot = it.next();
                                        conceptoTemp = new Concepto();
                                        conceptoTemp.setNombre(conceptoNodePivot.getText());
                                        listConceptos.add(conceptoTemp);
                                        // Concept names are joined with a trailing comma, so
                                        // concepts A and B give A,B, which the split in the other
                                        // branch turns back into A and B because split drops
                                        // trailing empty strings.
                                        conceptos=conceptos+conceptoNodePivot.getText()+",";
                                    }
                                
                                    // Passes the question's own id, instruction and type, plus the
                                    // questionnaire id, its dates, the joined concepts and
                                    // idcontrolCuestionario.
                                    MainFrame.conectDBLite.insertarpregunta(preguntaNodePivot.getAttribute("id").getIntValue(), preguntaNodePivot.getChildText("instruccion"), preguntaNodePivot.getChildText("tipo"), cuestionarioNodePivot.getAttribute("id").getIntValue(), cuestionarioNodePivot.getChildText("fechainicio"), cuestionarioNodePivot.getChildText("fechafin"),conceptos,idcontrolCuestionario);                            

                                    preguntaTemp.setConceptos(listConceptos);

                                    listPreguntas.add(preguntaTemp);

                                }
                            }
                            
                        }else{
                            //obtener el idkeycuestionario
                            MainFrame.conectDBLite.encontrarcuestionario(cuestionarioNodePivot.getAttribute("id").getIntValue(), idcontrolCuestionario);
                            //sacar el status del cuestionario
                            if(!MainFrame.conectDBLite.encontrarrespuestamet(MainFrame.conectDBLite.getIdKeyCuestionario()))
                                cuestionarioPivot.setEncontrado(false);
                            else
                                cuestionarioPivot.setEncontrado(true);           
                            
                            
                            // The key comes from getIdKeyCuestionario, read after the
                            // encontrarcuestionario call above for the same id and control (that
                            // call's return value is not used); encontrarrespuestamet on the same
                            // key set encontrado.
                            rs = stmt.executeQuery("SELECT * FROM Cuestionario WHERE idKeyCuestionario="+MainFrame.conectDBLite.getIdKeyCuestionario());                            
                            // At most one row is read; if none matches, the questionnaire keeps
                            // only the encontrado flag.
                            if (rs.next()){                                                                
                                cuestionarioPivot.setIdCuestionario(rs.getInt("idCuestionario"));    
                                cuestionarioPivot.setIdControl(rs.getInt("control"));
                                cuestionarioPivot.setNombre(rs.getString("nombre"));
                                cuestionarioPivot.setPeriodo(rs.getString("periodo"));
                                cuestionarioPivot.setFechaInicio(rs.getString("fechainicio"));
                                cuestionarioPivot.setFechaFin(rs.getString("fechafin"));
                                cuestionarioPivot.setStatus(rs.getString("status"));   
                            }
                            // Each question row under the key becomes a Pregunta that carries its
                            // stored respuesta.
                            rs = stmt.executeQuery("SELECT * FROM Pregunta WHERE idKeyCuestionario="+MainFrame.conectDBLite.getIdKeyCuestionario());    
                            String[] listaconceptos = null;
                            while (rs.next()){
                                preguntaTemp = new Pregunta();
                                preguntaTemp.setIdPregunta(rs.getInt("idPregunta"));                                
                                preguntaTemp.setInstruccion(rs.getString("instruccion"));
                                preguntaTemp.setTipoMetodo(rs.getString("tipo"));
                                preguntaTemp.setRespuesta(rs.getDouble("respuesta"));
                                List<Concepto> listConceptos = new ArrayList<>();
                                Concepto conceptoTemp;
                                // Los conceptos se guardan separados por comas
                                listaconceptos=rs.getString("conceptos").split(",");
                                for (String concepto : listaconceptos) {
                                    conceptoTemp = new Concepto();
                                    conceptoTemp.setNombre(concepto);
                                    listConceptos.add(conceptoTemp);
                                }
                                preguntaTemp.setConceptos(listConceptos);
                                listPreguntas.add(preguntaTemp);
                                
                            }
                            
                        }
                        // Both branches end here: the question list (empty for new C
                        // questionnaires) is attached, and the questionnaire is added in XML
                        // order.
                        cuestionarioPivot.setPreguntas(listPreguntas);
                        cuestionariosList.add(cuestionarioPivot);
                        MainFrame.conectDBLite.inicializar();
                    }
                    
                    MainFrame.conectDBLite.ejercutarbatchpregunta();
                    stmt.close();
                    
                    // The list is set only after the loop and the question batch finish; an
                    // earlier exception leaves the previous cuestionarios in place, although
                    // empresa and software may already be new.
                    cuestionarioXML.setCuestionarios(cuestionariosList);
                              
                } catch (JDOMException JeX) {
                    // Parse errors are only printed, and execution still returns OK with
                    // cuestionarioXML unchanged or partly updated.
                    System.out.println("Error al descargar cuestionario:" + JeX.getMessage());
                }
                return "OK";
            }
                        
        } catch (SQLException | IOException | NumberFormatException ex){
            // Local database failures are reported with the same USER code as rejected
            // credentials.
            System.out.println("Ocurrio un error : "+ ex.getMessage());
            return "USER"; 
        } 
    }
    
    @Override
    public CuestionarioXML getCuestionarioXML() {
        return cuestionarioXML;
    }

    /**
     * Linear search of the snapshot for a matching id and control pair; an empty snapshot gives
     * false, and a call made before llenalista has ever run throws NullPointerException.
     */
    @Override
    public Boolean buscarcuestionario(int id, int control){
        Boolean isIn = false;

        for (Cuestionario next : listtempcuestionario) {
            if(next.getIdCuestionario()==id && next.getIdControl()==control ){
                isIn = true;
                break;
            }
           
        }              
        return isIn;
    
    }
    
    /**
     * Rebuilds the snapshot from every row of the local Cuestionario table through stmt, so stmt
     * must already be open. A SQLException is logged and leaves the list holding only the rows
     * read so far, possibly none.
     */
    @Override
    public void llenalista(){
        
        try {            
            listtempcuestionario = new ArrayList<>();
            rs = stmt.executeQuery("SELECT * FROM Cuestionario");
            while (rs.next()){                               
                Cuestionario temp = new Cuestionario();
                temp.setIdCuestionario(rs.getInt("idCuestionario"));
                temp.setIdControl(rs.getInt("control"));
                temp.setNombre(rs.getString("nombre") );
                temp.setPeriodo(rs.getString("periodo"));
                temp.setFechaInicio(rs.getString("fechainicio"));
                temp.setFechaFin(rs.getString("fechafin"));
                temp.setStatus(rs.getString("status"));
                listtempcuestionario.add(temp);
            }
        } catch (SQLException ex) {
            Logger.getLogger(CuestionarioClientImpl.class.getName()).log(Level.SEVERE, null, ex);
        }        
        
    }
}
