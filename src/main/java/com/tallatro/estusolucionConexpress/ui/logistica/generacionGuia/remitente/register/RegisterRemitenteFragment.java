/*
 * Form screen that registers a new sender client, or edits the client already chosen in the host
 * GenerarGuiaActivity, backed by RegisterRemitenteViewModel. onCreateView builds a blocking
 * progress dialog and prefills the form when the host view model already holds a client. It then
 * wires the document-type spinner, the document check, the city autocomplete and the submit
 * button. On submit, the validated fields either become a new ClientesR that is created (no host
 * client) or are copied onto the fetched client, whose city name is resolved to a code before it
 * is updated. The view model's resultProcess then closes the progress dialog and, on success,
 * hands the client back to the host and offers to move on to DestinatariosFragment.
 */
package com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.remitente.register;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.tallatro.estusolucionConexpress.R;
import com.tallatro.estusolucionConexpress.adapter.TiposIdentificacionAdapter;
import com.tallatro.estusolucionConexpress.databinding.FragmentRegisterRemitenteBinding;
import com.tallatro.estusolucionConexpress.modelos.CiudadesD;
import com.tallatro.estusolucionConexpress.modelos.ClientesR;
import com.tallatro.estusolucionConexpress.modelos.TiposIdentificacios;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.GenerarGuiaActivity;
import com.tallatro.estusolucionConexpress.ui.logistica.generacionGuia.destinatario.DestinatariosFragment;
import com.tallatro.estusolucionConexpress.utilidades.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RegisterRemitenteFragment extends Fragment {

    /**
     * Fragment-scoped view model, obtained in onCreate so it exists before onCreateView registers
     * observers on it, and kept across view recreation.
     */
    private RegisterRemitenteViewModel mViewModel;
    /**
     * View binding inflated in onCreateView; every field read and write goes through it.
     */
    private FragmentRegisterRemitenteBinding binding;
    /**
     * Blocking dialog shown while a create or update request runs; closed by cancelLoad or
     * onDestroyView.
     */
    private ProgressDialog mProgress;
    /**
     * City code resolved by updateClient from the typed city name; null when no listed city
     * matches.
     */
    private String codCiudad;
    public static RegisterRemitenteFragment newInstance() {
        return new RegisterRemitenteFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(RegisterRemitenteViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the returned root is attached by the
        // fragment manager.
        binding = FragmentRegisterRemitenteBinding.inflate(getLayoutInflater());
        mProgress = new ProgressDialog(requireContext());
        mProgress.setMessage(getString(R.string.cargando_no_salir_de_pantalla));
        // Not cancelable, so the user cannot dismiss it while a request is in flight; only
        // cancelLoad or onDestroyView closes it.
        mProgress.setCancelable(false);
        // A client already held by the host activity's view model means edit mode: setupFields
        // reloads that client from the server by its code and fills the form.
        if (((GenerarGuiaActivity)requireActivity()).getViewModel().getClient().getValue() != null){
            setupFields(Objects.requireNonNull(((GenerarGuiaActivity)requireActivity()).getViewModel().getClient().getValue()));
        }
        // The spinner callback stores the selected document type in the view model; validateFields
        // and the submit path read it with requireNonNull, so a selection must have been made
        // first.
        setupSelectDoc();
        TypeIdentification();
        setupDocument();
        // The city list and the submit handling are set up in both create and edit mode.
        setupAutoCompleteCities();
        setupButtonResult();
        return binding.getRoot();
    }

    /**
     * Asks the view model to fetch the client by its numeric code, then fills the fields each time
     * the fetched client is posted; the city text comes from the host view model's selected city,
     * not from the fetched client.
     */
    private void setupFields(ClientesR client){
        // The city field is made visible only here, so it is shown only when editing an existing
        // client.
        binding.cityField.setVisibility(View.VISIBLE);
        mViewModel.fetchClient(String.valueOf(client.getIntCodCli()));
        mViewModel.getClient().observe(getViewLifecycleOwner(), clientes -> {
            // intCorp 1 selects spinner position 0 (CEDULA) and any other value selects position 1
            // (NIT), matching the order built in TypeIdentification; the selection also toggles
            // the visible fields through setupSelectDoc.
            if(clientes.getIntCorp() == 1){
                binding.lstDocument.setSelection(0);
            }else{
                binding.lstDocument.setSelection(1);
            }
            binding.editName.setText(clientes.getStrNomCli());
            binding.editApellido.setText(clientes.getStrApellido());
            binding.editDocument.setText(clientes.getStrCedula());
            binding.editPhone.setText(clientes.getStrTelcli());
            binding.editMail.setText(clientes.getStrCorreo());
            binding.editDirection.setText(clientes.getStrDireccion());
            binding.editCompany.setText(clientes.getStrCompania());
            // requireNonNull throws if the host has no city selected at this point.
            binding.editCity.setText(Objects.requireNonNull(((GenerarGuiaActivity) requireActivity()).getViewModel().getCity().getValue()).getStrNomCiuDe());
        });
    }

    /**
     * Registers the result observer once per view and then the submit listener; the observer hides
     * the progress dialog for both outcomes.
     */
    private void setupButtonResult(){
        mViewModel.getResultProcess().observe(getViewLifecycleOwner(), isComplete -> {
            cancelLoad();
            // On success the stored client (carrying the new code set by createClient, or edited
            // in place by updateClient) is pushed to the host view model for the next steps of the
            // guide.
            if (isComplete){
                if(requireActivity() instanceof GenerarGuiaActivity){
                    ((GenerarGuiaActivity) requireActivity()).getViewModel().setClient(mViewModel.getClient().getValue());
                }
                // Action 1 dialog: its OK button replaces the container with
                // DestinatariosFragment.
                dialogInformation("Proceso exitoso.",1).show();
            }else{
                Toast.makeText(requireContext(),"Vuelva a intentarlo o comuniquese con el administrador.",Toast.LENGTH_LONG).show();
            }
        });
        binding.btnNext.setOnClickListener(view -> {
            // A failed validation shows its own errors; no progress dialog is opened and nothing
            // is sent.
            if(validateFields()){
                if(!NetworkUtil.hayInternet(requireContext())){
                    Toast.makeText(requireContext(),"Sin conexion a internet",Toast.LENGTH_SHORT).show();
                    return;
                }
                mProgress.show();
                // A blank document is sent as "0" in both the create and the update path.
                if(Objects.requireNonNull(binding.editDocument.getText()).toString().trim().length() == 0){
                    binding.editDocument.setText("0");
                }
                // No host client means create: the new ClientesR takes the upper-cased, trimmed
                // name, surname, address and e-mail, the trimmed document and phone, the host's
                // selected city code and the selected identification id.
                if (((GenerarGuiaActivity) requireActivity()).getViewModel().getClient().getValue() == null){
                    mViewModel.setClient(new ClientesR(Objects.requireNonNull(binding.editName.getText()).toString().toUpperCase().trim(),
                            Objects.requireNonNull(binding.editApellido.getText()).toString().toUpperCase().trim(),
                            Objects.requireNonNull(binding.editDirection.getText()).toString().toUpperCase().trim(),
                            binding.editDocument.getText().toString().trim(),
                            Objects.requireNonNull(binding.editPhone.getText()).toString().trim(),
                            Objects.requireNonNull(binding.editMail.getText()).toString().toUpperCase().trim(),
                            Objects.requireNonNull(((GenerarGuiaActivity)requireActivity()).getViewModel().getCity().getValue()).getStrCodCiuDe(),
                            Objects.requireNonNull(binding.editCompany.getText()).toString().toUpperCase().trim(),
                            Objects.requireNonNull(mViewModel.getIdentification().getValue()).getIntId(),
                            ""
                            ));
                    // createClient later writes the new code onto this same object, so the client
                    // pushed to the host on success carries it.
                    mViewModel.createClient(Objects.requireNonNull(mViewModel.getClient().getValue()));
                }else {
                    // Edit path requires a typed city; with an empty city text the progress dialog
                    // is closed and nothing is sent.
                    if(!binding.editCity.getText().toString().isEmpty()){
                        updateClient();
                        // codCiudad is set by updateClient(). If the typed name matches no city,
                        // it is null and nothing is sent.
                        if (codCiudad == null) {
                            cancelLoad();
                            Toast.makeText(requireContext(), "Ciudad invalida.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Sends the edited client with the resolved city code; the outcome arrives
                        // through the resultProcess observer above.
                        mViewModel.updateClient(Objects.requireNonNull(mViewModel.getClient().getValue()),codCiudad);
                    }else {
                        cancelLoad();
                    }
                }
            }
        });
    }

    /**
     * Copies the form onto the ClientesR held by the view model (the one fetched in setupFields)
     * in place, then resolves the typed city name to its code. Both the fetched client and the
     * city list must already be loaded, else requireNonNull throws.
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
        // Reset first so a code resolved on an earlier submit cannot carry over to this one.
        codCiudad = null;
        // Exact, case-insensitive name match over the full list; if several cities share a name,
        // the last one in the list wins.
        for (CiudadesD cities : Objects.requireNonNull(mViewModel.getCities().getValue())) {
            if(binding.editCity.getText().toString().equalsIgnoreCase(cities.getStrNomCiuDe())){
                codCiudad = cities.getStrCodCiuDe();
            }
        }
    }

    /**
     * The adapter starts empty and is refilled whenever the view model posts its city list, which
     * it requests once when created.
     */
    private void setupAutoCompleteCities() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_dropdown_item_1line, new ArrayList<>());
        binding.editCity.setAdapter(adapter);
        // Observa el LiveData y actualiza el adaptador
        mViewModel.getCities().observe(getViewLifecycleOwner(), ciudades -> {
            List<String> nombresCiudades = new ArrayList<>();
            for (CiudadesD ciudad : ciudades) {
                nombresCiudades.add(ciudad.getStrNomCiuDe());  // Convierte el objeto a un String
            }
            // Clearing before addAll replaces the suggestions instead of appending a second copy
            // on each post.
            adapter.clear();
            adapter.addAll(nombresCiudades);
            adapter.notifyDataSetChanged();
            Log.d("adapter", String.valueOf(ciudades.size()));
        });
    }

    /**
     * The document check runs when the field loses focus with non-empty text, which is sent
     * trimmed. A false reply means the document is already registered and opens the action 2
     * dialog, offering to return to the sender list.
     */
    private void setupDocument() {
        binding.editDocument.setOnFocusChangeListener((view, hasFocus) -> {
            if(!hasFocus){
                if(!Objects.requireNonNull(binding.editDocument.getText()).toString().isEmpty()){
                    mViewModel.validateDocument(binding.editDocument.getText().toString().trim());
                }
            }
        });
        mViewModel.getValidDoc().observe(getViewLifecycleOwner(), validate -> {
            if (!validate){
                dialogInformation("No. de documento ya registrado, buscar en la lista de remitentes.",2).show();
            }
        });
    }

    /**
     * Runs every check without stopping early, so all errors show at once, and returns false if
     * any fails. Type id 1 requires name and surname, any other type requires company, and address
     * and phone are always required.
     */
    public boolean validateFields() {
        boolean isValidate = true;
        // Lengths are counted on untrimmed text, so for id 1 a name "Al" (2 characters) fails
        // while "Ana" passes; any short field gives one dialog with only a cancel button.
        if(Objects.requireNonNull(mViewModel.getIdentification().getValue()).getIntId() == 1 && (Objects.requireNonNull(binding.editName.getText()).length() < 3 || Objects.requireNonNull(binding.editApellido.getText()).length() < 3) || (Objects.requireNonNull(binding.editPhone.getText()).length() < 3 || Objects.requireNonNull(binding.editDirection.getText()).length() < 3) || (Objects.requireNonNull(mViewModel.getIdentification().getValue()).getIntId() != 1 && Objects.requireNonNull(binding.editCompany.getText()).length() < 3)){
            isValidate = false;
            dialogInformation("Los campos deben contener minimo 3 caracteres",3).show();
        }

        // Blank checks use trimmed text and each one sets or clears its layout's error, so a
        // corrected field loses its old error on the next submit.
        if (Objects.requireNonNull(mViewModel.getIdentification().getValue()).getIntId() == 1){
            if (Objects.requireNonNull(binding.editName.getText()).toString().trim().isEmpty()){
                binding.tiltName.setError("Nombre Obligatorio*");
                isValidate = false;
            }else{
                binding.tiltName.setError(null);
            }
            if (!Objects.requireNonNull(binding.editApellido.getText()).toString().trim().isEmpty()){
                binding.tiltSurname.setError(null);
            }else{
                binding.tiltSurname.setError("Apellido Obligatorio*");
                isValidate = false;
            }
        }else {
            if (!Objects.requireNonNull(binding.editCompany.getText()).toString().trim().isEmpty()){
                binding.tiltCompany.setError(null);
            }else{
                binding.tiltCompany.setError("Compañia Obligatorio*");
                isValidate = false;
            }
        }
        if (Objects.requireNonNull(binding.editDirection.getText()).toString().trim().isEmpty()){
            binding.tiltAddress.setError("Direccion Obligatorio*");
            isValidate = false;
        }else{
            binding.tiltAddress.setError(null);
        }
        if (Objects.requireNonNull(binding.editPhone.getText()).toString().trim().isEmpty()){
            binding.tiltPhone.setError("Celular Obligatorio*");
            isValidate = false;
        }else{
            binding.tiltPhone.setError(null);
        }
        return isValidate;
    }

    /**
     * Selecting a type stores it in the view model and toggles the form: id 1 shows name and
     * surname and hides company; any other id shows company and hides both name fields.
     */
    private void setupSelectDoc() {
        binding.lstDocument.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Obtener el objeto seleccionado
                TiposIdentificacios selectedDocument = (TiposIdentificacios) binding.lstDocument.getItemAtPosition(position);

                if (selectedDocument != null) {
                    mViewModel.setIdentification(selectedDocument);
                    if (Objects.requireNonNull(mViewModel.getIdentification().getValue()).getIntId() == 1){
                        binding.fieldCompany.setVisibility(View.GONE);
                        binding.fieldApellido.setVisibility(View.VISIBLE);
                        binding.fieldName.setVisibility(View.VISIBLE);
                    }else{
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
     * Fixed list of two types, ids 1 (CEDULA) and 4 (NIT), whose order sets the spinner positions
     * used by setupFields. The context is cast to AppCompatActivity, so the host must be one.
     */
    public void TypeIdentification() {
        ArrayList<TiposIdentificacios> tipos = new ArrayList<>();
        tipos.add(new TiposIdentificacios(1,"CEDULA"));
        tipos.add(new TiposIdentificacios(4,"NIT"));

        TiposIdentificacionAdapter adaptador = new TiposIdentificacionAdapter((AppCompatActivity) requireContext(), tipos);
        binding.lstDocument.setAdapter(adaptador);
    }

    /**
     * Builds, without showing, an information dialog whose buttons depend on action: 1 gives OK,
     * which opens DestinatariosFragment; 2 gives "Lista Remitentes", which pops the back stack,
     * plus a cancel button; any other value gives only a cancel button.
     */
    public androidx.appcompat.app.AlertDialog dialogInformation(String message, int action) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireContext());
        if (action == 1){
            builder.setTitle("Informacion")
                    .setMessage(message)
                    .setPositiveButton("Ok", (dialog, which) -> {
                        Fragment destinatarioFragment = DestinatariosFragment.newInstance();
                        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.container, destinatarioFragment);
                        // The replacement is not added to the back stack, so back does not return
                        // to this form.
                        transaction.commit();
                    });
        }else if (action == 2){
            builder.setTitle("Informacion")
                    .setMessage(message)
                    .setNegativeButton("Lista Remitentes", (dialog, which) -> {
                        // Returns to the previous back-stack entry, leaving this form.
                        requireActivity().getSupportFragmentManager().popBackStack();
                    } )
                    .setPositiveButton("Cancelar", null);
        }else{
            builder.setTitle("Informacion")
                    .setMessage(message)
                    .setNegativeButton("Cancelar", null);
        }
        return builder.create();
    }

    /**
     * Closes the progress dialog only when it is showing, so it can be called from both the result
     * observer and the submit paths without checking first.
     */
    private void cancelLoad() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a still-open progress dialog when the view goes away, so the dialog does not
        // outlive the view it belongs to.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.cancel();
        }
    }

}
