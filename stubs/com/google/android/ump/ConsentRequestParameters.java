package com.google.android.ump;

/** Stand-in for the consent request's parameters (none are set). */
public class ConsentRequestParameters {
}
