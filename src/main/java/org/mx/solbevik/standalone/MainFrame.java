/*
 * Swing window with two tabs that shares static state with the rest of the program. On the first
 * tab, descargar logs in and downloads questionnaires; choosing a row finds the Cuestionario,
 * stores it in cuestionarioseleccionado and lists its questions; choosing a question fills a combo
 * from the static result maps, and picking an entry or typing a value goes through responder,
 * which saves the answer and recomputes the questionnaire status. enviar builds XML and sends it
 * on its own thread. The second tab lists the company databases on the server and starts install
 * and cleanup threads. abrirBaseLocal must run before any answer is saved.
 */
package org.mx.solbevik.standalone;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import org.mx.solbevik.client.CuestionarioClientImpl;
import org.mx.solbevik.client.EnviarXML;
import org.mx.solbevik.controller.CuestionarioController;
import org.mx.solbevik.controller.DropSPThread;
import org.mx.solbevik.controller.InsertBatchLite;
import org.mx.solbevik.controller.SPThreadConta;
import org.mx.solbevik.controller.SPThreadNomina;
import org.mx.solbevik.domain.Cuestionario;
import org.mx.solbevik.domain.Jdbc;
import org.mx.solbevik.domain.MetodoDosContaRespuesta;
import org.mx.solbevik.domain.MetodoNominaAcumRespuesta;
import org.mx.solbevik.domain.MetodoNominaTrabRespuesta;
import org.mx.solbevik.domain.MetodoTresContaRespuesta;
import org.mx.solbevik.domain.MetodoUnoContaRespuesta;
import org.mx.solbevik.domain.Pregunta;
import org.mx.solbevik.model.CuestionariosTableModel;
import org.mx.solbevik.model.PreguntasTableModel;
import org.mx.solbevik.model.RespuestasComboModel;
import org.mx.solbevik.util.ConectDB;
import org.mx.solbevik.util.ConectDBLite;
import org.mx.solbevik.util.ConstruirXML;
import org.mx.solbevik.util.Util;

/**
 * Ventana principal: descarga, responde, envia e imprime los cuestionarios, y prepara las bases de
 * datos de la empresa en su SQL Server.
 */
public class MainFrame extends JFrame {

    /**
     * Opened by abrirBaseLocal; responder and guardarStatus read and write answers and status
     * through it.
     */
    public static ConectDBLite conectDBLite;
    /**
     * Set when a questionnaire row is chosen and null until then, which mostrarPreguntas and
     * enviar check.
     */
    public static Cuestionario cuestionarioseleccionado;
    /**
     * Filled on each download attempt, even a refused one, and used later by enviar.
     */
    public static String user;
    public static String pass;
    /**
     * Stored results per question, keyed by idPregunta; mostrarResultados reads the three
     * accounting maps for type "C" and the two payroll maps for type "N".
     */
    public static Map<Integer, List<MetodoUnoContaRespuesta>> metodoUnoContaMain = new HashMap<>();
    public static Map<Integer, List<MetodoDosContaRespuesta>> metodoDosContaMain = new HashMap<>();
    public static Map<Integer, List<MetodoTresContaRespuesta>> metodoTresContaMain = new HashMap<>();
    public static Map<Integer, List<MetodoNominaTrabRespuesta>> metodoTrabNominaMain = new HashMap<>();
    public static Map<Integer, List<MetodoNominaAcumRespuesta>> metodoAcumNominaMain = new HashMap<>();

    /**
     * Kept at index 0 of the results combo, so a selected index above 0 is always a real entry.
     */
    private static final String SELECCIONA = "[ -- Selecciona -- ]";

    /**
     * Null until a download is accepted; a refused login leaves the previous client in place.
     */
    private CuestionarioClientImpl cliente;
    /**
     * Holds the rows of tablaPreguntas in the same order, so a selected row index is also an index
     * into this list; it changes together with modeloPreguntas.
     */
    private List<Pregunta> preguntasMostradas = new ArrayList<>();
    private PreguntasTableModel modeloPreguntas;

    private final JTextField campoUsuario = new JTextField(10);
    private final JPasswordField campoPassword = new JPasswordField(10);
    private final JTable tablaCuestionarios = new JTable();
    private final JTable tablaPreguntas = new JTable();
    private final JLabel etiquetaPendientes = new JLabel("Pendientes: --");
    private final JCheckBox soloPendientes = new JCheckBox("Solo pendientes");
    private final JTextField campoRespuesta = new JTextField(8);
    /**
     * Component 0 is its label and component 1, once added, is the current results combo.
     */
    private final JPanel panelResultados = new JPanel(new FlowLayout(FlowLayout.LEFT));

    private final JTextField campoHost = new JTextField("127.0.0.1");
    private final JTextField campoPuerto = new JTextField("1433");
    private final JTextField campoUsuarioBD = new JTextField("sa");
    private final JPasswordField campoPasswordBD = new JPasswordField();
    private final JComboBox<String> comboConta = new JComboBox<>();
    private final JComboBox<String> comboNomina = new JComboBox<>();
    private final JTextField campoAnio = new JTextField();

    public MainFrame() {
        super("SOLBEVIK - Cuestionarios");
        JPanel acceso = new JPanel(new FlowLayout(FlowLayout.LEFT));
        acceso.add(new JLabel("Usuario:"));
        acceso.add(campoUsuario);
        acceso.add(new JLabel("Contraseña:"));
        acceso.add(campoPassword);
        acceso.add(boton("Descargar cuestionarios", this::descargar));

        tablaCuestionarios.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Acting only once the selection has settled avoids opening the questionnaire on every
        // intermediate event while the user drags.
        tablaCuestionarios.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                abrirCuestionario();
            }
        });
        tablaPreguntas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tablaPreguntas.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                mostrarResultados();
            }
        });
        // Rebuilds the question table so the filter applies at once.
        soloPendientes.addActionListener(e -> mostrarPreguntas());

        JPanel acciones = new JPanel(new GridLayout(2, 1));
        JPanel respuesta = new JPanel(new FlowLayout(FlowLayout.LEFT));
        respuesta.add(etiquetaPendientes);
        respuesta.add(soloPendientes);
        respuesta.add(new JLabel("Respuesta:"));
        respuesta.add(campoRespuesta);
        respuesta.add(boton("Responder", this::responderManual));
        respuesta.add(boton("Enviar respuestas", this::enviar));
        respuesta.add(boton("Imprimir acuse", this::imprimirAcuse));
        acciones.add(respuesta);
        panelResultados.add(new JLabel("Resultados:"));
        acciones.add(panelResultados);

        JPanel cuestionarios = new JPanel(new BorderLayout());
        cuestionarios.add(acceso, BorderLayout.NORTH);
        JSplitPane tablas = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(tablaCuestionarios),
                new JScrollPane(tablaPreguntas));
        tablas.setDividerLocation(180);
        cuestionarios.add(tablas, BorderLayout.CENTER);
        cuestionarios.add(acciones, BorderLayout.SOUTH);

        JPanel servidor = new JPanel(new GridLayout(0, 2, 5, 5));
        servidor.add(new JLabel("Servidor:"));
        servidor.add(campoHost);
        servidor.add(new JLabel("Puerto:"));
        servidor.add(campoPuerto);
        servidor.add(new JLabel("Usuario:"));
        servidor.add(campoUsuarioBD);
        servidor.add(new JLabel("Contraseña:"));
        servidor.add(campoPasswordBD);
        servidor.add(new JLabel());
        servidor.add(boton("Conectar", this::conectar));
        servidor.add(new JLabel("Contabilidad:"));
        servidor.add(comboConta);
        servidor.add(new JLabel("Nómina:"));
        servidor.add(comboNomina);
        servidor.add(new JLabel());
        servidor.add(boton("Instalar procedimientos", this::instalar));
        servidor.add(new JLabel("Año:"));
        servidor.add(campoAnio);
        servidor.add(new JLabel());
        servidor.add(boton("Limpiar", this::limpiar));
        JPanel baseDatos = new JPanel(new BorderLayout());
        baseDatos.add(servidor, BorderLayout.NORTH);

        JTabbedPane pestanas = new JTabbedPane();
        pestanas.addTab("Cuestionarios", cuestionarios);
        pestanas.addTab("Base de datos", baseDatos);
        add(pestanas);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(900, 600);
    }

    /**
     * Abre la base local SQLite, crea sus tablas y prepara sus inserciones.
     */
    public static void abrirBaseLocal(String archivo) {
        // Tables are created before initprepared so the prepared inserts refer to tables that
        // exist.
        conectDBLite = new ConectDBLite(new Jdbc("SQLITE", archivo));
        conectDBLite.openConexion();
        conectDBLite.creartablas();
        conectDBLite.initprepared();
    }

    public static void main(String[] args) {
        // Opened before the window exists so conectDBLite is already set when any event handler
        // runs.
        abrirBaseLocal("solbevik.db");
        SwingUtilities.invokeLater(() -> new MainFrame().setVisible(true));
    }

    private JButton boton(String texto, Runnable accion) {
        JButton boton = new JButton(texto);
        boton.addActionListener(e -> accion.run());
        return boton;
    }

    private void mensaje(String texto) {
        JOptionPane.showMessageDialog(this, texto);
    }

    private void descargar() {
        user = campoUsuario.getText();
        // Stored before the check, so the static credentials hold the last attempt even when it
        // fails.
        pass = Util.concatPassword(campoPassword.getPassword());
        CuestionarioClientImpl nuevo = new CuestionarioClientImpl();
        // The service answer "USER" means the login was refused; only another answer replaces
        // cliente and the table.
        if ("USER".equals(nuevo.getXML(user, pass))) {
            mensaje("Usuario o contraseña incorrectos");
            return;
        }
        cliente = nuevo;
        tablaCuestionarios.setModel(new CuestionariosTableModel(cliente.getCuestionarioXML()));
    }

    private void abrirCuestionario() {
        int fila = tablaCuestionarios.getSelectedRow();
        if (fila < 0) {
            return;
        }
        // Columns 0 and 5 of the table model hold the questionnaire id and the control id as
        // strings, and that pair picks the Cuestionario from the downloaded list.
        cuestionarioseleccionado = CuestionarioController.searchIdCuestionario(cliente.getCuestionarioXML().getCuestionarios(),
                Integer.parseInt((String) tablaCuestionarios.getModel().getValueAt(fila, 0)),
                Integer.valueOf((String) tablaCuestionarios.getModel().getValueAt(fila, 5)));
        // run() is called directly, so it finishes on the event thread before the questions are
        // shown.
        new InsertBatchLite().run();
        mostrarPreguntas();
    }

    private void mostrarPreguntas() {
        if (cuestionarioseleccionado == null) {
            return;
        }
        List<Pregunta> preguntas = cuestionarioseleccionado.getPreguntas();
        // With the filter on, the model gets only the pending questions; otherwise it gets the
        // whole questionnaire.
        if (soloPendientes.isSelected()) {
            preguntasMostradas = CuestionarioController.getPreguntasPendientes(preguntas);
            modeloPreguntas = new PreguntasTableModel(preguntasMostradas);
        } else {
            preguntasMostradas = preguntas;
            modeloPreguntas = new PreguntasTableModel(cuestionarioseleccionado);
        }
        tablaPreguntas.setModel(modeloPreguntas);
        // The count covers every question of the questionnaire, whatever the filter shows.
        etiquetaPendientes.setText("Pendientes: " + CuestionarioController.getRespuestasPendientes(preguntas));
    }

    /**
     * Llena el combo con los resultados guardados de la pregunta seleccionada: "metodo | cuenta |
     * monto".
     */
    private void mostrarResultados() {
        List<String> resultados = new ArrayList<>();
        resultados.add(SELECCIONA);
        int fila = tablaPreguntas.getSelectedRow();
        // Without a valid row only the placeholder is offered.
        if (fila >= 0 && fila < preguntasMostradas.size()) {
            Pregunta pregunta = preguntasMostradas.get(fila);
            Integer id = pregunta.getIdPregunta();
            // Any other method type leaves just the placeholder, and a question with no stored
            // results adds nothing, thanks to getOrDefault.
            if ("C".equals(pregunta.getTipoMetodo())) {
                for (MetodoUnoContaRespuesta r : metodoUnoContaMain.getOrDefault(id, Collections.emptyList())) {
                    resultados.add("1 | " + r.getNombreCuenta() + " | " + r.getCargos());
                }
                for (MetodoDosContaRespuesta r : metodoDosContaMain.getOrDefault(id, Collections.emptyList())) {
                    resultados.add("2 | " + r.getNombreCuenta() + " | " + r.getCargos());
                }
                for (MetodoTresContaRespuesta r : metodoTresContaMain.getOrDefault(id, Collections.emptyList())) {
                    resultados.add("3 | " + r.getNombreCuenta() + " | " + r.getMonto());
                }
            } else if ("N".equals(pregunta.getTipoMetodo())) {
                for (MetodoNominaTrabRespuesta r : metodoTrabNominaMain.getOrDefault(id, Collections.emptyList())) {
                    resultados.add("1 | " + r.getNombreCuenta() + " | " + r.getDatoCuenta());
                }
                for (MetodoNominaAcumRespuesta r : metodoAcumNominaMain.getOrDefault(id, Collections.emptyList())) {
                    resultados.add("2 | " + r.getNombreCuenta() + " | " + r.getTotalMesCuenta());
                }
            }
        }
        JComboBox combo = new RespuestasComboModel(resultados).getComboBox();
        combo.addActionListener(e -> {
            if (combo.getSelectedIndex() > 0) {
                // The split pattern escapes the pipe. For "2 | Bancos | 1500.0", partes is ["2",
                // "Bancos", "1500.0"], so responder gets "1500.0" with method 2; taking the last
                // and first parts still works if an account name itself contains " | ".
                String[] partes = ((String) combo.getSelectedItem()).split(" \\| ");
                responder(partes[partes.length - 1], Integer.parseInt(partes[0]));
            }
        });
        // Index 1 holds the previous combo; removing it keeps a single combo after the label.
        if (panelResultados.getComponentCount() > 1) {
            panelResultados.remove(1);
        }
        panelResultados.add(combo);
        // The panel is already on screen, so it must be laid out and painted again to show the new
        // combo.
        panelResultados.revalidate();
        panelResultados.repaint();
    }

    private void responderManual() {
        // Typed answers are saved with method 4, after the result methods 1 to 3.
        responder(campoRespuesta.getText().trim(), 4);
    }

    /**
     * Guarda la respuesta de la pregunta seleccionada con su metodo y actualiza el estatus del
     * cuestionario. Un texto que no es numero no cambia nada.
     */
    private void responder(String texto, int metodo) {
        int fila = tablaPreguntas.getSelectedRow();
        if (fila < 0 || fila >= preguntasMostradas.size()) {
            return;
        }
        // CuestionarioController.setPreguntas receives a fresh Pregunta carrying only the id and
        // the parsed answer.
        Pregunta respondida = new Pregunta();
        respondida.setIdPregunta(preguntasMostradas.get(fila).getIdPregunta());
        try {
            // Parsing comes before any write, so a refused text leaves the table, the controller
            // and the local base untouched.
            respondida.setRespuesta(Double.valueOf(texto));
        } catch (NumberFormatException ex) {
            mensaje("La respuesta debe ser un número");
            return;
        }
        // The table keeps the text as typed, while the controller gets the parsed Double.
        modeloPreguntas.setValueAt(texto, fila, 2, metodo);
        CuestionarioController.setPreguntas(Collections.singletonList(respondida));
        // setValueAt ya dejo en conectDBLite la llave del cuestionario seleccionado
        int respuestas = conectDBLite.encontrarrespuesta(conectDBLite.getIdKeyCuestionario());
        // The count from the local base sets the status: 1 gives "C", 2 gives "O", any other value
        // gives "I".
        guardarStatus(respuestas == 1 ? "C" : respuestas == 2 ? "O" : "I");
    }

    private void guardarStatus(String status) {
        // The local row, found by questionnaire id and control id, is updated before the in-memory
        // object.
        conectDBLite.actualizastatus(conectDBLite.encontrarcuestionario(cuestionarioseleccionado.getIdCuestionario(),
                cuestionarioseleccionado.getIdControl()), status);
        cuestionarioseleccionado.setStatus(status);
        // The row is read first because setModel clears the selection; selecting it again fires
        // the table listener, so abrirCuestionario runs again and reloads the questions.
        int fila = tablaCuestionarios.getSelectedRow();
        tablaCuestionarios.setModel(new CuestionariosTableModel(cliente.getCuestionarioXML()));
        if (fila >= 0) {
            tablaCuestionarios.setRowSelectionInterval(fila, fila);
        }
    }

    private void enviar() {
        if (cuestionarioseleccionado == null) {
            return;
        }
        // The XML comes from the final questionnaire built by the controller and is sent with the
        // user and password of the last download attempt.
        String xml = new ConstruirXML().crearxml(CuestionarioController.getCuestionarioFinal(cuestionarioseleccionado));
        // The send runs on its own thread, so status "C" and the message follow at once without
        // waiting for it.
        new Thread(new EnviarXML(pass, user, xml)).start();
        guardarStatus("C");
        mensaje("Respuestas enviadas");
    }

    private void imprimirAcuse() {
        try {
            // Any exception while building the PDF is shown to the user instead of propagating.
            new Pdf().acusepdf();
            mensaje("Acuse generado en fichero.pdf");
        } catch (Exception ex) {
            mensaje("No se pudo generar el acuse: " + ex.getMessage());
        }
    }

    private String dbms() {
        // Engine name from the last download, such as "SQLSERVER", used for every company
        // connection.
        return cliente.getCuestionarioXML().getSoftware().getDbms();
    }

    private ConectDB conexionEmpresa(String nombreBD) {
        // Each call builds a new connection from what the fields hold at that moment.
        return new ConectDB(new Jdbc(dbms(), campoHost.getText(), campoPuerto.getText(), nombreBD,
                campoUsuarioBD.getText(), Util.concatPassword(campoPasswordBD.getPassword())));
    }

    private String seleccionada(JComboBox<String> combo) {
        // Index 0 is the placeholder and -1 an empty combo; both give "", which instalar treats as
        // no database.
        return combo.getSelectedIndex() > 0 ? (String) combo.getSelectedItem() : "";
    }

    private void conectar() {
        if (cliente == null) {
            mensaje("Primero descargue los cuestionarios");
            return;
        }
        // The server's master database is used to read the list of company databases.
        ConectDB master = conexionEmpresa("master");
        if (!master.getStatusConexion()) {
            mensaje("No se pudo conectar al servidor");
            return;
        }
        // Both combos are refilled from the controller lists, which start with the placeholder.
        comboConta.setModel(new DefaultComboBoxModel<>(CuestionarioController.getEmpresasContaDB(master)));
        comboNomina.setModel(new DefaultComboBoxModel<>(CuestionarioController.getEmpresasNominaDB(master)));
    }

    private void instalar() {
        // Each combo is handled on its own, so one install can start without the other; the
        // message does not wait for the threads.
        if (!seleccionada(comboConta).isEmpty()) {
            new Thread(new SPThreadConta(conexionEmpresa(seleccionada(comboConta)))).start();
        }
        if (!seleccionada(comboNomina).isEmpty()) {
            new Thread(new SPThreadNomina(conexionEmpresa(seleccionada(comboNomina)))).start();
        }
        mensaje("Instalación iniciada");
    }

    private void limpiar() {
        int anio;
        try {
            // The year is checked before any connection is made.
            anio = Integer.parseInt(campoAnio.getText().trim());
        } catch (NumberFormatException ex) {
            mensaje("El año debe ser un número");
            return;
        }
        ConectDB conta = conexionEmpresa(seleccionada(comboConta));
        ConectDB nomina = conexionEmpresa(seleccionada(comboNomina));
        // Both connections are opened here, on the event thread, before the cleanup thread
        // receives them.
        conta.openConexion();
        nomina.openConexion();
        new Thread(new DropSPThread(conta, nomina, anio)).start();
        mensaje("Limpieza iniciada");
    }
}
