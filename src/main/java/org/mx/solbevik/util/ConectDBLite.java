package org.mx.solbevik.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.mx.solbevik.domain.Jdbc;

/**
 * <p>
 * Clase encargada de crear la Base de datos SQLite y de insertar y consultar
 * los cuestionarios y sus preguntas.
 * </p>
 * 
 * @see Jdbc
 * 
 */
public class ConectDBLite implements Runnable {

    /**
     * Stays null until openConexion succeeds; getStatusConexion reports only whether this field is
     * non-null.
     */
    private Connection conexion = null;
    private Jdbc jdbcData = null;
    private PreparedStatement preparedStatementpregunta = null;
    private PreparedStatement preparedStatementcuestionario = null;
    private PreparedStatement preparedStatementrm = null;
    private PreparedStatement preparedStatementrn = null;
    /**
     * Zero means "no questionnaire found". The AUTOINCREMENT keys start at 1, so zero cannot be a
     * real key. encontrarcuestionario and insertarpregunta overwrite this field, and its value
     * decides whether insertarcuestionario batches anything.
     */
    private int idKeyCuestionario = 0;
    private int idKeyEmpresa = 0;
    private ResultSet rs;
    private Statement stmt = null;

    /**
     * <p>
     * Constructor predeterminado.
     * </p>
     * 
     */
    public ConectDBLite() {

    }

    /**
     * <p>
     * Constructor de la clase.
     * </p>
     * 
     * @param jdbcData
     *            Objeto contenedor de los parametros necesarios para la
     *            conexion a una base de datos.
     */
    public ConectDBLite(Jdbc jdbcData) {
        super();
        this.jdbcData = jdbcData;
    }

    /**
     * <p>
     * Devuelve un objeto con la información para la conexion de una base SQL.
     * </p>
     * 
     * @return the jdbcData
     */
    public Jdbc getJdbcData() {
        return jdbcData;
    }

    /**
     * <p>
     * Define la información para la conexion de una base SQL.
     * </p>
     * 
     * @param jdbcData
     *            Objeto contenedor de los parametros necesarios para la
     *            conexion a una base de datos.
     * 
     * @see Jdbc
     * 
     */
    public void setJdbcData(Jdbc jdbcData) {
        this.jdbcData = jdbcData;
    }

    /**
     * <p>
     * Devuelve el id del registro del cuestionario.
     * </p>
     * 
     * @return Entero correspondiente al id del registro en la tabla de
     *         cuestionarios.
     */
    public int getIdKeyCuestionario() {
        return idKeyCuestionario;
    }

    /**
     * <p>
     * Define el id del cuestionario.
     * </p>
     * 
     * @param idKeyCuestionario
     *            Entero correspondiente al id del registro en la tabla de
     *            cuestionarios.
     */
    public void setIdKeyCuestionario(int idKeyCuestionario) {
        this.idKeyCuestionario = idKeyCuestionario;
    }

    /**
     * <p>
     * Abre una nueva conexion hacia la base de datos en SQLite.
     * </p>
     * 
     * 
     * @return Objeto de conexion
     */
    public Connection openConexion() {

        // The result is discarded. With a null jdbcData this line throws a NullPointerException
        // before the try block, so the caller gets the exception instead of a logged message.
        jdbcData.toString();

        try {
            Class.forName(jdbcData.getDriver());
            // The URL-only overload is used only when both user and pass are null. If just one of
            // them is null, the three-argument overload still receives that null.
            if ((jdbcData.getUser() == null) && (jdbcData.getPass() == null)) {
                conexion = DriverManager.getConnection(jdbcData
                        .getJdbcConection());
            } else {
                conexion = DriverManager.getConnection(
                        jdbcData.getJdbcConection(), jdbcData.getUser(),
                        jdbcData.getPass());
            }

            // Prints "ESTATUS:true" only when the driver returned a connection.
            System.out.println("ESTATUS:" + getStatusConexion());
        } catch (ClassNotFoundException | SQLException e) {
            // Failures are only logged. The method then returns whatever conexion held before,
            // which is null on a first failed call.
            System.err.println(e.getClass().getName() + ": " + e.getMessage());
        }
        return conexion;
    }

    /**
     * <p>
     * Devuelve un objeto de la conexion.
     * </p>
     * 
     * @return the conexion
     */
    public Connection getConexion() {
        return conexion;
    }

    /**
     * <p>
     * Define un objeto de conexion.
     * </p>
     * 
     * @param conexion
     *            Objeto de conexion.
     */
    public void setConexion(Connection conexion) {
        this.conexion = conexion;
    }

    /**
     * <p>
     * Devuelve el estatus de la conexion.
     * </p>
     * 
     * @return the statuConexion
     */
    public Boolean getStatusConexion() {
        return conexion != null;
    }

    @Override
    public void run() {
        // Lets the connection open on another thread. The caller must read it back through
        // getConexion, because run returns nothing.
        openConexion();
    }

    /**
     * <p>
     * Cierra la conexion a la base de datos de SQLite.
     * </p>
     * 
     */
    public void setConexionClose() {
        if (conexion != null) {
            try {
                conexion.close();
            } catch (SQLException ex) {

                System.err.println(ex.getClass().getName() + ": " + ex.getMessage());
            }
            // Reset even when close fails, so getStatusConexion reports false afterwards.
            conexion = null;
        }

    }

    /**
     * <p>
     * Inicializa un preparedStatement para insertar datos en diferentes tablas
     * de la base de datos.
     * </p>
     * 
     */
    public void initprepared() {
        // Requires an open conexion and existing tables, so openConexion and creartablas must run
        // first. A null conexion or a missing table is only logged, and the statement fields then
        // stay null.
        try {
            // Se instancia un objeto PreparedStatement para la insercion de
            // registros
            // en la entidad llamada cuestionario
            String sql = "INSERT INTO Cuestionario(idCuestionario,control,nombre,periodo,fechainicio,fechafin,idKeyEmpresa,status) VALUES(?,?,?,?,?,?,?,?)";
            preparedStatementcuestionario = conexion.prepareStatement(sql);
            // Se instancia un objeto PreparedStatement para la insercion de
            // registros
            // en la entidad llamada pregunta
            sql = "INSERT INTO Pregunta(idPregunta,instruccion,tipo,conceptos,respuesta,metodo,idKeyCuestionario) VALUES(?,?,?,?,?,?,?)";
            preparedStatementpregunta = conexion.prepareStatement(sql);
        } catch (Exception e) {
            System.err.println(e.getClass().getName() + ": " + e.getMessage());
        }

    }

    /**
     * <p>
     * Ejecuta el metodo statement para crear las tablas necesarias en la base
     * de datos local.
     * </p>
     * 
     */
    public void creartablas() {

        try {
            // The finally block below closes this shared stmt. The lookup methods that use stmt
            // need it reassigned first, which actualizarpregunta and actualizastatus both do.
            stmt = getConexion().createStatement();
            // Se realiza la sentencia de creacion de la tabla Cuestionario
            String sql = "CREATE TABLE IF NOT EXISTS Cuestionario("
                    + "idKeyCuestionario INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "idCuestionario INT NOT NULL," + "control INT NOT NULL, "
                    + "nombre VARCHAR(100) NOT NULL, "
                    + "periodo VARCHAR(100) NOT NULL, "
                    + "fechainicio VARCHAR(100) NOT NULL, "
                    + "fechafin VARCHAR(100) NOT NULL, "
                    + "status VARCHAR(10) NULL,"
                    + "idKeyEmpresa INT NULL,"
                    + "FOREIGN KEY(idKeyEmpresa) REFERENCES Empresa(idKeyEmpresa)"
                    + ")";
            // IF NOT EXISTS makes repeated calls harmless. It also means a column changed here
            // never reaches a database file that already has the table.
            stmt.executeUpdate(sql);
            // Se realiza la sentencia de creacion de la tabla Pregunta
            sql = "CREATE TABLE IF NOT EXISTS Pregunta("
                    + "idKeyPregunta INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "idPregunta INT NOT NULL,"
                    + "instruccion VARCHAR(100) NOT NULL,"
                    + "tipo VARCHAR(100) NOT NULL,"
                    + "conceptos VARCHAR(250) NULL,"
                    + "respuesta DOUBLE NULL,"
                    + "metodo INT NULL,"
                    + "idKeyCuestionario INT NULL,"
                    + "FOREIGN KEY(idKeyCuestionario) REFERENCES Cuestionario(idKeyCuestionario)"
                    + ")";
            // Pregunta is created after Cuestionario because its foreign key references
            // Cuestionario; the result tables further down follow the same rule. Empresa is not
            // created here, and SQLite accepts a reference to a table that does not exist yet.
            stmt.executeUpdate(sql);

            // Se realiza la sentencia de creacion de la tabla resultados
            // metodos
            sql = "CREATE TABLE IF NOT EXISTS Resultadosmetodos("
                    + "idrm INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "idpregunta INT NULL,"
                    + "idKeyCuestionario INT NULL,"
                    + "nombrecuenta VARCHAR(50) NULL, "
                    + "numcuenta VARCHAR(50) NULL, "
                    + "tipocuenta VARCHAR(50) NULL, "
                    + "nivel INT NULL, "
                    + "totalabonos FLOAT NULL, "
                    + "totalcargos FLOAT NULL, "
                    + "cuentapapa VARCHAR(50) NULL, "
                    + "cuentaraiz VARCHAR(50) NULL, "
                    + "nivelcuenta INT NULL,"
                    + "tipopoliza VARCHAR(2) NULL,"
                    + "numpoliza VARCHAR (5) NULL,"
                    + "nombrepoliza VARCHAR(120) NULL,"
                    + "nombrepartida VARCHAR(120) NULL,"
                    + "fechapoliza VARCHAR(50) NULL,"
                    + "debehaber VARCHAR(50) NULL,"
                    + "monto FLOAT,"
                    + "concurrencia INT NULL ,"
                    + "metodo INT NULL, "
                    + "FOREIGN KEY(idKeyCuestionario) REFERENCES Cuestionario(idKeyCuestionario)"
                    + ")";
            stmt.executeUpdate(sql);

            // Se realiza la sentencia de creacion de la tabla resultados
            // nomina
            sql = "CREATE TABLE IF NOT EXISTS Resultadosnomina("
                    + "idrn INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "idpregunta INT NULL,"
                    + "idKeyCuestionario INT NULL,"
                    + "nombre VARCHAR(50) NULL, "
                    + "dato FLOAT NULL,"
                    + "status VARCHAR(1) NULL, "
                    + "totalmes FLOAT NULL, "
                    + "totalanual FLOAT NULL, "
                    + "concurrencia INT NULL ,"
                    + "tipo INT NULL ,"
                    + "FOREIGN KEY(idKeyCuestionario) REFERENCES Cuestionario(idKeyCuestionario)"
                    + ")";
            stmt.executeUpdate(sql);
        } catch (Exception e) {
            // The four statements run one by one without a transaction. If one fails, the tables
            // created before it remain.
            System.out.println("Ocurrio un error : " + e);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                System.err.println(e.getClass().getName() + ": "
                        + e.getMessage());
            }
        }
    }

    /**
     * <p>
     * Inserta los datos del cuestionario a la base de datos SQLite.
     * </p>
     * 
     * 
     * @param idcuestionario
     *            Id del cuestionario.
     * @param control
     *            Control del cuestionario.
     * @param nombre
     *            Nombre del cuestionario.
     * @param periodo
     *            Periodo del cuestionario.
     * @param fechainicio
     *            Fecha de inicio para aplicar el cuestionario.
     * @param fechafin
     *            Fecha limite para aplicar el cuestionario.
     * @param idempresa
     *            Id/clave/Rfc de la empresa.
     * 
     * @see Cuestionario
     * 
     */
    public void insertarcuestionario(int idcuestionario, int control,
            String nombre, String periodo, String fechainicio, String fechafin,
            int idempresa) {

        try {
            // Solo se agrega al batch si aun no hay empresa ni cuestionario
            // registrados
            if (idKeyEmpresa == 0 && idKeyCuestionario == 0) {
                preparedStatementcuestionario.setInt(1, idcuestionario);
                preparedStatementcuestionario.setInt(2, control);
                preparedStatementcuestionario.setString(3, nombre);
                preparedStatementcuestionario.setString(4, periodo);
                preparedStatementcuestionario.setString(5, fechainicio);
                preparedStatementcuestionario.setString(6, fechafin);
                // The value bound here is the field idKeyEmpresa, which is always 0 inside this
                // branch. The idempresa parameter is never bound.
                preparedStatementcuestionario.setInt(7, idKeyEmpresa);
                // Every new questionnaire starts with status "I". actualizastatus changes it
                // later.
                preparedStatementcuestionario.setString(8, "I");
                // Nothing reaches the database until ejercutarbatchcuestionario runs.
                preparedStatementcuestionario.addBatch();
            }
        } catch (Exception e) {
            System.err.println(e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * <p>
     * Inserta la información de las preguntas del cuestionario a la base de
     * datos SQLite.
     * </p>
     * 
     * 
     * @param idpregunta
     *            Id de la pregunta.
     * @param instruccion
     *            Instrucción para responder la pregunta.
     * @param tipo
     *            Tipo de Respuesta (String,int,float).
     * @param idcuestionario
     *            Id del cuestionario.
     * @param fechainicio
     *            Fecha de inicio para aplicar el cuestionario.
     * @param fechafin
     *            Fecha limite para aplicar el cuestionario.
     * @param conceptos
     *            Palabras claves para identificar la respuesta de la pregunta.
     * @param idcontrol
     *            Control del cuestionario.
     * 
     * @see Cuestionario
     * 
     * 
     */
    public void insertarpregunta(int idpregunta, String instruccion,
            String tipo, int idcuestionario, String fechainicio,
            String fechafin, String conceptos, int idcontrol) {

        try {
            // The lookup only finds questionnaires already written. ejercutarbatchcuestionario
            // must therefore run before questions are batched, or every question is skipped.
            idKeyCuestionario = encontrarcuestionario(idcuestionario, idcontrol);
            if (idKeyCuestionario != 0) {
                preparedStatementpregunta.setInt(1, idpregunta);
                preparedStatementpregunta.setString(2, instruccion);
                preparedStatementpregunta.setString(3, tipo);
                preparedStatementpregunta.setString(4, conceptos);
                // -1 marks a question as unanswered. encontrarrespuesta counts any negative
                // respuesta as missing and any value of 0 or more as answered.
                preparedStatementpregunta.setFloat(5, -1);
                // Method 0 until actualizarpregunta records the method that produced the answer.
                preparedStatementpregunta.setInt(6, 0);
                preparedStatementpregunta.setInt(7, idKeyCuestionario);
                preparedStatementpregunta.addBatch();
            }

        } catch (Exception e) {
            System.err.println(e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * <p>
     * Ejecuta el batch de inserciones acumuladas sobre la tabla Pregunta.
     * </p>
     * 
     */
    public void ejercutarbatchpregunta() {
        try {
            // Sends every question added since the last execution. Errors are logged, and a
            // partial batch is not rolled back here.
            preparedStatementpregunta.executeBatch();

        } catch (Exception e) {
            System.err.println(e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * <p>
     * Ejecuta el batch de inserciones acumuladas sobre la tabla Cuestionario.
     * </p>
     * 
     */
    public void ejercutarbatchcuestionario() {

        try {
            preparedStatementcuestionario.executeBatch();

        } catch (Exception e) {
            System.err.println(e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * <p>
     * Busca el registro de la pregunta en la base de datos SQLite y devuelve el
     * id interno de la misma.
     * </p>
     * 
     * 
     * @param idpregunta
     *            Id de la pregunta
     * @param idkeycuestionario
     *            Id interno del cuestionario
     * 
     * @return Id interno del registro encontrado.
     * 
     */
    public int encontrarpregunta(int idpregunta, int idkeycuestionario) {

        int idKeyPregunta = 0;
        try {
            // The values are ints, so concatenating them cannot break the SQL quoting.
            rs = stmt
                    .executeQuery("SELECT idKeyPregunta FROM Pregunta WHERE idKeyCuestionario="
                            + idkeycuestionario + " AND idPregunta=" + idpregunta);
            // If several rows match, the last one read wins. The result is 0 when none match.
            while (rs.next()) {
                idKeyPregunta = rs.getInt("idKeyPregunta");
            }
        } catch (Exception e) {
            System.err.println("ERROR AL ENCONTRAR PREGUNTA: "
                    + e.getClass().getName() + ": " + e.getMessage());
        }

        return idKeyPregunta;
    }

    /**
     * <p>
     * Busca el registro del cuestionario en la base de datos SQLite y devuelve
     * el id interno del mismo.
     * </p>
     * 
     * 
     * @param idcuestionario
     *            Id del cuestionario
     * @param idcontrol
     *            Control del cuestionario
     * 
     * @return Id interno del registro encontrado.
     * 
     */
    public int encontrarcuestionario(int idcuestionario, int idcontrol) {
        // When no row matches, or the query fails, the field is left at 0 ("not found") rather
        // than at the key of an earlier lookup.
        idKeyCuestionario = 0;
        try {
            rs = stmt
                    .executeQuery("SELECT idKeyCuestionario FROM Cuestionario WHERE idcuestionario="
                            + idcuestionario + " AND control=" + idcontrol);

            while (rs.next()) {
                idKeyCuestionario = rs.getInt("idKeyCuestionario");
            }
        } catch (Exception e) {
            System.err.println("ERROR AL ENCONTRAR CUESTIONARIO: "
                    + e.getClass().getName() + ": " + e.getMessage());
        }

        return idKeyCuestionario;
    }

    /**
     * <p>
     * Busca el registro de la Empresa en la base de datos SQLite y devuelve el
     * id interno de la misma.
     * </p>
     * 
     * 
     * @param idempresa
     *            Id/Clave/Rfc de la empresa
     * 
     * @return Id interno del registro encontrado.
     * 
     */
    public int encontrarempresa(int idempresa) {
        try {
            rs = stmt
                    .executeQuery("SELECT idKeyEmpresa FROM Empresa WHERE idempresa="
                            + idempresa);
            // 0 when no row matches. Any SQLException is logged, and idKeyEmpresa then keeps its
            // previous value.
            idKeyEmpresa = rs.next() ? rs.getInt("idKeyEmpresa") : 0;
        } catch (Exception e) {
            System.err.println("ERROR AL ENCONTRAR EMPRESA: "
                    + e.getClass().getName() + ": " + e.getMessage());
        }
        return idKeyEmpresa;
    }

    /**
     * <p>
     * Busca un registro en la relacion de metodos del cuestionario.
     * </p>
     * 
     * @param idpregunta
     *            Id de la pregunta
     * @param idKeyCuestionario
     *            Id interno del cuestionario
     * 
     * @return idrm Id del registro encontrando en la posicion relacion metodos.
     * 
     */
    public int encontrarrelacion(int idpregunta, int idKeyCuestionario) {
        int idrm = 0;
        try {
            rs = stmt
                    .executeQuery("SELECT idrm FROM Resultadosmetodos WHERE idpregunta="
                            + idpregunta
                            + " AND idKeyCuestionario="
                            + idKeyCuestionario);

            // Prints once per match and keeps the last idrm. The result is 0 when nothing matches.
            while (rs.next()) {
                System.out.println("--RELACION ENCONTRADA--");
                idrm = rs.getInt("idrm");
            }
        } catch (Exception e) {
            System.err.println("ERROR AL ENCONTRAR RELACIONMETODOS: "
                    + e.getClass().getName() + ": " + e.getMessage());
        }
        return idrm;
    }

    /**
     * <p>
     * Actualiza la respuesta del registro de la pregunta en el Cuestionario.
     * </p>
     * 
     * 
     * @param idkeycuestionario
     *            Id interno del cuestionario
     * @param idpregunta
     *            Id de la pregunta
     * @param respuesta
     *            Respuesta a la pregunta.
     * @param metodo
     *            Metodo utilizado para el calculo de la respuesta.
     * 
     */
    public void actualizarpregunta(int idkeycuestionario, int idpregunta,
            double respuesta, int metodo) {
        try {
            stmt.close();
            stmt = getConexion().createStatement();
            // The double is concatenated with Double.toString. For example, 12.5 becomes "12.5"
            // and 1.0E7 becomes "1.0E7", and SQLite reads both as numbers.
            String sql = "UPDATE Pregunta SET respuesta=" + respuesta
                    + ",metodo=" + metodo + " WHERE idKeyCuestionario ="
                    + idkeycuestionario + " AND idPregunta=" + idpregunta;

            stmt.executeUpdate(sql);
        } catch (Exception e) {
            System.err.println("ERROR AL ACTUALIZAR PREGUNTA : "
                    + e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * <p>
     * Encuentra las respuestas insertadas en un cuestionario.
     * </p>
     * 
     * 
     * @param idkeycuestionario
     *            Id interno del cuestionario.
     * 
     * @return 1 si todas las respuestas estan capturadas, 2 si solo algunas y
     *         3 si ninguna.
     */
    public int encontrarrespuesta(int idkeycuestionario) {
        // The order of the rows does not change the result. For example, [5, 3, -1] gives 2 and
        // stops at the -1. [-1, -1] gives 3. [4, 2] gives 1. [-1, 5] and [-1, 5, 7] give 2. An
        // empty result gives 1.
        int estatus = 1;
        int cont = 0;
        float respuesta = 0;

        try {
            rs = stmt
                    .executeQuery("SELECT respuesta FROM Pregunta WHERE idKeyCuestionario="
                            + idkeycuestionario);

            while (rs.next()) {
                respuesta = rs.getFloat("respuesta");
                if (respuesta >= 0) {
                    cont = cont + 1;
                    estatus = (estatus == 1) ? 1 : 2;
                } else {
                    if (cont > 0) {
                        estatus = 2;
                        break;
                    } else if (cont == 0) {
                        estatus = 3;
                    }

                }
            }

        } catch (Exception e) {
            System.err.println("ERROR AL ENCONTRAR RESPUESTAS EN CUESTIONARIO: "
                    + e.getClass().getName() + ": " + e.getMessage());
        }

        return estatus;
    }

    /**
     * <p>
     * Revisa que existan registros en las tablas Resultadosmetodos o
     * Resultadosnomina.
     * </p>
     * 
     *
     */
    public Boolean encontrarrespuestamet(int idkeycuestionario) {
        // Flags for "at least one row found" in Resultadosmetodos and in Resultadosnomina.
        int hayMetodos = 0;
        int hayNomina = 0;

        try {
            rs = stmt
                    .executeQuery("SELECT nombrecuenta FROM Resultadosmetodos WHERE idKeyCuestionario="
                            + idkeycuestionario);

            if (rs.next()) {
                hayMetodos = 1;
            }

            // Re-executing stmt closes the previous ResultSet. That is harmless here because the
            // first result was already read.
            rs = stmt
                    .executeQuery("SELECT nombre FROM Resultadosnomina WHERE idKeyCuestionario="
                            + idkeycuestionario);

            if (rs.next()) {
                hayNomina = 1;
            }
        } catch (Exception e) {
            System.err.println("ERROR AL ENCONTRAR RESPUESTAS EN CUESTIONARIO: "
                    + e.getClass().getName() + ": " + e.getMessage());
        }
        if (hayMetodos == 1 || hayNomina == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * <p>
     * Actualiza el estatus de un cuestionario.
     * </p>
     * 
     * 
     * @param idkeycuestionario
     *            Id interno del cuestionario
     * @param status
     *            Estatus del cuestionario.
     * 
     */
    public void actualizastatus(int idkeycuestionario, String status) {

        try {
            // Closes and reassigns the shared stmt, which keeps the lookup methods usable after
            // creartablas has closed it. The update itself uses the prepared statement below.
            stmt.close();
            stmt = getConexion().createStatement();
            String sql = "UPDATE Cuestionario SET status=?"
                    + " WHERE idKeyCuestionario =?";

            // try-with-resources closes this statement even when executeUpdate fails.
            try (PreparedStatement preparedStatementstatus = getConexion()
                    .prepareStatement(sql)) {
                preparedStatementstatus.setString(1, status);
                preparedStatementstatus.setInt(2, idkeycuestionario);
                preparedStatementstatus.executeUpdate();
            }
        } catch (Exception e) {
            System.err.println("ERROR AL ACTUALIZAR STATUS DEL CUESTIONARIO : "
                    + e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * <p>
     * Inicializa las variables que controlan los ids internos de cada entidad.
     * </p>
     * 
     */
    public void inicializar() {
        // Only the questionnaire key is reset. idKeyEmpresa keeps its value, and
        // insertarcuestionario only batches while it is 0.
        idKeyCuestionario = 0;
    }

}
