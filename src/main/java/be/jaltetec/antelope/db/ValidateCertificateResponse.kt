/*
 * Sends a certificate to the validation endpoint and turns the reply into a list of message
 * strings. Before sending, it fills missing company information from the company profile and
 * copies ketels into apiBoilers. A finally block removes the borrowed company data whatever
 * happens. A 200 reply is read as a list of strings, and a 418 reply as BrusselsError entries.
 * Anything else, including a timeout, yields "Unknown error".
 */
package be.jaltetec.antelope.db

import be.jaltetec.antelope.api.BrusselsError
import be.jaltetec.antelope.api.IceCube
import be.jaltetec.antelope.api.RealmInstantTypeAdapter
import be.jaltetec.antelope.api.RuntimeTypeAdapterFactory
import be.jaltetec.antelope.api.kraken.KrakenCalls.KrakenCalls
import be.jaltetec.antelope.api.zoo.ZooFile
import be.jaltetec.antelope.api.zoo.ZooParamReport
import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.kraken.api.KrakenCommunicator

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import io.realm.kotlin.types.RealmInstant

import java.net.SocketTimeoutException
import java.util.Locale

import okhttp3.ResponseBody

import retrofit2.Response

/** Validation */
suspend fun AntelopeRepository.validateCertificateResponse(certificate: Certification): List<String> {
    // If the company information is missing, fill it in temporarily from the company profile
    var companyInformationWasNull = false
    if (certificate.bedrijfsInformatie == null) {
        val companyInfo = getCompanyInformation()
        if (companyInfo != null) {
            // The flag is set only when profile data was actually used, so the finally block
            // clears only what this function added.
            companyInformationWasNull = true
            val company = be.jaltetec.antelope.certificate.company.Company()
            company.postalCode = companyInfo.postalCode
            company.phone = companyInfo.telephone
            company.address = companyInfo.address
            company.city = companyInfo.city
            company.name = companyInfo.name
            company.vat = companyInfo.vat
            company.mail = companyInfo.mail
            certificate.bedrijfsInformatie = company
        }
    }

    // The request is serialized with the boilers under apiBoilers.
    certificate.apiBoilers = certificate.ketels

    // The "type" field selects the subtype: "icecube" maps to IceCube and "paramreport" to
    // ZooParamReport.
    val factory = RuntimeTypeAdapterFactory.of(ZooFile::class.java, "type")
        .registerSubtype(IceCube::class.java, "icecube")
        .registerSubtype(ZooParamReport::class.java, "paramreport")
    val gson = GsonBuilder().registerTypeAdapterFactory(factory)
        .registerTypeAdapter(RealmInstant::class.java, RealmInstantTypeAdapter())
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        .create()

    // Only a socket timeout becomes null, which falls into the "Unknown error" branch; other
    // exceptions propagate after the finally block runs.
    val response: Response<ResponseBody>? = try {
        KrakenCommunicator.getRetroFit(getApiUrl(), gson)
            .create(KrakenCalls::class.java)
            .validateCertificate(
                "Bearer ${getToken()}",
                certificate,
                if (certificate.gewest == "B") "Brussels" else "Vlaanderen",
                Locale.getDefault().language.lowercase()
            )
    } catch (_: SocketTimeoutException) {
        null
    } finally {
        // If we filled in the company information, set it back to null
        if (companyInformationWasNull) certificate.bedrijfsInformatie = null
    }

    return when (response?.code()) {
        200 -> {
            val jsonResponse = response?.body()?.string()
            if (jsonResponse == null) listOf("Unknown error")
            else {
                val listType = object : TypeToken<List<String>>() {}.type
                Gson().fromJson(jsonResponse, listType)
            }
        }

        418 -> {
            val listType = object : TypeToken<ArrayList<BrusselsError>>() {}.type
            // A failure to read the error body becomes null, and Gson parses a null string to
            // null, which leads to the fallback message.
            val errorBody = try {
                response?.errorBody()?.string()
            } catch (_: Throwable) {
                null
            }
            val brusselsErrors: List<BrusselsError>? = Gson().fromJson(errorBody, listType)
            // Each error becomes "code info", so code E1 with info "Missing field" yields "E1
            // Missing field".
            brusselsErrors?.map { "${it.code} ${it.info}" } ?: listOf("Unknown error")
        }

        else -> listOf("Unknown error")
    }
}
