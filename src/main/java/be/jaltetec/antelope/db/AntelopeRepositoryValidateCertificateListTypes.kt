/*
 * Gson type tokens keeping generic element types, so JSON arrays parse as string or BrusselsError
 * lists.
 */
package be.jaltetec.antelope.db

import be.jaltetec.antelope.api.BrusselsError

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class AntelopeRepositoryValidateCertificateStringListType : TypeToken<ArrayList<String>>()
class AntelopeRepositoryValidateCertificateBrusselsErrorListType : TypeToken<ArrayList<BrusselsError>>()
