/*
 * Gson type token for a list of BrusselsError.
 */
package be.jaltetec.antelope.db

import be.jaltetec.antelope.api.BrusselsError

import com.google.gson.reflect.TypeToken

class TechnicianListType: TypeToken<ArrayList<BrusselsError>>()
