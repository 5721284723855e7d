/*
 * Parses text made of "code;value" lines separated by CRLF and writes the values into the
 * Measurement passed in, changing it in place and returning nothing. Each numeric code picks the
 * target field. For some codes it also picks a scaling factor or a Fahrenheit-to-Celsius formula.
 * A value of "----" clears the field to null. Lines are handled in order, so a later line that
 * maps to the same field overwrites an earlier one, and the measurement date is stamped after the
 * loop.
 */
package be.jaltetec.antelope.certificate.measurement.eurolyser

import be.jaltetec.antelope.utils.extensions.toRealmInstant
import be.jaltetec.antelope.certificate.measurement.Measurement
import java.util.Date
import timber.log.Timber

object EurolyserReader {
    /**
     * Fields whose codes never appear in values keep whatever they held before. An empty values
     * string yields a single empty line that is skipped, so only datumMeting changes.
     */
    fun convertToMeasurement(values:String,measurement:Measurement){


                    // Only CRLF separates lines. A text with bare LF separators stays one line,
                    // and if it holds several entries it splits into more than two fields and is
                    // skipped.
                    values.split("\r\n").forEach {results->
                        var valResult=results
                        val valSplit = valResult.split(";")
                        Timber.d(valResult)
                        // Lines with one field, three or more fields, or a blank code are ignored.
                        // For example, "5;20;x" changes nothing.
                        if (valSplit.size == 2 && valSplit[0].isNotBlank()) {
                            // The code is parsed without trimming, so a key such as " 5" throws
                            // NumberFormatException out of the method. A code that matches no
                            // branch is silently ignored.
                            when (valSplit.get(0).toInt()) {

                        in 75 .. 77->{
                                     // Only this branch catches parse failures. A non-numeric
                                     // value is logged and rookIndex keeps its previous value.
                                     // Codes 75, 76 and 77 all write rookIndex, so the last one
                                     // read wins.
                                     try {
                                         if (valSplit.get(1).trim()!="----") {
                                             measurement.rookIndex = valSplit.get(1).trim().toDouble()
                                         } else measurement.rookIndex=null

                                        } catch (e:Exception){Timber.d(e)}

                                    }

                                //rookgas temperatuur
                        5,6-> if (valSplit.get(1).trim()!="----") {
                            val temperature=valSplit.get(1).trim().toDouble()

                            // The code also selects the unit. Code 6 converts from Fahrenheit, so
                            // 212 becomes (212-32)/1.8 = 100.0, while code 5 stores the value
                            // unchanged.
                            val unit=valSplit.get(0).toInt()
                            measurement.rookgasTemperatuur =
                            when (unit){
                               6->(temperature -32) / 1.8
                                else-> temperature
                            }
                        } else measurement.rookgasTemperatuur=null
                                //omgevings temperatuur
                            7,8-> if (valSplit.get(1).trim()!="----") {
                                    val temperature=valSplit.get(1).trim().toDouble()

                                    // Same conversion rule as above, applied when the code is 8;
                                    // code 7 passes through.
                                    val unit=valSplit.get(0).toInt()
                                    measurement.omgevingsTemperatuur =
                                        when (unit){
                                        8->(temperature -32) / 1.8
                                        else-> temperature
                                    }

                            } else measurement.omgevingsTemperatuur=null
                            //netto gas temperatuur
                            9,10-> if (valSplit.get(1).trim()!="----") {
                                val temperature=valSplit.get(1).trim().toDouble()

                                // Code 10 is converted like code 6; code 9 passes through.
                                val unit=valSplit.get(0).toInt()
                                measurement.nettoGasTemperatuur=
                                    when (unit){
                                        10->(temperature -32) / 1.8
                                        else-> temperature
                                    } }
                            else measurement.nettoGasTemperatuur=null
                            //drukschoorsteen
                            in 11..20->if (valSplit.get(1).trim()!="----") {
                                // The value is multiplied by a factor chosen by the code. For
                                // example, code 13 with "0.5" stores 500.0, and code 11 keeps the
                                // value as is.
                                val drukKpa=  valSplit.get(1).trim().toDouble()
                                val drukschoorsteen=when (valSplit.get(0).toInt()){
                                        12-> drukKpa*100.0
                                        13-> drukKpa*1000.0
                                        14-> drukKpa*100000.0
                                        15-> drukKpa*9.81
                                        16-> drukKpa * 9806.65
                                        17-> drukKpa * 133.322
                                        18-> drukKpa * 249.09
                                        19->  drukKpa * 3386.389
                                        20->  drukKpa * 6894.76
                                        else->drukKpa}
                                measurement.drukSchoorsteen=drukschoorsteen
                            } else measurement.drukSchoorsteen=null
                             //water temperatuur
                            81, 82->if (valSplit.get(1).trim()!="----") {
                                val temperature=valSplit.get(1).trim().toDouble()
                                // The code is trimmed here, but it was already parsed untrimmed
                                // above, so the result is the same number.
                                val unit= valSplit.get(0).trim().toInt()
                                measurement.waterTemperatuur=when (unit){
                                82-> {(temperature -32) / 1.8
                                    }
                                    else -> temperature

                                }} else measurement.waterTemperatuur=null
                                //co
                            132, 27, 28, 30, 83-> if (valSplit.get(1).trim()!="----") {
                                // Codes 83 and 27 multiply by 1.76, 28 by 0.857 and 30 by 3.6,
                                // while 132 keeps the value. For example, code 27 with "100" gives
                                // 176.0. A non-numeric value throws out of the method.
                                val unit=valSplit.get(0).trim().toInt()
                               measurement.co=
                                when (unit){
                                83->   valSplit.get(1).trim().toDouble()*1.76
                                27-> valSplit.get(1).trim().toDouble()*1.76
                                28-> valSplit.get(1).trim().toDouble()*0.857
                                30-> valSplit.get(1).trim().toDouble()*3.6
                                else-> valSplit.get(1).trim().toDouble()
                            }} else measurement.co=null
                                //o2
                            26->if (valSplit.get(1).trim()!="----") {
                            measurement.o2= valSplit.get(1).trim().toDouble()} else measurement.o2=null
                                //co2
                            36,->  if (valSplit.get(1).trim()!="----") {
                             measurement.co2= valSplit.get(1).trim().toDouble()}
                            else measurement.co2=null
                            //rendement comfort
                            205->  if (valSplit.get(1).trim()!="----") {
                                measurement.rendementHoog= valSplit.get(1).trim().toDouble()}
                                else measurement.rendementHoog=null
                            // Codes 62 and 63 both write rendementLaag, so when both are present
                            // the later line wins.
                            62,63-> if (valSplit.get(1).trim()!="----") {
                                measurement.rendementLaag= valSplit.get(1).trim().toDouble()}
                            else measurement.rendementLaag=null
                                                //naam calculator
                            241-> measurement.naam= valSplit.get(1).trim()
                            //serienummert calculator
                            248->measurement.serienummer= valSplit.get(1).trim()
                            //versienummer calculator
                            242->measurement.versieNummer= valSplit.get(1).trim()
                                                }
                            }
                        }
        // This runs only if no exception escaped the loop. It then stamps the current time even
        // when no line matched a known code.
        measurement.datumMeting=Date().toRealmInstant()


    }
}
