/*
 * Gives the rest of the app one entry point for its server requests. Each public method adds
 * values from the session and hands the call to one of the per-area repositories held in its
 * fields. Every method reads the base URL from the session at call time and passes it along, and
 * some also add the session user id. No method here looks at results: the caller's callback goes
 * straight to the sub-repository and receives whatever that layer reports. Instances come only
 * from getInstance, because the constructor is private.
 */
package com.tallatro.estusolucionConexpress.repositories;

import com.tallatro.estusolucionConexpress.modelos.Bono;
import com.tallatro.estusolucionConexpress.modelos.CiudadesD;
import com.tallatro.estusolucionConexpress.modelos.ClientesR;
import com.tallatro.estusolucionConexpress.modelos.Cotizacion;
import com.tallatro.estusolucionConexpress.modelos.EnviosProd;
import com.tallatro.estusolucionConexpress.modelos.FormaDePagoList;
import com.tallatro.estusolucionConexpress.modelos.ListaClientesDesti;
import com.tallatro.estusolucionConexpress.modelos.PreguntaPesv;
import com.tallatro.estusolucionConexpress.modelos.Producto;
import com.tallatro.estusolucionConexpress.modelos.Recogida;
import com.tallatro.estusolucionConexpress.modelos.ValorTarifa;
import com.tallatro.estusolucionConexpress.modelos.Vehiculo;
import com.tallatro.estusolucionConexpress.utilidades.ApiResponseCallback;
import com.tallatro.estusolucionConexpress.utilidades.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class Repository {
    /**
     * Created on the first getInstance call and never reset, so every caller in the process shares
     * the same sub-repository objects.
     */
    private static Repository INSTANCE;
    /**
     * Obtained once when the singleton is built, but getBaseUrl and getUserId are called on every
     * request. The values used are therefore whatever this session object returns at the moment of
     * the call, not values captured when Repository was created.
     */
    private final SessionManager sessionManager = SessionManager.getInstance();
    /**
     * Each sub-repository is created once with the singleton and reused for every call. Each
     * receives the base URL, and the user id where needed, as arguments rather than reading the
     * session itself.
     */
    private final ShippingTypesRepository shippingTypes = new ShippingTypesRepository();
    private final ProductsRepository productsRepository = new ProductsRepository();
    private final CitiesRepository citiesRepository = new CitiesRepository();
    private final UtilsRepository utilsRepository = new UtilsRepository();
    private final ClientsRepository clientsRepository = new ClientsRepository();
    private final TariffRepository tariffRepository = new TariffRepository();
    private final DiscountRepository discountRepository = new DiscountRepository();
    private final GuiaRepository guiaRepository = new GuiaRepository();
    private final TransportRepository transportRepository = new TransportRepository();
    private final CargueRepository cargueRepository = new CargueRepository();

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private Repository() {}

    /**
     * Synchronized on the class so that two threads making the first call cannot both see null and
     * build two instances. Later calls still take the lock but only return the existing object.
     */
    public synchronized static Repository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new Repository();
        }
        return INSTANCE;
    }

    /**
     * The base URL goes into the first parameter of ShippingTypesRepository.fetchShippingTypes.
     */
    public void fetchShippingTypes(String oficinaDestinoSeleccionada, String ciudadActualEnvio, String paisActualEnvio, String codProducto, String servicioSeleccionado, ApiResponseCallback<List<EnviosProd>> getTypesCallback) {
        shippingTypes.fetchShippingTypes(sessionManager.getBaseUrl(), oficinaDestinoSeleccionada, ciudadActualEnvio, paisActualEnvio, codProducto, servicioSeleccionado, getTypesCallback);
    }

    public void fetchProducts(String filtro, ApiResponseCallback<List<Producto>> getProductsCallback) {
        productsRepository.fetchProducts(sessionManager.getBaseUrl(), filtro, getProductsCallback);
    }

    /**
     * Downstream the user id comes first, ahead of the base URL and ciudad.
     */
    public void fetchCities(String ciudad, ApiResponseCallback<List<CiudadesD>> getCitiesCallback) {
        citiesRepository.fetchCities(sessionManager.getUserId(), sessionManager.getBaseUrl(), ciudad, getCitiesCallback);
    }

    public void validateSection(String nomSeccion, ApiResponseCallback<Boolean> getValidateSectionCallback) {
        utilsRepository.validateSection(nomSeccion, sessionManager.getBaseUrl(), getValidateSectionCallback);
    }

    /**
     * The session user id and then the base URL are appended after the error text and screen name.
     */
    public void sendError(String strError, String strPantalla, ApiResponseCallback<Boolean> sendErrorCallback) {
        utilsRepository.sendError(strError, strPantalla, sessionManager.getUserId(), sessionManager.getBaseUrl(), sendErrorCallback);
    }

    /**
     * ClientsRepository takes the city name, the city code and the client code, which is the reverse
     * of this method's order. Keep this mapping when changing either signature.
     */
    public void fetchReceivers(int codCli, String codCiudadDestino, String nombreCiudadDestino, ApiResponseCallback<ArrayList<ListaClientesDesti>> getReceiversCallback) {
        clientsRepository.fetchReceivers(nombreCiudadDestino, codCiudadDestino, codCli, sessionManager.getBaseUrl(), getReceiversCallback);
    }

    public void dataReceiver(String codDestinatario, ApiResponseCallback<ClientesR> dataReceiverCallback) {
        clientsRepository.dataReceiver(codDestinatario, sessionManager.getBaseUrl(), dataReceiverCallback);
    }

    /**
     * Unlike updateReceiver, the coordinates here are primitive float, so a new receiver always
     * carries numeric latitude and longitude. codCiudad is set here but is not among
     * updateReceiver's parameters.
     */
    public void createReceiver(int codRemitente, String primerNombre, String primerApellido, String direccion, String documento, String telefono, String email, String codCiudad, String compania, int tipoDocumento, String detalle, float latitud, float longitud, ApiResponseCallback<String> createReceiverCallback) {
        clientsRepository.createReceiver(codRemitente, primerNombre, primerApellido, direccion, documento, telefono, email, codCiudad, compania, tipoDocumento, detalle, latitud, longitud, sessionManager.getBaseUrl(), createReceiverCallback);
    }

    /**
     * The coordinates are boxed Float, so callers may pass null. Many adjacent parameters are
     * Strings, so a swapped argument still compiles; the order must match
     * ClientsRepository.updateReceiver exactly.
     */
    public void updateReceiver(int codDestinatario, String primerNombre, String primerApellido, String direccion, String documento, String telefono, String email, String compania, int tipoDocumento, String detalle, Float latitud, Float longitud, ApiResponseCallback<Boolean> updateReceiverCallback) {
        clientsRepository.updateReceiver(codDestinatario, primerNombre, primerApellido, direccion, documento, telefono, email, compania, tipoDocumento, detalle, latitud, longitud, sessionManager.getBaseUrl(), updateReceiverCallback);
    }

    public void searchClient(String codeCliente, ApiResponseCallback<ClientesR> searchClientCallback) {
        clientsRepository.searchClient(codeCliente, sessionManager.getBaseUrl(), searchClientCallback);
    }

    public void fetchClients(String criterioBusq, ApiResponseCallback<ArrayList<ClientesR>> getClientsCallback) {
        clientsRepository.fetchClients(criterioBusq, sessionManager.getBaseUrl(), getClientsCallback);
    }

    public void validateDocument(String docClient, ApiResponseCallback<Boolean> validateDocumentCallback) {
        clientsRepository.validateDocument(docClient, sessionManager.getBaseUrl(), validateDocumentCallback);
    }

    /**
     * The session user id is inserted between strMail and strCodCiudad downstream. Callers do not
     * supply it.
     */
    public void createClient(int intIdent, String strNombre, String strApellido, String strDirec, String strDoc, String strTelefono, String strMail, String strCodCiudad, String strNombreComp, ApiResponseCallback<String> createClientCallback) {
        clientsRepository.createClient(intIdent, strNombre, strApellido, strDirec, strDoc, strTelefono, strMail, sessionManager.getUserId(), strCodCiudad, strNombreComp, sessionManager.getBaseUrl(), createClientCallback);
    }

    /**
     * The argument order differs from createClient. codCli sits after strMail, where createClient
     * places the session user id. strCodCiudad comes after strNombreComp instead of before it, and
     * both are Strings, so swapping them still compiles.
     */
    public void updateClient(int intIdent, String strNombre, String strApellido, String strDirec, String strDoc, String strTelefono, String strMail, int codCli, String strNombreComp, String strCodCiudad, ApiResponseCallback<Boolean> updateClientCallback) {
        clientsRepository.updateClient(intIdent, strNombre, strApellido, strDirec, strDoc, strTelefono, strMail, codCli, strNombreComp, strCodCiudad, sessionManager.getBaseUrl(), updateClientCallback);
    }

    public void fetchClient(String codCli, ApiResponseCallback<ClientesR> getClientCallback) {
        clientsRepository.fetchClient(codCli, sessionManager.getBaseUrl(), getClientCallback);
    }

    /**
     * The base URL is appended after valor_total. Weight, commercial and insured values, quantity
     * and total all travel as Strings, so no numeric check happens at this layer.
     */
    public void fetchTariff(CiudadesD ciudadSeleccionado, String ciudadActualEnvio, String paisActualEnvio, String strPaisDes, int cod_productos, int cod_servientrega, String pesoEnvio, String VComercial, String VAsegurado, String strBono, String cantidad, int codCliente, String valor_total, ApiResponseCallback<ValorTarifa> getTariffCallback) {
        tariffRepository.fetchTariff(ciudadSeleccionado, ciudadActualEnvio, paisActualEnvio, strPaisDes, cod_productos, cod_servientrega, pesoEnvio, VComercial, VAsegurado, strBono, cantidad, codCliente, valor_total, sessionManager.getBaseUrl(), getTariffCallback);
    }

    public void fetchDiscount(String strBono, ApiResponseCallback<Bono> getDiscountCallback) {
        discountRepository.fetchDiscount(strBono, sessionManager.getBaseUrl(), getDiscountCallback);
    }

    /**
     * The four int arguments are primitives and cannot be null here; only strBono can be.
     */
    public void fetchExistence(String strBono, int intCodProd, int intCodTipEnv, int intCorp, int intPiezas, ApiResponseCallback<String> getExistenceCallback) {
        discountRepository.fetchExistence(strBono, intCodProd, intCodTipEnv, intCorp, intPiezas, sessionManager.getBaseUrl(), getExistenceCallback);
    }

    /**
     * Needs no caller input: the only request values are the session user id and base URL.
     */
    public void fetchRecogidas(ApiResponseCallback<ArrayList<Recogida>> getRecogidasCallback) {
        guiaRepository.fetchRecogidas(sessionManager.getUserId(), sessionManager.getBaseUrl(), getRecogidasCallback);
    }

    /**
     * Uses no session user id; only the city code, the two flags and the base URL reach
     * GuiaRepository.
     */
    public void fetchPayForms(String codCiudad, boolean esNatural, boolean isPqr, ApiResponseCallback<ArrayList<FormaDePagoList>> getPayFormsCallback) {
        guiaRepository.fetchPayForms(codCiudad, esNatural, isPqr, sessionManager.getBaseUrl(), getPayFormsCallback);
    }

    /**
     * The session user id and then the base URL are appended after ciudadEspecifica. tipoProducto
     * and tipoEnvio are boxed Integer, so null passes through this layer unchanged, while
     * idRecogida is a primitive int and always has a value.
     */
    public void sendGuia(ClientesR remitente, ClientesR destinatario, Cotizacion infoCotizacion, ValorTarifa tarifa, Integer tipoProducto, Integer tipoEnvio, String observaciones, String descripcionContenido, String numeroPedido, boolean incluyeFacturaElectronica, FormaDePagoList formaDePagoList, String rutaAdjunto, String strBono, int idRecogida, String ciudadEspecifica, ApiResponseCallback<String> sendGuiaCallback) {
        guiaRepository.sendGuia(remitente, destinatario, infoCotizacion, tarifa, tipoProducto, tipoEnvio, observaciones, descripcionContenido, numeroPedido, incluyeFacturaElectronica, formaDePagoList, rutaAdjunto, strBono, idRecogida, ciudadEspecifica, sessionManager.getUserId(), sessionManager.getBaseUrl(), sendGuiaCallback);
    }

    public void fetchQuestions(int idVehiculo, ApiResponseCallback<ArrayList<PreguntaPesv>> getQuestionsCallback) {
        transportRepository.fetchQuestions(idVehiculo, sessionManager.getBaseUrl(), getQuestionsCallback);
    }

    /**
     * The session user id goes between the answer list and the base URL.
     */
    public void sendQuestions(int idVehiculo, ArrayList<PreguntaPesv> resList, ApiResponseCallback<Boolean> sendQuestionsCallback) {
        transportRepository.sendQuestions(idVehiculo, resList, sessionManager.getUserId(), sessionManager.getBaseUrl(), sendQuestionsCallback);
    }

    /**
     * The caller supplies only the callback; the vehicle request is built from session values
     * alone.
     */
    public void fetchVehicles(ApiResponseCallback<ArrayList<Vehiculo>> getVehiclesCallback) {
        transportRepository.fetchVehicles(sessionManager.getUserId(), sessionManager.getBaseUrl(), getVehiclesCallback);
    }

    /**
     * All three cargue calls put the session user id immediately before the base URL, at the end
     * of the argument list ahead of the callback.
     */
    public void fetchCargues(ApiResponseCallback<ArrayList<String>> getCarguesCallback) {
        cargueRepository.fetchCargues(sessionManager.getUserId(), sessionManager.getBaseUrl(), getCarguesCallback);
    }

    public void fetchGuiasDisponibles(String codCiudad, ApiResponseCallback<ArrayList<String>> getGuiasCallback) {
        cargueRepository.fetchGuiasDisponibles(codCiudad, sessionManager.getUserId(), sessionManager.getBaseUrl(), getGuiasCallback);
    }

    public void cargarGuia(String pedido, String cargue, ApiResponseCallback<Boolean> cargarGuiaCallback) {
        cargueRepository.cargarGuia(pedido, cargue, sessionManager.getUserId(), sessionManager.getBaseUrl(), cargarGuiaCallback);
    }
}
