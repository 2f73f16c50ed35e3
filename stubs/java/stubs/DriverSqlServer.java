/*
 * SUSTITUTO (stand-in) del SQL Server de la empresa, que esta maquina no tiene: un driver JDBC,
 * registrado por META-INF/services/java.sql.Driver, que atiende las URL jdbc:jtds:sqlserver:
 * cuando el driver jTDS real no encuentra servidor. No ejecuta T-SQL: rechaza una base que
 * stubs/basesdatos.txt no lista, responde las consultas a sys.databases con los nombres de ese
 * archivo que cumplen sus LIKE '%...%', registra por base las tablas y procedimientos que nombran
 * CREATE TABLE y CREATE PROCEDURE (rechaza un segundo con el mismo nombre) y con
 * {call DropTablas(?,?)} borra lo registrado de la base que recibe. Imprime lo que hace.
 */
package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DriverSqlServer implements Driver {

    private static final String PREFIJO = "jdbc:jtds:sqlserver:";
    private static final Pattern LIKE = Pattern.compile("LIKE\\s+'%([^%']*)%'", Pattern.CASE_INSENSITIVE);
    private static final Pattern CREATE = Pattern.compile("^\\s*CREATE\\s+(TABLE|PROCEDURE)\\s+([\\w\\[\\]\\.]+)",
            Pattern.CASE_INSENSITIVE);
    private static final Map<String, Set<String>> OBJETOS = new ConcurrentHashMap<>();

    static {
        try {
            DriverManager.registerDriver(new DriverSqlServer());
        } catch (SQLException ex) {
            throw new ExceptionInInitializerError(ex);
        }
    }

    /**
     * Tablas y procedimientos que el sustituto tiene registrados en una base.
     */
    public static Set<String> objetos(String base) {
        return OBJETOS.computeIfAbsent(base, b -> new TreeSet<>(String.CASE_INSENSITIVE_ORDER));
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        try {
            Connection real = new net.sourceforge.jtds.jdbc.Driver().connect(url, info);
            if (real != null) {
                return real;
            }
        } catch (SQLException sinServidor) {
            System.out.println("[SQL Server sustituto] jTDS no encontro servidor (" + sinServidor.getMessage() + ")");
        }
        // Only the database name is taken from the URL; the user and password in info are never
        // checked, so any login reaches a listed base, whereas SQL Server rejects a wrong login.
        String base = url.substring(PREFIJO.length()).replaceFirst("^//[^/;]*/?", "").split(";")[0];
        if (!bases().contains(base)) {
            throw new SQLException("Cannot open database \"" + base + "\" requested by the login. The login failed.");
        }
        System.out.println("[SQL Server sustituto] conectado a " + base);
        // This connection answers only createStatement, prepareCall and close, and close does
        // nothing. Any other call, prepareStatement or setAutoCommit among them, throws
        // SQLFeatureNotSupportedException, unlike a jTDS connection, which supports them.
        return proxy(Connection.class, (p, metodo, args) -> {
            switch (metodo.getName()) {
                case "createStatement":
                    return sentencia(base);
                case "prepareCall":
                    return llamada((String) args[0]);
                case "close":
                    return null;
                default:
                    throw new SQLFeatureNotSupportedException(metodo.getName());
            }
        });
    }

    private static List<String> bases() throws SQLException {
        try (InputStream datos = DriverSqlServer.class.getResourceAsStream("basesdatos.txt");
                Scanner lector = new Scanner(datos, StandardCharsets.UTF_8.name())) {
            List<String> bases = new ArrayList<>();
            while (lector.hasNextLine()) {
                bases.add(lector.nextLine().trim());
            }
            return bases;
        } catch (IOException ex) {
            throw new SQLException(ex);
        }
    }

    private static Statement sentencia(String base) {
        return proxy(Statement.class, (p, metodo, args) -> {
            switch (metodo.getName()) {
                case "executeQuery":
                    return basesQueCumplen((String) args[0]);
                case "execute":
                case "executeUpdate":
                    crear(base, (String) args[0]);
                    return metodo.getName().equals("execute") ? (Object) false : (Object) 0;
                case "close":
                    return null;
                default:
                    throw new SQLFeatureNotSupportedException(metodo.getName());
            }
        });
    }

    private static ResultSet basesQueCumplen(String sql) throws SQLException {
        if (!sql.contains("sys.databases")) {
            throw new SQLException("El sustituto no ejecuta esta consulta: " + sql);
        }
        List<String> patrones = new ArrayList<>();
        Matcher like = LIKE.matcher(sql);
        while (like.find()) {
            patrones.add(like.group(1).toUpperCase());
        }
        List<String> nombres = new ArrayList<>();
        for (String base : bases()) {
            for (String patron : patrones) {
                if (base.toUpperCase().contains(patron)) {
                    nombres.add(base);
                    break;
                }
            }
        }
        System.out.println("[SQL Server sustituto] bases con " + patrones + ": " + nombres);
        Iterator<String> filas = nombres.iterator();
        String[] actual = new String[1];
        return proxy(ResultSet.class, (p, metodo, args) -> {
            switch (metodo.getName()) {
                case "next":
                    actual[0] = filas.hasNext() ? filas.next() : null;
                    return actual[0] != null;
                // getString returns the current name whatever column index or label it gets,
                // unlike a real ResultSet, which reads that column; any other getter throws.
                case "getString":
                    return actual[0];
                case "close":
                    return null;
                default:
                    throw new SQLFeatureNotSupportedException(metodo.getName());
            }
        });
    }

    private static void crear(String base, String sql) throws SQLException {
        Matcher create = CREATE.matcher(sql);
        if (!create.find()) {
            throw new SQLException("El sustituto no ejecuta T-SQL: " + sql);
        }
        String nombre = create.group(2).replaceAll("[\\[\\]]", "").replaceFirst("(?i)^dbo\\.", "");
        synchronized (OBJETOS) {
            if (!objetos(base).add(nombre)) {
                throw new SQLException("There is already an object named '" + nombre + "' in the database.");
            }
        }
        System.out.println("[SQL Server sustituto] " + base + ": creado " + create.group(1).toUpperCase() + " " + nombre);
    }

    private static CallableStatement llamada(String sql) {
        Object[] parametros = new Object[2];
        return proxy(CallableStatement.class, (p, metodo, args) -> {
            switch (metodo.getName()) {
                case "setString":
                case "setInt":
                    parametros[(Integer) args[0] - 1] = args[1];
                    return null;
                case "execute":
                    if (!sql.replace(" ", "").equalsIgnoreCase("{callDropTablas(?,?)}")) {
                        throw new SQLException("El sustituto no ejecuta: " + sql);
                    }
                    Set<String> borrados;
                    synchronized (OBJETOS) {
                        borrados = new TreeSet<>(objetos((String) parametros[0]));
                        objetos((String) parametros[0]).clear();
                    }
                    System.out.println("[SQL Server sustituto] DropTablas(" + parametros[0] + ", " + parametros[1]
                            + "): borrados " + borrados);
                    return false;
                case "close":
                    return null;
                default:
                    throw new SQLFeatureNotSupportedException(metodo.getName());
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> tipo, InvocationHandler manejador) {
        return (T) Proxy.newProxyInstance(DriverSqlServer.class.getClassLoader(), new Class<?>[]{tipo}, manejador);
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIJO);
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
