/*
 * Stand-in for Google Places' client, which no registry here serves: findAutocompletePredictions
 * answers, as an already completed Task, the addresses of a small built-in list that are in the
 * request's country and contain its query (case and accents ignored).
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlacesClient {
    /** Country code, then the address as a prediction's full text. */
    private static final String[][] ADDRESSES = {
            {"CO", "Calle 26 # 68-35, Bogotá, Colombia"},
            {"CO", "Calle 72 # 11-40, Bogotá, Colombia"},
            {"CO", "Carrera 7 # 32-16, Bogotá, Colombia"},
            {"CO", "Calle 10 # 43-12, Medellín, Antioquia, Colombia"},
            {"CO", "Carrera 70 # 45-20, Medellín, Antioquia, Colombia"},
            {"CO", "Carrera 43A # 1-50, Medellín, Antioquia, Colombia"},
            {"CO", "Calle 5 # 66-10, Cali, Valle del Cauca, Colombia"},
            {"CO", "Avenida 6N # 23-45, Cali, Valle del Cauca, Colombia"},
            {"CO", "Calle 84 # 45-20, Barranquilla, Atlántico, Colombia"},
            {"CO", "Carrera 27 # 36-14, Bucaramanga, Santander, Colombia"},
            {"EC", "Avenida Amazonas 1200, Quito, Ecuador"},
            {"PE", "Avenida Larco 1150, Miraflores, Lima, Perú"},
    };

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = plain(request.getQuery());
        List<AutocompletePrediction> predictions = new ArrayList<>();
        if (!query.isEmpty()) {
            for (String[] address : ADDRESSES) {
                boolean inCountry = request.getCountry() == null || request.getCountry().equalsIgnoreCase(address[0]);
                if (inCountry && plain(address[1]).contains(query)) {
                    predictions.add(new AutocompletePrediction(address[1]));
                }
            }
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    private static String plain(String text) {
        if (text == null) return "";
        return Normalizer.normalize(text.trim(), Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }
}
