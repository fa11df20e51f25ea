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

/**
 * Facade over the per-area repositories. Each call adds the session's base URL, and for some calls
 * the user id, so screens never pass them. The sub-repositories are created once with the
 * singleton and shared by every caller.
 */
public class Repository {
    /**
     * Set lazily by getInstance and never reset, so one instance lives for the whole process.
     */
    private static Repository INSTANCE;
    /**
     * The session reference is taken once at construction, but the base URL and user id are read
     * from it on every call. A changed base URL therefore applies to the next request without
     * rebuilding this object.
     */
    private final SessionManager sessionManager = SessionManager.getInstance();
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

    private Repository() {}

    /**
     * Synchronized so two threads racing on the first call cannot create two instances.
     */
    public synchronized static Repository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new Repository();
        }
        return INSTANCE;
    }

    /**
     * The base URL goes into the first parameter of ShippingTypesRepository.fetchShippingTypes,
     * named imsi there.
     */
    public void fetchShippingTypes(String productType, String cityDestino, String totalWeight, String realValue, String declaredValue, ApiResponseCallback<List<EnviosProd>> getTypesCallback) {
        shippingTypes.fetchShippingTypes(sessionManager.getBaseUrl(), productType, cityDestino, totalWeight, realValue, declaredValue, getTypesCallback);
    }

    public void fetchProducts(String pdest, ApiResponseCallback<List<Producto>> getProductsCallback) {
        productsRepository.fetchProducts(sessionManager.getBaseUrl(), pdest, getProductsCallback);
    }

    /**
     * Downstream the user id comes first, ahead of the base URL and origen.
     */
    public void fetchCities(String origen, ApiResponseCallback<List<CiudadesD>> getCitiesCallback) {
        citiesRepository.fetchCities(sessionManager.getUserId(), sessionManager.getBaseUrl(), origen, getCitiesCallback);
    }

    public void validateSection(String nomSeccion, ApiResponseCallback<Boolean> getValidateSectionCallback) {
        utilsRepository.validateSection(nomSeccion, sessionManager.getBaseUrl(), getValidateSectionCallback);
    }

    public void sendError(String nomBtn, String strError, ApiResponseCallback<Boolean> sendErrorCallback) {
        utilsRepository.sendError(nomBtn, strError, sessionManager.getUserId(), sessionManager.getBaseUrl(), sendErrorCallback);
    }

    /**
     * ClientsRepository takes cliorig, query, offset, which is a different order from this
     * method's. Keep this mapping when changing either signature.
     */
    public void fetchReceivers(int offset, String queryBusqueda, String cliorig, ApiResponseCallback<ArrayList<ListaClientesDesti>> getReceiversCallback) {
        clientsRepository.fetchReceivers(cliorig, queryBusqueda, offset, sessionManager.getBaseUrl(), getReceiversCallback);
    }

    public void dataReceiver(String cliDest, ApiResponseCallback<ClientesR> dataReceiverCallback) {
        clientsRepository.dataReceiver(cliDest, sessionManager.getBaseUrl(), dataReceiverCallback);
    }

    public void createReceiver(int cliorig, String tipodoc, String clidest, String nombre, String direccion, String telefono, String email, String pais, String ciudad, int estado, String clasificacion, float latitud, float longitud, ApiResponseCallback<String> createReceiverCallback) {
        clientsRepository.createReceiver(cliorig, tipodoc, clidest, nombre, direccion, telefono, email, pais, ciudad, estado, clasificacion, latitud, longitud, sessionManager.getBaseUrl(), createReceiverCallback);
    }

    /**
     * Unlike createReceiver, telefono comes before direccion, and the coordinates are boxed Float,
     * so callers may pass null. Many adjacent parameters are Strings, so a swapped argument still
     * compiles; the order must match ClientsRepository.updateReceiver exactly.
     */
    public void updateReceiver(int cliorig, String tipodoc, String clidest, String nombre, String telefono, String direccion, String email, String clasificacion, int estado, String cargo, Float latitud, Float longitud, ApiResponseCallback<Boolean> updateReceiverCallback) {
        clientsRepository.updateReceiver(cliorig, tipodoc, clidest, nombre, telefono, direccion, email, clasificacion, estado, cargo, latitud, longitud, sessionManager.getBaseUrl(), updateReceiverCallback);
    }

    public void searchClient(String cliDest, ApiResponseCallback<ClientesR> searchClientCallback) {
        clientsRepository.searchClient(cliDest, sessionManager.getBaseUrl(), searchClientCallback);
    }

    public void fetchClients(String criterioBusq, ApiResponseCallback<ArrayList<ClientesR>> getClientsCallback) {
        clientsRepository.fetchClients(criterioBusq, sessionManager.getBaseUrl(), getClientsCallback);
    }

    public void validateDocument(String docClient, ApiResponseCallback<Boolean> validateDocumentCallback) {
        clientsRepository.validateDocument(docClient, sessionManager.getBaseUrl(), validateDocumentCallback);
    }

    /**
     * The session user id is inserted between email and pais downstream. Callers do not supply it.
     */
    public void createClient(int cliorig, String tipodoc, String clidest, String nombre, String direccion, String telefono, String email, String pais, String ciudad, ApiResponseCallback<String> createClientCallback) {
        clientsRepository.createClient(cliorig, tipodoc, clidest, nombre, direccion, telefono, email, sessionManager.getUserId(), pais, ciudad, sessionManager.getBaseUrl(), createClientCallback);
    }

    public void updateClient(int cliDest, String nombres, String direccion, String telefono, String email, String pais, String ciudad, int estado, String clasificacion, String cargo, ApiResponseCallback<Boolean> updateClientCallback) {
        clientsRepository.updateClient(cliDest, nombres, direccion, telefono, email, pais, ciudad, estado, clasificacion, cargo, sessionManager.getBaseUrl(), updateClientCallback);
    }

    public void fetchClient(String cliDest, ApiResponseCallback<ClientesR> getClientCallback) {
        clientsRepository.fetchClient(cliDest, sessionManager.getBaseUrl(), getClientCallback);
    }

    public void fetchTariff(CiudadesD destiSelec, String origen, String destino, String tipoEnvio, int pesoFactor, int valCanti, String valDeclar, String largox, String anchoy, String altoz, String codproduc, int validacionAdicion, String valPeso, ApiResponseCallback<ValorTarifa> getTariffCallback) {
        tariffRepository.fetchTariff(destiSelec, origen, destino, tipoEnvio, pesoFactor, valCanti, valDeclar, largox, anchoy, altoz, codproduc, validacionAdicion, valPeso, sessionManager.getBaseUrl(), getTariffCallback);
    }

    public void fetchDiscount(String codigo, ApiResponseCallback<Bono> getDiscountCallback) {
        discountRepository.fetchDiscount(codigo, sessionManager.getBaseUrl(), getDiscountCallback);
    }

    /**
     * Routed through discountRepository like fetchDiscount; there is no separate repository for
     * this lookup.
     */
    public void fetchExistence(String referencia, int estadistica, int invInicial, int invEntradas, int ajInventario, ApiResponseCallback<String> getExistenceCallback) {
        discountRepository.fetchExistence(referencia, estadistica, invInicial, invEntradas, ajInventario, sessionManager.getBaseUrl(), getExistenceCallback);
    }

    public void fetchRecogidas(ApiResponseCallback<ArrayList<Recogida>> getRecogidasCallback) {
        guiaRepository.fetchRecogidas(sessionManager.getUserId(), sessionManager.getBaseUrl(), getRecogidasCallback);
    }

    public void fetchPayForms(String paisId, boolean showAll, boolean show, ApiResponseCallback<ArrayList<FormaDePagoList>> getPayFormsCallback) {
        guiaRepository.fetchPayForms(paisId, showAll, show, sessionManager.getBaseUrl(), getPayFormsCallback);
    }

    /**
     * The user id and base URL are appended after the caller's fields, which pass through in the
     * same order.
     */
    public void sendGuia(ClientesR idRemit, ClientesR idDest, Cotizacion cotiVali, ValorTarifa costoGuia, Integer totalVerPiezas, Integer forPieza, String contenido, String referencia, String instrucciones, boolean esAlca, FormaDePagoList formaPago, String alcaDinero, String valorDeclarado, int validacionAdicion, String strHtmlResaltado, ApiResponseCallback<String> sendGuiaCallback) {
        guiaRepository.sendGuia(idRemit, idDest, cotiVali, costoGuia, totalVerPiezas, forPieza, contenido, referencia, instrucciones, esAlca, formaPago, alcaDinero, valorDeclarado, validacionAdicion, strHtmlResaltado, sessionManager.getUserId(), sessionManager.getBaseUrl(), sendGuiaCallback);
    }

    public void fetchQuestions(int empresa, ApiResponseCallback<ArrayList<PreguntaPesv>> getQuestionsCallback) {
        transportRepository.fetchQuestions(empresa, sessionManager.getBaseUrl(), getQuestionsCallback);
    }

    public void sendQuestions(int idCronometro, ArrayList<PreguntaPesv> resList, ApiResponseCallback<Boolean> sendQuestionsCallback) {
        transportRepository.sendQuestions(idCronometro, resList, sessionManager.getUserId(), sessionManager.getBaseUrl(), sendQuestionsCallback);
    }

    public void fetchVehicles(ApiResponseCallback<ArrayList<Vehiculo>> getVehiclesCallback) {
        transportRepository.fetchVehicles(sessionManager.getUserId(), sessionManager.getBaseUrl(), getVehiclesCallback);
    }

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
