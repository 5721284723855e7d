/*
 * Hosts the measurement analysis screen for one order, whose id arrives in the launching intent
 * under "ORDER_ID". The activity builds a view model from that id, binds it to the layout and
 * places a region-specific fragment, closing itself when no fragment fits. For orders with
 * typeControle 10 a toolbar spinner switches between boilers, and each switch first checks and
 * saves the boiler being left. Save and next actions persist through the view model in coroutines,
 * then finish or return the next page to the caller.
 */
package be.jaltetec.antelope.certificate.ma

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseActivity
import be.jaltetec.antelope.certificate.ma.fl.MeasurementAnalysisFlandersFragment
import be.jaltetec.antelope.databinding.ActivityMeasurementAnalysisBinding
import be.jaltetec.antelope.utils.factory.OrderIdVMFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class MeasurementAnalysisActivity : BaseActivity() {

    var spinner: Spinner? = null
    private val binding: ActivityMeasurementAnalysisBinding by lazy(LazyThreadSafetyMode.NONE) {
        DataBindingUtil.setContentView(this, R.layout.activity_measurement_analysis)
    }

    /**
     * The last spinner position already handled; starting at 0 means the spinner's initial
     * selection of the first boiler triggers no save.
     */
    var selectedPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0L when the intent has no extras, and getLong also yields 0 when the key
        // is absent.
        val orderId = intent?.takeIf { it.extras != null }?.extras?.getLong("ORDER_ID") ?: 0L
        viewModel = ViewModelProvider(
            this,
            OrderIdVMFactory(orderId)
        )[MeasurementAnalysisViewModel::class.java]

        binding.viewModel = viewModel as MeasurementAnalysisViewModel
        binding.lifecycleOwner = this

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // bNext is hidden on phones, and on tablets in landscape. The action_next menu item
        // still calls determineNextActions.
        if (!resources.getBoolean(R.bool.isTablet)) {
            binding.bNext.visibility = View.GONE
        }
        if (resources.getBoolean(R.bool.isTablet) && getRotation() == Configuration.ORIENTATION_LANDSCAPE) {
            binding.bNext.visibility = View.GONE
        }

        // Only gewest "V" has a fragment; any other value, or a missing order or certification,
        // gives null.
        val fragment = when (binding.viewModel?.order?.certification?.gewest) {
            "V" -> MeasurementAnalysisFlandersFragment.newInstance(orderId)
            else -> null
        }

        // let returns the commit result, which is never null, so finish runs only when no fragment
        // was chosen.
        fragment?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.flMeasurementAnalysis, fragment)
                .commit()
        } ?: finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only typeControle 10 gets the boiler menu; every other order uses the default menu.
        if (viewModel.order.certification?.typeControle == 10) {
            menuInflater.inflate(R.menu.menu_boiler, menu)
            val action = menu.findItem(R.id.action_boiler)
            spinner = action.actionView as Spinner
            val foundBoilers = mutableListOf<String>()
            // One label per boiler, e.g. aantalKetels 3 gives labels numbered 1 to 3; a null count
            // still gives one entry, and a count of 0 gives an empty spinner.
            for (i in 1..(viewModel.order.certification?.aantalKetels ?: 1)) {
                foundBoilers.add(
                    String.format(
                        getString(R.string.action_boiler_number),
                        i
                    )
                )
            }
            val adapter = ArrayAdapter(
                this,
                R.layout.simple_dropdown, foundBoilers
            )
            spinner?.adapter = adapter
            spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                    Timber.d("Nothing is selected")
                }

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (selectedPosition != position) {
                        val model = viewModel as MeasurementAnalysisViewModel
                        // Completeness is checked for the boiler being left, before the save, and
                        // activeBoiler only moves when both succeed.
                        lifecycleScope.launch {
                            val complete = model.isComplete(model.activeBoiler)
                            val success = model.saveInformation()
                            if (success && complete) {
                                model.activeBoiler = position
                            } else {
                                // Saving failed or boiler incomplete: restore the previous selection
                                withContext(Dispatchers.Main) {
                                    // Resetting the spinner to the boiler still active keeps the
                                    // user on the unsaved or incomplete boiler.
                                    parent?.setSelection(model.activeBoiler)
                                }
                            }
                        }
                        // Set at once, while the launched coroutine may still be running.
                        selectedPosition = position
                    }
                }
            }
            return true
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save -> {
                // Important changes route through askClear with finish as its callback, so the
                // save below is skipped.
                val hasImportantChanged = (viewModel as MeasurementAnalysisViewModel).hasImportantChanges()
                if (hasImportantChanged) {
                    askClear(
                        { finish() },
                        false
                    )
                } else {
                    lifecycleScope.launch {
                        val complete = viewModel.isComplete()
                        val success = viewModel.saveInformation()
                        // If the order is incomplete or saving fails, the screen stays open.
                        if (success && complete) {
                            withContext(Dispatchers.Main) {
                                finish()
                            }
                        }
                    }
                }
                return true
            }
            // Not returning here lets the result of super be returned after navigation starts.
            R.id.action_next -> {
                determineNextActions()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.bNext -> determineNextActions()
        }
    }

    private fun determineNextActions() {
        val model = viewModel as MeasurementAnalysisViewModel
        when {
            model.order.certification?.typeControle == 10 -> {
                lifecycleScope.launch {
                    val complete = model.isComplete(model.activeBoiler)
                    val success = model.saveInformation()
                    if (success && complete) {
                        when {
                            // With 3 boilers and activeBoiler 0, this selects position 1, and the
                            // spinner listener then saves again and moves activeBoiler; only on
                            // the last boiler does navigation proceed.
                            model.activeBoiler != model.order.certification!!.ketels.size - 1 -> withContext(Dispatchers.Main) {
                                spinner?.setSelection(model.activeBoiler + 1)
                            }
                            model.hasImportantChanges() -> withContext(Dispatchers.Main) {
                                askClear({ navigateNext() }, false)
                            }
                            else -> withContext(Dispatchers.Main) {
                                navigateNext()
                            }
                        }
                    }
                }
            }
            else -> performNextAction(model.isComplete()) {
                navigateNext()
            }
        }
    }

    fun navigateNext() {
        // The caller receives the view model's nextPage under "next" with RESULT_OK.
        val intent = Intent()
        intent.putExtra("next", (viewModel as MeasurementAnalysisViewModel).nextPage)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
