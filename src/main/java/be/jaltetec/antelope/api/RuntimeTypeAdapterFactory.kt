package be.jaltetec.antelope.api

/**
 * Gson's polymorphic adapter, from the gson-extras library (org.danilopianini:gson-extras), under the
 * name the app imports.
 */
typealias RuntimeTypeAdapterFactory<T> = com.google.gson.typeadapters.RuntimeTypeAdapterFactory<T>
