/*
 * Shows the Flanders measurement-analysis layout, bound to the MeasurementAnalysisViewModel shared
 * through the host activity. newInstance stores the order id in the arguments under ORDER_ID, and
 * onCreate reads it back into orderId.
 */
package be.jaltetec.antelope.certificate.ma.fl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.ma.MeasurementAnalysisViewModel
import be.jaltetec.antelope.databinding.FragmentMeasurementAnalysisFlandersBinding

class MeasurementAnalysisFlandersFragment : Fragment() {
    private var orderId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getLong gives 0 if the bundle lacks the key.
            orderId = it.getLong("ORDER_ID")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dataBinding: FragmentMeasurementAnalysisFlandersBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.fragment_measurement_analysis_flanders, container, false)

        // Activity scope hands every fragment of the host activity the same view model, and
        // activity!! throws when the fragment is detached.
        dataBinding.viewModel =
            ViewModelProvider(activity!!).get(MeasurementAnalysisViewModel::class.java)
        // Lets LiveData fields in the layout update under this fragment's lifecycle.
        dataBinding.lifecycleOwner = this
        return dataBinding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(orderId : Long) =
            MeasurementAnalysisFlandersFragment().apply {
                arguments = Bundle().apply {
                    putLong("ORDER_ID", orderId)
                }
            }
    }
}
