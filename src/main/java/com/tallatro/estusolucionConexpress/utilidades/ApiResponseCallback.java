/*
 * Generic two-outcome result contract: T is the success value type, and a failure carries only a
 * message string.
 */
package com.tallatro.estusolucionConexpress.utilidades;

/**
 * The answer of an asynchronous call: exactly one of the two methods is meant to be called, on the
 * caller's worker thread.
 */
public interface ApiResponseCallback<T> {
    void onSuccess(T result);

    void onError(String error);
}
