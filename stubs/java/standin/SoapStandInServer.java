/*
 * Stand-in for the courier's SOAP 1.2 web service (.NET style, namespace http://tempuri.org/), which
 * cannot be had here. The tests and the README's start command run it on the loopback address. It
 * answers the operations the app's soap/ clients call, in the .NET DataSet layout their parsers read,
 * keeps its data in memory (loaded from the classpath resource /standin/seed.json), computes every
 * answer from that data and from what it received, and prints each request it receives.
 *
 * Adding an operation: one ops.put("Name", p -> ...) line in register(), answering scalar(...) or
 * table(rows), where rows are LinkedHashMaps column -> value (row(...) picks columns from a seed row).
 */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class SoapStandInServer {

    private static final String SOAP_NS = "http://www.w3.org/2003/05/soap-envelope";
    private static final String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";
    private static final String TEMPURI = "http://tempuri.org/";
    /** Parameters that must hold an integer (intX, idX, IdX, codcli, CodCli): anything else is a fault. */
    private static final Pattern NUMERIC = Pattern.compile("(?:int|id|Id)[A-Z]\\w*|[Cc]od[Cc]li");
    private static final Pattern FILTER = Pattern.compile("\\s*([A-Za-z_][A-Za-z0-9_]*)\\s*=\\s*'?([^']*?)'?\\s*");

    /** One operation: gets the request's parameters by name, returns the inner XML of its Result. */
    interface Op {
        String answer(Map<String, String> p) throws Exception;
    }

    /** The seed data file's shape; every table row maps column names to text (a column left out reads as ""). */
    static class Seed {
        Map<String, String> params = new HashMap<>();
        String insurancePercent = "0";
        long firstGuide = 1;
        List<Map<String, String>> cities = new ArrayList<>(), payForms = new ArrayList<>(),
                products = new ArrayList<>(), shippingTypes = new ArrayList<>(), bonos = new ArrayList<>(),
                clients = new ArrayList<>(), receivers = new ArrayList<>(), pickups = new ArrayList<>(),
                questions = new ArrayList<>();
        List<Map<String, String>> vehicles = new ArrayList<>(); // the plate list's vehicles (ListaPlacasActivity)
        List<Map<String, String>> cargues = new ArrayList<>(), availableGuides = new ArrayList<>();
    }

    private final HttpServer server;
    private final Map<String, Op> ops = new HashMap<>();
    private final Map<String, List<Map<String, String>>> received = new HashMap<>();
    private final Seed db;
    // Generated guides and checklist answers, kept for the operations that will read them.
    private final List<Map<String, String>> guides = new ArrayList<>();
    private final List<Map<String, String>> answers = new ArrayList<>();
    // Guides loaded onto a cargue (the CargarGuia requests accepted).
    private final List<Map<String, String>> loaded = new ArrayList<>();
    private long nextGuide;

    private SoapStandInServer(int port) throws IOException {
        try (InputStream in = SoapStandInServer.class.getResourceAsStream("/standin/seed.json")) {
            if (in == null) throw new IOException("Falta el recurso /standin/seed.json");
            db = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        nextGuide = db.firstGuide;
        register();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        // No executor: requests are served one at a time on the server's thread, so the in-memory
        // data needs no further locking.
        server.start();
    }

    public static SoapStandInServer start(int port) {
        try {
            return new SoapStandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("No se pudo iniciar el servidor SOAP de prueba: " + e.getMessage(), e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The parameters of every request received for the operation, in arrival order. */
    public List<Map<String, String>> received(String operation) {
        synchronized (received) {
            return new ArrayList<>(received.getOrDefault(operation, Collections.emptyList()));
        }
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "8089"));
        SoapStandInServer s = start(port);
        System.out.println("SoapStandInServer: http://127.0.0.1:" + s.getPort() + "/");
        // The HTTP server's thread is not a daemon, so the process keeps running.
    }

    // ---------------------------------------------------------------- operations

    private void register() {
        ops.put("TraerParametroGen", p -> scalar(db.params.getOrDefault(p.get("strIdParamGen"), "False")));
        ops.put("LogError", p -> scalar("True"));
        ops.put("ListaCiudadesDestinoBusqueda", p -> table(select(db.cities,
                c -> contains(c.get("NOMCIU"), p.get("strNomciu")), "CODCIU", "NOMCIU", "CODOFIORI")));
        ops.put("ListaProductos", p -> table(select(db.products, productFilter(p.get("strFiltro")), "CODPRD", "NOMPRD")));
        ops.put("ListaEnvios", p -> table(select(db.shippingTypes,
                t -> inList(t.get("PRODUCTOS"), p.get("strCodPrdo")), "CODTIPENV", "NOMTIPENV")));
        ops.put("TarifaEnvio", this::tariff);
        ops.put("ExisteBono", p -> {
            Map<String, String> b = find(db.bonos, "BONO", p.get("strBono"));
            if (b == null) return scalar("El bono no existe.");
            return scalar(usable(b) ? "true" : "El bono ya fue utilizado.");
        });
        ops.put("DatosBono", p -> table(select(db.bonos, b -> b.get("BONO").equals(p.get("strBono")),
                "BONO", "UTILIZADO", "REUTILIZABLE")));
        ops.put("ListadoPreguntasPESV", p -> table(select(db.questions,
                q -> q.get("VEHICULO").equals(num(p, "idVehiculo")), "ID", "DESCRIPCION")));
        ops.put("AdicionarCheckListPESV", p -> {
            Map<String, String> q = find(db.questions, "ID", num(p, "intIdpreguta"));
            if (q == null || !q.get("VEHICULO").equals(num(p, "idVehiculo"))) return scalar("False");
            if (!Boolean.parseBoolean(p.get("blCumple")) && p.get("strObs").trim().isEmpty()) return scalar("False");
            answers.add(new LinkedHashMap<>(p));
            return scalar("True");
        });
        ops.put("ListaFormaPagosCiudad", p -> {
            Map<String, String> city = find(db.cities, "CODCIU", p.get("strCodCiuDest"));
            return table(select(db.payForms, f -> city != null && inList(city.get("FORMASPAGO"), f.get("CODFORPAG")),
                    "CODFORPAG", "NOMFORPAG"));
        });
        ops.put("ListRecogidas", p -> table(db.pickups.stream().filter(r -> r.get("USUARIO").equals(num(p, "intIdUsuario")))
                .map(r -> {
                    Map<String, String> row = row(r, "ID_RECOGIDA", "FECPROGRAMADA", "NOMCIU", "CODCIU", "DIRREC",
                            "OBSERVACION", "CLIENTE", "CODCLI");
                    Map<String, String> city = find(db.cities, "CODCIU", r.get("CODCIU"));
                    row.put("NOMCIU", city == null ? "" : city.get("NOMCIU"));
                    row.put("CLIENTE", displayName(find(db.clients, "CODCLI", r.get("CODCLI"))));
                    return row;
                }).collect(Collectors.toList())));
        ops.put("GeneracionDeGuia", this::generateGuide);
        ops.put("ListaClientesDestinatarioCorporativos", p -> table(select(db.receivers,
                r -> r.get("CODCLI").equals(num(p, "intCodCli")) && r.get("CODCIU").equals(p.get("strNomDest")),
                "CODDES", "NOMDES", "APEDES", "NOMBRE_COMPANIADES", "IDEDES", "FECCREDES", "DIRDES", "TELDES")));
        ops.put("DatosClienteCorpDestinatario", p -> table(select(db.receivers, r -> r.get("CODDES").equals(num(p, "CodCli")),
                "ID_IDENTIFICACION", "NOMDES", "CODDES", "IDEDES", "DIRDES", "TELDES", "MAILDES", "NOMBRE_COMPANIADES",
                "APEDES", "DETALLE", "LATITUD", "LONGITUD")));
        ops.put("CrearDestinatario", p -> {
            if (find(db.clients, "CODCLI", num(p, "intCodCli")) == null) return scalar("0");
            Map<String, String> r = new LinkedHashMap<>();
            r.put("CODDES", nextCode(db.receivers, "CODDES"));
            r.put("CODCLI", num(p, "intCodCli"));
            r.put("FECCREDES", now());
            copy(r, p, "CODCIU", "strCodiCiu", "ID_IDENTIFICACION", "intTipoIdentificacion", "NOMDES", "strNombre",
                    "APEDES", "strApellido", "TELDES", "strCelular", "IDEDES", "strCedula", "DIRDES", "strDireccion",
                    "MAILDES", "strEmail", "NOMBRE_COMPANIADES", "strCompania", "DETALLE", "strDetalle");
            r.put("LATITUD", decimal(p, "latitud"));
            r.put("LONGITUD", decimal(p, "longitud"));
            db.receivers.add(r);
            return scalar(r.get("CODDES"));
        });
        ops.put("ActualizarClienteDestinatario", p -> {
            Map<String, String> r = find(db.receivers, "CODDES", num(p, "codcli"));
            if (r == null) return scalar("False");
            copy(r, p, "ID_IDENTIFICACION", "intCodIde", "NOMDES", "strNombre", "APEDES", "strApellido",
                    "IDEDES", "strDocumento", "TELDES", "strTelefono", "MAILDES", "strCorreo", "DIRDES", "strDireccion",
                    "NOMBRE_COMPANIADES", "strCompania", "DETALLE", "strDetalle");
            r.put("LATITUD", decimal(p, "latitud"));
            r.put("LONGITUD", decimal(p, "longitud"));
            return scalar("True");
        });
        ops.put("DatosClienteCorp", p -> table(select(db.clients, c -> c.get("CODCLI").equals(num(p, "CodCli")),
                "ID_IDENTIFICACION", "NOMCLI", "CODCLI", "IDECLI", "DIRCLI", "CELCLI", "CORELECLI", "NOMBRE_COMPANIA", "APECLI")));
        ops.put("ListaClientesParametros", p -> {
            String q = p.get("strParametroCli").trim();
            return table(select(db.clients, c -> c.get("CODCLI").equals(q) || contains(c.get("IDECLI"), q)
                            || contains(c.get("NOMCLI"), q) || contains(c.get("APECLI"), q) || contains(c.get("NOMBRE_COMPANIA"), q),
                    "CODCLI", "NOMBRE_COMPANIA", "APECLI", "NOMCLI", "FECCRECLI", "IDECLI", "DIRCLI", "TELCLI", "CELCLI", "CODCIU"));
        });
        ops.put("CrearCliente", p -> {
            String doc = p.get("strDocumento").trim();
            if (!doc.equals("0") && find(db.clients, "IDECLI", doc) != null) return scalar("-2");
            Map<String, String> c = new LinkedHashMap<>();
            c.put("CODCLI", nextCode(db.clients, "CODCLI"));
            c.put("FECCRECLI", now());
            c.put("INDCLIEST", "true");
            c.put("INDCLICON", "false");
            c.put("INDCLICOR", "False");
            copy(c, p, "ID_IDENTIFICACION", "intTipoIdentificacion", "NOMCLI", "strNombre", "APECLI", "strApellido",
                    "IDECLI", "strDocumento", "TELCLI", "strTelefono", "CELCLI", "strTelefono", "CORELECLI", "strEmail",
                    "DIRCLI", "strDireccion", "CODCIU", "strCodCiu", "NOMBRE_COMPANIA", "strCompania");
            db.clients.add(c);
            return scalar(c.get("CODCLI"));
        });
        ops.put("ActualizarCliente", p -> {
            Map<String, String> c = find(db.clients, "CODCLI", num(p, "codcli"));
            if (c == null) return scalar("False");
            copy(c, p, "NOMCLI", "strNombre", "APECLI", "strApellido", "IDECLI", "strDocumento", "TELCLI", "strTelefono",
                    "CELCLI", "strTelefono", "CORELECLI", "strCorreo", "DIRCLI", "strDireccion",
                    "NOMBRE_COMPANIA", "strCompania", "ID_IDENTIFICACION", "intTipoId", "CODCIU", "strCodCiu");
            return scalar("True");
        });
        ops.put("ValidarDocumento", p -> scalar(find(db.clients, "IDECLI", p.get("strDocumento").trim()) == null
                ? "Disponible" : "Registrado"));
        ops.put("ClienteCodigo", p -> table(select(db.clients, c -> c.get("CODCLI").equals(num(p, "CodCli")),
                "INDCLIEST", "CODCLI", "INDCLICON", "INDCLICOR", "IDECLI", "NOMBRE_COMPANIA", "APECLI", "NOMCLI", "DIRCLI", "CELCLI")));
        // The plate list (ListaPlacasActivity): the user's vehicles
        ops.put("ListaVehiculos", p -> table(select(db.vehicles, v -> v.get("USUARIO").equals(num(p, "intIdUsuario")),
                "ID_VEHICULO", "PLACA")));
        // Cargue screen (CargueActivity): cargues, guides available in a regional (those not loaded yet), loading a guide
        ops.put("ListaCargues", p -> table(select(db.cargues, c -> true, "ID_CARGUE", "NOMCARGUE")));
        ops.put("ListaGuiasDisponibles", p -> table(select(db.availableGuides, g -> g.get("CODCIU").equals(p.get("strCodCiu"))
                && find(loaded, "strPedido", g.get("PEDIDO")) == null, "PEDIDO", "PIEZAS")));
        ops.put("CargarGuia", p -> {
            if (find(db.availableGuides, "PEDIDO", p.get("strPedido")) == null || find(loaded, "strPedido", p.get("strPedido")) != null
                    || find(db.cargues, "NOMCARGUE", p.get("strCargue")) == null) return scalar("False");
            loaded.add(new LinkedHashMap<>(p));
            return scalar("True");
        });
    }

    /** Freight = (base + per kg x weight) x pieces; tax = declared value x the seed's percentage. */
    private String tariff(Map<String, String> p) {
        Map<String, String> type = find(db.shippingTypes, "CODTIPENV", num(p, "intCodTienv"));
        BigDecimal weight = amount(p, "strPeso");
        BigDecimal declared = amount(p, "strValorDec");
        amount(p, "strValorAse");
        if (type == null) return table(Collections.emptyList());
        long pieces = Long.parseLong(num(p, "intCantidad"));
        long sub = new BigDecimal(type.get("BASE")).add(new BigDecimal(type.get("PORKG")).multiply(weight))
                .multiply(BigDecimal.valueOf(pieces)).setScale(0, RoundingMode.HALF_UP).longValueExact();
        long tax = declared.multiply(new BigDecimal(db.insurancePercent)).movePointLeft(2)
                .setScale(0, RoundingMode.HALF_UP).longValueExact();
        Map<String, String> bono = find(db.bonos, "BONO", p.get("strBono"));
        long discount = bono == null ? 0 : BigDecimal.valueOf(sub).multiply(new BigDecimal(bono.get("PORCENTAJE")))
                .movePointLeft(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
        long total = sub - discount + tax;
        Map<String, String> row = new LinkedHashMap<>();
        row.put("SUBIMPUESTOS", pesos(sub));
        row.put("TOTALIMPUESTOS", pesos(tax));
        row.put("TOTALPAGAR", pesos(total));
        row.put("TOTALCONDESCUENTO", pesos(discount));
        row.put("SUBIMPUESTOSSINSIGNO", String.valueOf(sub));
        row.put("TOTALIMPUESTOSSINSIGNO", String.valueOf(tax));
        row.put("TOTALPAGARSINSIGNO", String.valueOf(total));
        row.put("TOTALCONDESCUENTOSINSIGNO", String.valueOf(discount));
        return table(Collections.singletonList(row));
    }

    /** Keeps the guide, marks a single-use bono as used, and answers the new guide number. */
    private String generateGuide(Map<String, String> p) {
        if (find(db.clients, "CODCLI", num(p, "intCodCli")) == null)
            throw new IllegalArgumentException("El cliente " + p.get("intCodCli") + " no existe.");
        if (find(db.receivers, "CODDES", num(p, "intCoddest")) == null)
            throw new IllegalArgumentException("El destinatario " + p.get("intCoddest") + " no existe.");
        Map<String, String> bono = find(db.bonos, "BONO", p.get("strBono_G"));
        if (bono != null && !Boolean.parseBoolean(bono.get("REUTILIZABLE"))) bono.put("UTILIZADO", "true");
        Map<String, String> guide = new LinkedHashMap<>(p);
        guide.put("NUMGUIA", String.valueOf(nextGuide++));
        guides.add(guide);
        return scalar(guide.get("NUMGUIA"));
    }

    // ---------------------------------------------------------------- data helpers

    private static boolean usable(Map<String, String> bono) {
        return !Boolean.parseBoolean(bono.get("UTILIZADO")) || Boolean.parseBoolean(bono.get("REUTILIZABLE"));
    }

    /** "COLUMN = value" (value optionally in single quotes) as an equality test; "" keeps every row. */
    private static Predicate<Map<String, String>> productFilter(String filter) {
        if (filter.trim().isEmpty()) return r -> true;
        Matcher m = FILTER.matcher(filter);
        if (!m.matches()) throw new IllegalArgumentException("Filtro no soportado: " + filter);
        String column = m.group(1).toUpperCase(Locale.ROOT), value = m.group(2).trim();
        return r -> value.equals(r.get(column));
    }

    private static List<Map<String, String>> select(List<Map<String, String>> rows, Predicate<Map<String, String>> keep,
                                                    String... columns) {
        return rows.stream().filter(keep).map(r -> row(r, columns)).collect(Collectors.toList());
    }

    /** A row with exactly these columns, in this order; a missing value becomes "". */
    private static Map<String, String> row(Map<String, String> source, String... columns) {
        Map<String, String> row = new LinkedHashMap<>();
        for (String c : columns) row.put(c, source.getOrDefault(c, ""));
        return row;
    }

    private static Map<String, String> find(List<Map<String, String>> rows, String column, String value) {
        for (Map<String, String> r : rows) if (value != null && value.equals(r.get(column))) return r;
        return null;
    }

    /** Copies request parameters into a row: pairs of column, parameter name. */
    private static void copy(Map<String, String> row, Map<String, String> p, String... columnParam) {
        for (int i = 0; i < columnParam.length; i += 2) row.put(columnParam[i], p.getOrDefault(columnParam[i + 1], "").trim());
    }

    private static String nextCode(List<Map<String, String>> rows, String column) {
        return String.valueOf(rows.stream().mapToLong(r -> Long.parseLong(r.get(column))).max().orElse(0) + 1);
    }

    private static boolean contains(String text, String part) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(part.trim().toLowerCase(Locale.ROOT));
    }

    private static boolean inList(String commaList, String value) {
        return commaList != null && Arrays.asList(commaList.split(",")).contains(value.trim());
    }

    private static String displayName(Map<String, String> client) {
        if (client == null) return "";
        String company = client.getOrDefault("NOMBRE_COMPANIA", "");
        return !company.isEmpty() ? company : (client.get("NOMCLI") + " " + client.get("APECLI")).trim();
    }

    /** An integer parameter, normalised ("007" → "7"); anything else is a fault. */
    private static String num(Map<String, String> p, String name) {
        String v = p.getOrDefault(name, "").trim();
        try {
            return String.valueOf(Long.parseLong(v));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Valor numérico no válido en " + name + ": '" + v + "'");
        }
    }

    private static BigDecimal amount(Map<String, String> p, String name) {
        String v = p.getOrDefault(name, "").trim();
        try {
            return new BigDecimal(v);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Valor numérico no válido en " + name + ": '" + v + "'");
        }
    }

    /** A decimal parameter such as a latitude; empty (or nil) means 0. */
    private static String decimal(Map<String, String> p, String name) {
        return p.getOrDefault(name, "").trim().isEmpty() ? "0" : amount(p, name).toPlainString();
    }

    /** Colombian pesos: "$ 12.500". */
    private static String pesos(long value) {
        return "$ " + String.format(Locale.ROOT, "%,d", value).replace(',', '.');
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    // ---------------------------------------------------------------- SOAP writing

    private static String scalar(String value) {
        return esc(value);
    }

    /** A .NET DataSet: schema, then a diffgram holding NewDataSet's rows; no rows = an empty diffgram. */
    private static String table(List<Map<String, String>> rows) {
        StringBuilder sb = new StringBuilder("<xs:schema id=\"NewDataSet\" xmlns:xs=\"http://www.w3.org/2001/XMLSchema\"/>")
                .append("<diffgr:diffgram xmlns:diffgr=\"urn:schemas-microsoft-com:xml-diffgram-v1\"")
                .append(" xmlns:msdata=\"urn:schemas-microsoft-com:xml-msdata\"");
        if (rows.isEmpty()) return sb.append("/>").toString();
        sb.append("><NewDataSet xmlns=\"\">");
        for (int i = 0; i < rows.size(); i++) {
            sb.append("<Table diffgr:id=\"Table").append(i + 1).append("\" msdata:rowOrder=\"").append(i).append("\">");
            for (Map.Entry<String, String> c : rows.get(i).entrySet())
                sb.append('<').append(c.getKey()).append('>').append(esc(c.getValue())).append("</").append(c.getKey()).append('>');
            sb.append("</Table>");
        }
        return sb.append("</NewDataSet></diffgr:diffgram>").toString();
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"" + SOAP_NS + "\" xmlns:i=\"" + XSI_NS
                + "\"><v:Body>" + body + "</v:Body></v:Envelope>";
    }

    private static String fault(String message) {
        return "<v:Fault><v:Code><v:Value>v:Receiver</v:Value></v:Code><v:Reason><v:Text xml:lang=\"es\">"
                + esc(message) + "</v:Text></v:Reason></v:Fault>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        try (InputStream in = exchange.getRequestBody()) {
            Element call = operation(in);
            String op = call.getLocalName();
            Map<String, String> p = new LinkedHashMap<>();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling())
                if (n instanceof Element) p.put(n.getLocalName(), "true".equals(((Element) n).getAttributeNS(XSI_NS, "nil"))
                        ? "" : n.getTextContent());
            System.out.println("[standin] " + op + " " + p);
            synchronized (received) {
                received.computeIfAbsent(op, k -> new ArrayList<>()).add(Collections.unmodifiableMap(new LinkedHashMap<>(p)));
            }
            Op handler = ops.get(op);
            if (handler == null) throw new IllegalArgumentException("Operación desconocida: " + op);
            for (String name : p.keySet()) if (NUMERIC.matcher(name).matches()) num(p, name);
            reply = envelope("<" + op + "Response xmlns=\"" + TEMPURI + "\"><" + op + "Result>" + handler.answer(p)
                    + "</" + op + "Result></" + op + "Response>");
        } catch (Exception e) {
            String message = e.getMessage() != null ? e.getMessage() : e.toString();
            System.out.println("[standin] fault: " + message);
            status = 500;
            reply = envelope(fault(message));
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/soap+xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The first element child of the SOAP Body: the operation, its children the parameters. */
    private static Element operation(InputStream in) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder builder = f.newDocumentBuilder();
        builder.setErrorHandler(null); // errors become the fault's text, not stderr noise
        Document doc = builder.parse(in);
        Node body = doc.getElementsByTagNameNS(SOAP_NS, "Body").item(0);
        if (body == null) throw new IllegalArgumentException("Sobre SOAP 1.2 sin Body");
        for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element) return (Element) n;
        throw new IllegalArgumentException("Body sin operación");
    }
}
