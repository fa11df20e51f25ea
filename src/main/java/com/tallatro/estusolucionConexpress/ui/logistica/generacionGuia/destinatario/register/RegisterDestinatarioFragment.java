/*
 * Registers a new receiver for a shipping guide or edits an existing one, working inside
 * GenerarGuiaActivity. It first reads the activity's shared view model. If a receiver is already
 * chosen, its full record is fetched and copied into the form; otherwise the form starts empty.
 * Saving validates the fields and then either builds a new ClientesR and asks this screen's view
 * model to create it under the activity's sender, or copies the form into the fetched record and
 * asks for an update. The outcome arrives through resultProcess, which stores the receiver back in
 * the activity and returns to guide generation. Address autocomplete through Google Places is
 * switched on only when the check for section "14" answers false.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.destinatario.register;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.tallatro.estusolucionConexpress.R;
import com.tallatro.estusolucionConexpress.adapter.TiposIdentificacionAdapter;
import com.tallatro.estusolucionConexpress.databinding.FragmentRegisterDestinatarioBinding;
import com.tallatro.estusolucionConexpress.modelos.ClientesR;
import com.tallatro.estusolucionConexpress.modelos.TiposIdentificacios;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.GenerarGuiaActivity;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.generarGuia.GenerarGuiaFragment;
import com.tallatro.estusolucionConexpress.utilidades.NetworkUtil;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RegisterDestinatarioFragment extends Fragment {
    private FragmentRegisterDestinatarioBinding binding;
    private RegisterDestinatarioViewModel mViewModel;
    private ProgressDialog mProgress;
    private PlacesClient placesClient;
    /**
     * Latitude and longitude sent with both create and update. The value set in onCreateView is
     * replaced only by a fetched receiver's stored coordinates, never by an autocomplete pick.
     */
    private LatLng coordenadas;

    public static RegisterDestinatarioFragment newInstance() {
        return new RegisterDestinatarioFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the form's state (identification, client, result) stays
        // separate from the activity's view model, which carries the receiver, sender and city
        // across screens.
        mViewModel = new ViewModelProvider(this).get(RegisterDestinatarioViewModel.class);

        //inicializar Google places API
        Places.initialize(requireContext(), getResources().getString(R.string.google_maps_key));
        // Places.initialize just above must run before createClient. The resulting client serves
        // the prediction requests issued by the address TextWatcher.
        placesClient = Places.createClient(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRegisterDestinatarioBinding.inflate(getLayoutInflater());
        // Non-cancelable progress dialog shown while a create or update is in flight. It is closed
        // by cancelLoad when resultProcess answers, or when the view is destroyed.
        mProgress = new ProgressDialog(requireContext());
        mProgress.setMessage(getString(R.string.cargando_no_salir_de_pantalla));
        mProgress.setCancelable(false);

        // An existing receiver means edit mode: the form is filled from the server's copy of that
        // receiver, and the save button later updates instead of creating.
        if (((GenerarGuiaActivity) requireActivity()).getViewModel().getReceiver().getValue() != null)
            setupFields(Objects.requireNonNull(((GenerarGuiaActivity) requireActivity()).getViewModel().getReceiver().getValue()));

        // Runs after setupFields registers its observer. That observer fires only once the view is
        // started, so a fetched receiver's coordinates still overwrite this value.
        coordenadas = new LatLng(1, 1);

        // Every LiveData observer registered in these calls fires only after onCreateView returns
        // and the view starts. By then the spinner adapter set by TypeIdentification is in place,
        // so setupFields can select a position.
        sectionHabilitate("14");
        TypeIdentification();
        setupSelectDoc();
        setupButtonResult();
        return binding.getRoot();
    }

    /**
     * Fetches the full record by the receiver's numeric code and fills every field when it
     * arrives. intCorp 1 selects spinner position 0 (CEDULA, id 1); any other value selects
     * position 1 (NIT, id 4). That selection in turn toggles which of the name or company fields
     * are visible.
     */
    private void setupFields(ClientesR receiver) {
        mViewModel.fetchClient(String.valueOf(receiver.getIntCodCli()));
        mViewModel.getClient().observe(getViewLifecycleOwner(), client -> {
            if (client.getIntCorp() == 1)
                binding.lstDocument.setSelection(0);
            else binding.lstDocument.setSelection(1);
            binding.editName.setText(client.getStrNomCli());
            binding.editApellido.setText(client.getStrApellido());
            binding.editDocument.setText(client.getStrCedula());
            binding.editPhone.setText(client.getStrTelcli());
            binding.editMail.setText(client.getStrCorreo());
            binding.editDirection.setText(client.getStrDireccion());
            binding.editCompany.setText(client.getStrCompania());
            binding.editDetail.setText(client.getStrDetalle());
            // The stored coordinates replace the start value of (1, 1); each one passes through
            // floatValue before LatLng takes it as a double.
            coordenadas = new LatLng(client.getLatitud().floatValue(), client.getLongitud().floatValue());
        });
    }

    /**
     * Wires the save flow. The observer handles the asynchronous result of a create or update, and
     * the click listener validates the form, checks connectivity and starts one of the two
     * requests.
     */
    private void setupButtonResult() {
        mViewModel.getResultProcess().observe(getViewLifecycleOwner(), process -> {
            // The progress dialog is closed on every result, success or failure.
            cancelLoad();
            if (process) {
                // The view model's client is the record the request used. After a create it
                // carries the new code written by createClient; after an update it carries the
                // edited fields.
                if(requireActivity() instanceof GenerarGuiaActivity){
                    ((GenerarGuiaActivity) requireActivity()).getViewModel().setReceiver(mViewModel.getClient().getValue());
                }
                // Option 1 makes the dialog's Ok button replace the container with a fresh
                // GenerarGuiaFragment.
                dialogInformation("Proceso exitoso.", 1).show();
            } else
                Toast.makeText(requireContext(), "Vuelva a intentarlo o comuniquese con el administrador.", Toast.LENGTH_LONG).show();
        });
        binding.btnNext.setOnClickListener(v -> {
            if (validateFields()) {

                // Without a connection nothing is sent and no progress dialog appears; only a
                // toast is shown.
                if (NetworkUtil.hayInternet(requireContext())) {
                    mProgress.show();
                    //si la cedula esta vacia se envia 0
                    if (Objects.requireNonNull(binding.editDocument.getText()).toString().trim().length() == 0) {
                        binding.editDocument.setText("0");
                    }

                    //si aun no hay destinatario se crea, si ya existe se actualiza
                    if (((GenerarGuiaActivity) requireActivity()).getViewModel().getReceiver().getValue() == null) {

                        // Create path: the new receiver takes the activity's destination city code
                        // and the selected identification id, while the sender's code comes from
                        // the activity's client. Both activity values must be set, or
                        // requireNonNull throws before any request is made.
                        mViewModel.setClient(new ClientesR(Objects.requireNonNull(binding.editName.getText()).toString().toUpperCase().trim(),
                                Objects.requireNonNull(binding.editApellido.getText()).toString().toUpperCase().trim(),
                                Objects.requireNonNull(binding.editDirection.getText()).toString().toUpperCase().trim(),
                                binding.editDocument.getText().toString().trim(),
                                Objects.requireNonNull(binding.editPhone.getText()).toString().trim(),
                                Objects.requireNonNull(binding.editMail.getText()).toString().toUpperCase().trim(),
                                Objects.requireNonNull(((GenerarGuiaActivity) requireActivity()).getViewModel().getCity().getValue()).getStrCodCiuDe(),
                                Objects.requireNonNull(binding.editCompany.getText()).toString().toUpperCase().trim(),
                                Objects.requireNonNull(mViewModel.getIdentification().getValue()).getIntId(),
                                binding.editDetail.getText().toString().trim()));

                        // The view model's own ClientesR object is passed, so createClient can
                        // write the returned code into it before resultProcess reports success.
                        mViewModel.createClient(Objects.requireNonNull(((GenerarGuiaActivity) requireActivity()).getViewModel().getClient().getValue()).getIntCodCli(),
                                Objects.requireNonNull(mViewModel.getClient().getValue()), (float) coordenadas.latitude, (float) coordenadas.longitude);

                    } else if (mViewModel.getClient().getValue() == null) {
                        // The receiver's data has not arrived (or could not be fetched): there is
                        // nothing to update yet.
                        cancelLoad();
                        Toast.makeText(requireContext(), "Vuelva a intentarlo o comuniquese con el administrador.", Toast.LENGTH_LONG).show();
                    } else {
                        // Copies the form into the fetched receiver first.
                        updateClient();
                        // Update path: sends the receiver's existing code with the current
                        // coordinates. No city code is part of the update request.
                        mViewModel.updateClient(Objects.requireNonNull(mViewModel.getClient().getValue()),
                                (float) coordenadas.latitude, (float) coordenadas.longitude);
                    }

                } else
                    Toast.makeText(requireContext(), "Sin conexion a internet", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Overwrites the fetched receiver in place with the trimmed, upper-cased form values, leaving
     * its code and coordinates untouched. The phone goes to strCelCli, the field both repository
     * calls read, and intCorp takes the selected identification id (1 or 4).
     */
    private void updateClient() {
        Objects.requireNonNull(mViewModel.getClient().getValue()).setStrCedula(Objects.requireNonNull(binding.editDocument.getText()).toString().toUpperCase().trim());
        Objects.requireNonNull(mViewModel.getClient().getValue()).setStrNomCli(Objects.requireNonNull(binding.editName.getText()).toString().toUpperCase().trim());
        Objects.requireNonNull(mViewModel.getClient().getValue()).setStrApellido(Objects.requireNonNull(binding.editApellido.getText()).toString().toUpperCase().trim());
        Objects.requireNonNull(mViewModel.getClient().getValue()).setStrDireccion(Objects.requireNonNull(binding.editDirection.getText()).toString().toUpperCase().trim());
        Objects.requireNonNull(mViewModel.getClient().getValue()).setStrCelCli(Objects.requireNonNull(binding.editPhone.getText()).toString().toUpperCase().trim());
        Objects.requireNonNull(mViewModel.getClient().getValue()).setStrCorreo(Objects.requireNonNull(binding.editMail.getText()).toString().toUpperCase().trim());
        Objects.requireNonNull(mViewModel.getClient().getValue()).setIntCorp(Objects.requireNonNull(mViewModel.getIdentification().getValue()).getIntId());
        Objects.requireNonNull(mViewModel.getClient().getValue()).setStrCompania(Objects.requireNonNull(binding.editCompany.getText()).toString().toUpperCase().trim());
        Objects.requireNonNull(mViewModel.getClient().getValue()).setStrDetalle(Objects.requireNonNull(binding.editDetail.getText()).toString().toUpperCase().trim());
    }


    /**
     * Turns the address box into a Places-backed dropdown that shows suggestions from the second
     * typed character. Every text change issues a new prediction request limited to addresses in
     * Colombia. Each successful response replaces the adapter's whole list.
     */
    private void setupAutocomplete() {
        // Configurar el ArrayAdapter
        binding.editDirection.setThreshold(2);
        binding.editDirection.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_dropdown_item_1line, new ArrayList<>()));

        // Manejar la selección de una sugerencia
        binding.editDirection.setOnItemClickListener((parent, view, position, id) -> {
            // Picking a suggestion writes its full text back, which fires afterTextChanged and so
            // triggers one more prediction request.
            String selectedAddress = (String) parent.getItemAtPosition(position);
            binding.editDirection.setText(selectedAddress);
        });

        // Agregar TextWatcher para manejar la entrada de texto
        binding.editDirection.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString();
                FindAutocompletePredictionsRequest request =
                        FindAutocompletePredictionsRequest.builder()
                                .setQuery(query)
                                .setCountry("CO")
                                .setTypeFilter(TypeFilter.ADDRESS)
                                .build();

                placesClient.findAutocompletePredictions(request)
                        .addOnSuccessListener((response) -> {
                            List<String> addresses = new ArrayList<>();
                            for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                                // getFullText(null) applies no highlight style, so plain strings
                                // fill the adapter.
                                addresses.add(prediction.getFullText(null).toString());
                            }
                            ((ArrayAdapter<?>) binding.editDirection.getAdapter()).clear();
                            ((ArrayAdapter<String>) binding.editDirection.getAdapter()).addAll(addresses);
                            ((ArrayAdapter<?>) binding.editDirection.getAdapter()).notifyDataSetChanged();
                        })
                        .addOnFailureListener((exception) -> {
                            // Each failed request shows its own toast, so repeated failures while
                            // typing repeat the message.
                            Toast.makeText(requireContext(), "Fallo de conexion con maps.",
                                    Toast.LENGTH_SHORT).show();
                        });
            }
        });
    }

    /**
     * Asks the server about the given section and sets up the address dropdown only when the
     * answer is exactly false. A true answer, like a failed check, leaves the address field
     * without suggestions.
     */
    private void sectionHabilitate(String section) {
        mViewModel.sectionValidate(section);
        mViewModel.getSection().observe(getViewLifecycleOwner(), s -> {
            // null cuando la validacion de la seccion falla
            if (s != null && !s)
                setupAutocomplete();
        });
    }


    /**
     * Keeps the visible fields in step with the chosen identification. Id 1 (CEDULA) shows name
     * and surname and hides company; any other id (here NIT, 4) shows company only. It also sets
     * mIdentification, which validateFields, updateClient and the create path all read.
     */
    private void setupSelectDoc() {
        binding.lstDocument.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TiposIdentificacios tipoDocumento = (TiposIdentificacios) binding.lstDocument.getItemAtPosition(position);
                if (tipoDocumento != null) {
                    mViewModel.setIdentification(tipoDocumento);

                    if (Objects.requireNonNull(mViewModel.getIdentification().getValue()).getIntId() == 1) {
                        binding.fieldCompany.setVisibility(View.GONE);
                        binding.fieldApellido.setVisibility(View.VISIBLE);
                        binding.fieldName.setVisibility(View.VISIBLE);
                    } else {
                        binding.fieldCompany.setVisibility(View.VISIBLE);
                        binding.fieldApellido.setVisibility(View.GONE);
                        binding.fieldName.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fills the spinner with the two identification types in a fixed order, so position 0 is id 1
     * and position 1 is id 4, the mapping setupFields relies on. The cast requires the fragment's
     * context to be an AppCompatActivity.
     */
    public void TypeIdentification() {
        // Configuración del Spinner lstDocument
        ArrayList<TiposIdentificacios> typeDocumentAdapter = new ArrayList<>();
        typeDocumentAdapter.add(new TiposIdentificacios(1, "CEDULA"));
        typeDocumentAdapter.add(new TiposIdentificacios(4, "NIT"));
        // Crear el adaptador y establecerlo en el Spinner
        TiposIdentificacionAdapter typeIdentificationAdapter = new TiposIdentificacionAdapter((AppCompatActivity) requireContext(), typeDocumentAdapter);
        binding.lstDocument.setAdapter(typeIdentificationAdapter);
    }

    /**
     * Runs two passes and returns false if either finds a problem. The first pass compares raw
     * lengths against 3 and shows one dialog; the second marks trimmed-empty fields inline and
     * clears errors on fields now filled. Example: a name of three spaces passes the length pass
     * (length 3) but fails the trimmed check and gets the Nombre error. Both passes read
     * mIdentification, which is set once the spinner reports its first selection.
     */
    public boolean validateFields() {
        boolean result = true;
        //se mostrara un mensaje para cuando los campos tengan menos de 3 caracteres
        if (Objects.requireNonNull(mViewModel.getIdentification().getValue()).getIntId() == 1) {
            if (Objects.requireNonNull(binding.editName.getText()).length() < 3 || Objects.requireNonNull(binding.editApellido.getText()).length() < 3
                    || Objects.requireNonNull(binding.editPhone.getText()).length() < 3 || Objects.requireNonNull(binding.editDirection.getText()).length() < 3
                    || (mViewModel.getIdentification().getValue().getIntId() != 1 && Objects.requireNonNull(binding.editCompany.getText()).length() < 3)) {
                result = false;
                dialogInformation("Los campos deben contener minimo 3 caracteres", 3).show();
            }
        } else {
            // For NIT only company, phone and address are checked; name and surname are hidden and
            // not validated.
            if (Objects.requireNonNull(binding.editCompany.getText()).length() < 3 || Objects.requireNonNull(binding.editPhone.getText()).length() < 3
                    || Objects.requireNonNull(binding.editDirection.getText()).length() < 3) {
                result = false;
                dialogInformation("Los campos deben contener minimo 3 caracteres", 3).show();
            }
        }
        //indicar en cada caja de texto si el campo es obligatorio
        if (mViewModel.getIdentification().getValue().getIntId() == 1) {
            if (Objects.requireNonNull(binding.editName.getText()).toString().trim().isEmpty()) {
                binding.tiltName.setError("Nombre Obligatorio" + "*");
                result = false;
            } else binding.tiltName.setError(null);
            if (Objects.requireNonNull(binding.editApellido.getText()).toString().trim().isEmpty()) {
                binding.tiltSurname.setError("Apellido Obligatorio" + "*");
                result = false;
            } else binding.tiltSurname.setError(null);
        } else {
            if (Objects.requireNonNull(binding.editCompany.getText()).toString().trim().isEmpty()) {
                binding.tiltCompany.setError("Compañia Obligatorio" + "*");
                result = false;
            } else binding.tiltCompany.setError(null);
        }
        if (Objects.requireNonNull(binding.editDirection.getText()).toString().trim().isEmpty()) {
            binding.tiltAddress.setError("Direccion Obligatorio" + "*");
            result = false;
        } else binding.tiltAddress.setError(null);
        if (Objects.requireNonNull(binding.editPhone.getText()).toString().trim().isEmpty()) {
            binding.tiltPhone.setError("Celular Obligatorio" + "*");
            result = false;
        } else binding.tiltPhone.setError(null);

        return result;
    }

    /**
     * Builds the information dialog without showing it. Option 1 returns to guide generation by
     * replacing R.id.container, option 2 offers popping the back stack to the receiver list, and
     * any other value gives a dialog with only a Cancelar button. This fragment uses options 1 and
     * 3.
     */
    public AlertDialog dialogInformation(String message, int button) {
        // Crear un AlertDialog.Builder utilizando el contexto actual
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // Configurar los elementos del diálogo
        if (button == 1) {
            //respuesta exitosa del proceso, se vuelve a la generacion de guia
            builder.setTitle("Informacion")
                    .setMessage(message)
                    // Configure the alert dialog button
                    .setPositiveButton("Ok", (dialog, which) -> {
                        GenerarGuiaFragment generarGuiaFragment = GenerarGuiaFragment.newInstance();
                        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.container, generarGuiaFragment);
                        transaction.commit();
                    });
        } else if (button == 2) {
            builder.setTitle("Informacion")
                    .setMessage(message)
                    // Configure the alert dialog button
                    .setNegativeButton("Lista Destinatarios", (dialog, which) -> {
                        requireActivity().getSupportFragmentManager().popBackStack();
                    })
                    .setPositiveButton("Cancelar", null);
        } else {
            // Configure the alert dialog button
            builder.setTitle("Informacion")
                    .setMessage(message)
                    .setNegativeButton("Cancelar", null);
        }
        return builder.create();
    }

    /**
     * Checks isShowing first, so calling it when no dialog is up does nothing.
     */
    private void cancelLoad() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a dialog that is still showing when the view goes away, so it does not stay on
        // screen after the form is gone.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.cancel();
        }
    }
}
