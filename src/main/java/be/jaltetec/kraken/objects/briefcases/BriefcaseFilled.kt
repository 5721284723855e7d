/*
 * A briefcase whose display is given at construction. Data-class equality uses only display.
 */
package be.jaltetec.kraken.objects.briefcases

import be.jaltetec.core.utils.rv.DisplayItem

data class BriefcaseFilled(
    override var display: Display?
) : Briefcase(), DisplayItem
