/*
 * Stand-in for Google Places' place type filter, which no registry here serves: the one value the
 * app uses (every address of the stand-in's list is of this type).
 */
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS
}
