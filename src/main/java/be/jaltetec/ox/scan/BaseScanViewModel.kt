/*
 * Keeps the list of scanned stock lines for a scan screen and checks each amount change against
 * usage, recovery and stock limits. A scan or manual add either raises an existing line found by
 * barcode or part number, or appends a LOADING placeholder. For raw barcodes, fetchPart queries
 * the repository on the IO dispatcher and hands zero, one or several results to doZero, doSingle
 * or doMultiple on the main thread, which rewrite the line by uuid through update. Each change
 * mutates the list held by scannedParts in place, republishes it as a fresh copy after an empty
 * list, and plays the success or error sound. Subclasses supply the repository, the location and
 * save, and can override the status, location and amount rules.
 */
package be.jaltetec.ox.scan

import android.app.Application
import android.media.MediaPlayer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import be.jaltetec.core.autocomplete.AutoCompleteEntity
import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.coreviews.R
import be.jaltetec.coreviews.scan.ScanComponentViewModel
import be.jaltetec.kraken.db.KrakenRepository
import be.jaltetec.kraken.objects.ReportSeverity
import be.jaltetec.kraken.objects.actions.Action
import be.jaltetec.kraken.objects.errors.ErrorDTO
import be.jaltetec.kraken.objects.locations.Location
import be.jaltetec.kraken.objects.parts.Part
import be.jaltetec.kraken.objects.stock.ScanStatus
import be.jaltetec.kraken.objects.stock.StockPart
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * type is stamped onto every StockPart built here and sent with stock lookups; actionType picks
 * the amount rules in isCorrectAmount, where 6 caps amounts by recoverable amounts and 3, 4 and 5
 * skip the stock check.
 */
abstract class BaseScanViewModel(app: Application, protected var type: Int, private val actionType: Int?): ScanComponentViewModel(app) {
  /**
   * Lines are matched by uuid for edits and by barcode or part number for scans; methods mutate
   * this list in place and then reassign it, so observers must read each new value rather than
   * hold on to an old list.
   */
  val scannedParts = MutableStateFlow(mutableListOf<StockPart>())
  val continueToPicking = MutableLiveData<Boolean>()
  val locations = MutableLiveData<List<Location>>()
  val selectedPart = MutableLiveData<StockPart>()
  /**
   * When set, lines at any other location are marked WRONG_LOCATION, and decideLocationNumber
   * prefers this location if the part has it.
   */
  protected var locationNumber: Int? = null
  /**
   * Amount given to a new line, dropped to 0 when the part's first location has no stock.
   */
  open var standardAmount: Int = 1
  /**
   * Either player may be null, so every use goes through a safe call; both are released in
   * onCleared.
   */
  protected val success: MediaPlayer? = MediaPlayer.create(app, R.raw.success)
  protected val error: MediaPlayer? = MediaPlayer.create(app, R.raw.error)
  abstract val repo: KrakenRepository

  val action = MutableLiveData<() -> Unit>()
  val searching = MutableLiveData<Boolean>()
  val scanning = MutableLiveData<Boolean>()
  val sending = MutableStateFlow(false)
  /**
   * Its stock parts are added to the log written by delete.
   */
  var currentScanAction: Action? = null

  init {
    // Loads locations off the main thread; postValue hands the result to observers, and a null
    // response leaves locations unset.
    viewModelScope.launch(Dispatchers.IO) {
      repo.getLocations()?.let { locationsResponse ->
        locations.postValue(locationsResponse)
      }
    }
  }

  /**
   * Returns the list held by the flow itself, not a copy, so callers that change it change the
   * flow's current value.
   */
  protected fun currentScannedParts() = scannedParts.value ?: mutableListOf()

  /**
   * Every branch returns the scanned value. Example: if the first line with barcode X has amount 2
   * and usedAmount 2 and a later X line has 0, findFirstPartToUpdate picks the later one, raises
   * it to 1, and update re-derives its location and status; if the raised amount fails
   * isCorrectAmount it is undone and the error sound plays.
   */
  override fun onScanRaw(value: String) : String? {
    val currentParts = scannedParts.value ?: mutableListOf()
    val existingPartIndex = currentParts.indexOfFirst {
      it.part?.barcode == value
    }
    var indexFirstPartToUpdate = existingPartIndex
    if (indexFirstPartToUpdate in 0 until currentParts.size) {
      val (part, index) = findFirstPartToUpdate(value, currentParts, indexFirstPartToUpdate)
      indexFirstPartToUpdate = index
      part.amount++
      if (isCorrectAmount(part)) {
        update(part, indexFirstPartToUpdate, currentParts)
        return value
      }
      part.amount--
      error?.start()
      return value
    } else {
      // Unknown barcode: appends a placeholder line and starts the lookup.
      addPart(currentParts, value)
    }
    return value
  }

  /**
   * Includes sp's own line when it is in the list, since matching is by part number only.
   */
  fun getLocationsInUseOf(sp: StockPart): List<Int?> {
    return currentScannedParts().filter { it.part?.number == sp.part?.number }.map { it.locationNumber }
  }

  fun hasScannedItems() = currentScannedParts().any { it.amount > 0 }

  /**
   * An empty list cannot be saved; otherwise any line whose status is blocking stops saving.
   */
  open fun canSave() : Boolean {
    val hasScannedParts = currentScannedParts().isNotEmpty()
    return if (hasScannedParts) currentScannedParts().none { it.status.blocking == true } else hasScannedParts
  }

  abstract fun save(remark: String?, submit: Boolean, listener: ((Boolean) -> Unit))

  /**
   * Unlike onScanRaw, a part known here skips the lookup: a new line goes straight to doSingle,
   * and an over-limit increment is undone silently without the error sound. Matching uses the
   * barcode when present and the part number otherwise.
   */
  open fun addPart(part: Part, amount: Int = standardAmount) {
    val currentParts = currentScannedParts()
    val firstOfPart = if (part.barcode.isNotNullOrBlank()) currentParts.indexOfFirst {
      it.part?.barcode == part.barcode
    } else currentParts.indexOfFirst {
      it.part?.number == part.number
    }
    val indexFirstPartToUpdate = firstOfPart
    if (indexFirstPartToUpdate in 0 until currentParts.size) {
      // already contains part
      val (part, index) = if (part.barcode.isNotNullOrBlank()) findFirstPartToUpdate(part.barcode ?: "", currentParts, indexFirstPartToUpdate) else findFirstPartToUpdate(part.number, currentParts, indexFirstPartToUpdate)
      part.amount++
      if (isCorrectAmount(part)) {
        update(part, index, currentParts)
      } else {
        part.amount--
      }
    } else {
      val newPart = StockPart(part = part).apply {
        status = ScanStatus.LOADING
        val currentStock = part.locations?.firstOrNull()?.partCurrentStock ?: 0
        // With no stock at the first location, the line starts at 0 instead of amount.
        this.amount = if (currentStock == 0) 0 else amount
        this.uuid = part.uuid ?: UUID.randomUUID().toString()
        type = this@BaseScanViewModel.type
      }
      currentParts.add(newPart)
      // The flow compares values by equality, and the copy equals the mutated list it already
      // holds, so publishing an empty list first makes the copy count as a change.
      scannedParts.value = mutableListOf()
      scannedParts.value = currentParts.toMutableList()
      doSingle(part, newPart.uuid)
    }
  }

  /**
   * Removes silently by uuid; remove(uuid) does the same but plays the error sound.
   */
  fun remove(sp: StockPart) {
    val currentParts = scannedParts.value ?: mutableListOf()
    val index = currentParts.indexOfFirst {
      it.uuid == sp.uuid
    }
    if (index in 0 until currentParts.size) {
      currentParts.removeAt(index)
      scannedParts.value = mutableListOf()
      scannedParts.value = currentParts.toMutableList()
    }
  }

  /**
   * A rejected amount is rolled back before the error sound, and only then is
   * doActionSpecificAmountSettings called with the unchanged line and its index so subclasses can
   * react.
   */
  fun setAmount(sp: StockPart, amount: Int) {
    val currentParts = scannedParts.value ?: mutableListOf()
    val index = currentParts.indexOfFirst {
      it.uuid == sp.uuid
    }
    if (index in 0 until currentParts.size) {
      val part = currentParts[index]
      val oldAmount = part.amount
      part.amount = amount
      if (isCorrectAmount(part)) {
        update(part, index, currentParts)
      } else {
        part.amount = oldAmount
        error?.start()
        doActionSpecificAmountSettings(sp, currentParts, index, this@BaseScanViewModel.actionType)
      }
    }
  }

  /**
   * Empty by default; called only from setAmount when an amount is rejected.
   */
  open fun doActionSpecificAmountSettings(sp: StockPart, currentParts: MutableList<StockPart>, index: Int, actionType: Int?) {
  }

  /**
   * Goes through setAmount, so a rejected increase also reaches doActionSpecificAmountSettings;
   * decreaseAmount checks directly and does not.
   */
  fun increaseAmount(sp: StockPart) {
    val currentParts = scannedParts.value ?: mutableListOf()
    val index = currentParts.indexOfFirst {
      it.uuid == sp.uuid
    }
    if (index in 0 until currentParts.size) {
      setAmount(sp, currentParts[index].amount + 1)
    }
  }

  fun decreaseAmount(sp: StockPart) {
    val currentParts = scannedParts.value ?: mutableListOf()
    val index = currentParts.indexOfFirst {
      it.uuid == sp.uuid
    }
    if (index in 0 until currentParts.size) {
      val part = currentParts[index]
      part.amount--
      if (isCorrectAmount(part)) {
        update(part, index, currentParts)
      } else {
        error?.start()
        part.amount++
      }
    }
  }

  /**
   * Checks run in order and the first failure wins. Example: usedAmount 3.0 rejects amount 4; with
   * stock 2, amount 3 fails for action type 1 but passes for type 4, since 3, 4 and 5 skip the
   * stock limit. A usedAmount of 0 or null sets no cap, and a null currentStockAmount ends the
   * checks with true.
   */
  protected open fun isCorrectAmount(sp: StockPart) : Boolean {
    if (sp.amount < 0) return false
    if ((sp.part?.price?.usedAmount ?: 0.0) != 0.0) {
      if (sp.amount > (sp.part?.price?.usedAmount?.toInt() ?: 0)) return false
    }
    if (actionType == 6) {
      // With packing slips the limit is recoverableAmountFromPS, otherwise recoverableAmount; a
      // null limit counts as 0, so any positive amount fails.
      if (!sp.part?.packingSlips.isNullOrEmpty()) {
        if (sp.amount > (sp.part?.recoverableAmountFromPS ?: 0)) return false
      } else {
        if (sp.amount > (sp.part?.recoverableAmount ?: 0)) return false
      }
    }
    if (sp.currentStockAmount == null) return true
    if (actionType !in listOf(4, 3, 5)) {
      if (sp.currentStockAmount!! < sp.amount) return false
    }
    return true
  }

  /**
   * Returns the first line with this part number still below its usedAmount, falling back to the
   * given index when none is; a null usedAmount counts as 0, so such lines never qualify.
   */
  private fun findFirstPartToUpdate(partNumber: Int, currentParts: MutableList<StockPart>, partToUpdate: Int): Pair<StockPart, Int> {
    var index = partToUpdate
    for (i in 0 until currentParts.size) {
      val part = currentParts[i].part
      val correctNumber = part?.number == partNumber
      if (correctNumber && currentParts[i].amount < (part?.price?.usedAmount?.toInt() ?: 0)) {
        index = i
        break
      }
    }
    val updatePart = currentParts[index]
    return Pair(updatePart, index)
  }

  /**
   * Same search by barcode, used by scans and by addPart for parts that have one.
   */
  private fun findFirstPartToUpdate(barcode: String, currentParts: MutableList<StockPart>, partToUpdate: Int): Pair<StockPart, Int> {
    var index = partToUpdate
    for (i in 0 until currentParts.size) {
      val part = currentParts[i].part
      val correctNumber = part?.barcode == barcode
      if (correctNumber && currentParts[i].amount < (part?.price?.usedAmount?.toInt() ?: 0)) {
        index = i
        break
      }
    }
    val updatePart = currentParts[index]
    return Pair(updatePart, index)
  }

  /**
   * The placeholder's Part and line share a fresh uuid, so the lookup result can find the line
   * again by uuid even if the list changed meanwhile.
   */
  protected open fun addPart(currentParts: MutableList<StockPart>, barcode: String) {
    val newPart = Part(null)
    newPart.apply {
      newPart.uuid = UUID.randomUUID().toString()
    }
    newPart.barcode = barcode
    val newScanningPart = StockPart(newPart, 0, standardAmount).apply {
      status = ScanStatus.LOADING
      uuid = newPart.uuid ?: UUID.randomUUID().toString()
      type = this@BaseScanViewModel.type
    }
    currentParts.add(newScanningPart)
    scannedParts.value = mutableListOf()
    scannedParts.value = currentParts.toMutableList()
    fetchPart(barcode, newScanningPart.uuid)
  }

  /**
   * A null repository result counts as empty. The result is applied on the main thread, where the
   * list edits and sounds run; if the line was removed before the result arrives, the handlers
   * find no matching uuid and change no line.
   */
  protected fun fetchPart(barcode: String, uuid: String) {
    viewModelScope.launch(Dispatchers.IO) {
      val result = repo.getStockInformationOf(barcode, this@BaseScanViewModel.type) ?: listOf()
      withContext(Dispatchers.Main) {
        when (result.size) {
          0 -> doZero(uuid)
          1 -> doSingle(result.first(), uuid)
          else -> doMultiple(result, uuid)
        }
      }
    }
  }

  /**
   * Replaces the line with a copy marked NO_PART and no candidate parts, then plays the error
   * sound; decideStatus keeps NO_PART on later edits of this line.
   */
  protected open fun doZero(uuid: String) {
    val currentParts = scannedParts.value ?: mutableListOf()
    val indexPartLoaded = currentParts.indexOfFirst {
      it.uuid == uuid
    }
    val result = indexPartLoaded in 0 until currentParts.size
    if (result) {
      currentParts[indexPartLoaded] = StockPart(
          part = currentParts[indexPartLoaded].part,
          amount = currentParts[indexPartLoaded].amount,
          remark = currentParts[indexPartLoaded].remark,
          status = ScanStatus.NO_PART,
          parts = null,
          locationNumber = currentParts[indexPartLoaded].locationNumber,
          currentStockAmount = currentParts[indexPartLoaded].currentStockAmount,
          uuid = currentParts[indexPartLoaded].uuid,
          type = this@BaseScanViewModel.type,
          documentNumber = currentParts[indexPartLoaded].documentNumber,
          actionUUID = currentParts[indexPartLoaded].actionUUID)
      scannedParts.value = mutableListOf()
      scannedParts.value = currentParts.toMutableList()
      error?.start()
    }
  }

  protected open fun doSingle(foundPart: Part, uuid: String) {
    update(uuid, foundPart, null)
  }

  /**
   * Several matches become one line with a placeholder Part carrying the first match's barcode and
   * all matches as candidates, which decideStatus turns into MULTIPLE_PARTS.
   */
  protected open fun doMultiple(parts: List<Part>, uuid: String) {
    update(uuid, Part(null).apply { barcode = parts.first().barcode!! }, parts)
  }

  /**
   * Any difference from usedAmount counts, above or below; with no price, usedAmount is 0, so any
   * non-zero amount differs.
   */
  protected open fun scannedTooMuch(part: StockPart): Boolean {
    return part.amount != (part.part?.price?.usedAmount?.toInt() ?: 0)
  }

  /**
   * Never wrong while the view model has no location of its own.
   */
  protected open fun isWrongLocation(locationNumber: Int): Boolean {
    return locationNumber != this.locationNumber && this.locationNumber != null
  }

  protected open fun hasNoLocation(locationNumber: Int): Boolean {
    return locationNumber == 0
  }

  /**
   * Example: location 0 on a part with two locations gives true, and decideStatus checks this
   * before hasNoLocation.
   */
  protected open fun hasMultipleLocations(locationNumber: Int, part: StockPart): Boolean {
    return locationNumber == 0 && (part.part?.locations?.size ?: 0) > 1
  }

  /**
   * True only once the line has a part number and a location above 0.
   */
  protected open fun isLoaded(locationNumber: Int, part: StockPart) : Boolean {
    return part.partNumber > 0 && locationNumber > 0
  }

  override fun onScanSupplier(supplierNumber: Int): AutoCompleteEntity? {
    return null
  }

  /**
   * The first matching branch wins, so the order sets priority: NO_PART and candidate lists
   * outrank location problems, and those outrank a stock difference. Example: location 0 on a part
   * with three locations gives MULTIPLE_LOCATIONS, never NO_LOCATION.
   */
  open protected fun decideStatus(locationNumber: Int, part: StockPart): ScanStatus {
    return when {
      part.status == ScanStatus.NO_PART -> part.status // overwritten with fetching information by barcode
      part.parts != null && part.parts!!.isNotEmpty() -> ScanStatus.MULTIPLE_PARTS
      isWrongLocation(locationNumber) -> ScanStatus.WRONG_LOCATION
      hasMultipleLocations(locationNumber, part) -> ScanStatus.MULTIPLE_LOCATIONS
      hasNoLocation(locationNumber) -> ScanStatus.NO_LOCATION
      scannedTooMuch(part) -> ScanStatus.CURRENT_STOCK_DIFFERENCE
      part.partNumber == 0 -> ScanStatus.LOADING
      isLoaded(locationNumber, part) -> ScanStatus.LOADED
      else -> ScanStatus.IDLE
    }
  }

  /**
   * Null when no location is chosen (0 or less) or the part has no location with that number.
   */
  protected open fun getCurrentStockAmount(part: Part?, locationNumber: Int) = if (locationNumber > 0) part?.locations?.firstOrNull { it.number == locationNumber }?.partCurrentStock else null

  /**
   * Here locationNumber is the view model's property. Example: with no match for it and locations
   * A and B where only B is a warehouse, B's number is returned; a null result from any branch
   * becomes 0.
   */
  protected open fun decideLocationNumber(part: Part?, fallbackNumber: Int) : Int {
    return when {
      part?.locations?.firstOrNull { it.number == locationNumber } != null -> locationNumber
      part?.locations?.count() == 1 -> part.locations?.firstOrNull()?.number
      part?.locations?.count { it.warehouse } == 1 -> part.locations?.firstOrNull { it.warehouse }?.number
      else -> fallbackNumber
    } ?: 0
  }

  /**
   * Rebuilds the line at index with a freshly decided location and status, keeps timestamp and
   * mobileId, publishes and plays the success sound. When part is the list's own element, as on
   * the scan paths, the two location numbers match, so the location is decided again.
   */
  protected open fun update(part: StockPart, index: Int, currentParts: MutableList<StockPart>) {
    // A location the caller changed on the line is kept; otherwise it is decided from the part again.
    val newLocationNumber = if (part.locationNumber != currentParts[index].locationNumber) part.locationNumber else decideLocationNumber(part.part, part.locationNumber)
    currentParts[index] = StockPart(
        part = part.part,
        partNumber = part.partNumber,
        amount = part.amount,
        remark = part.remark,
        status = decideStatus(newLocationNumber, part),
        parts = part.parts,
        locationNumber = newLocationNumber,
        currentStockAmount = part.currentStockAmount,
        uuid = part.uuid,
        type = this@BaseScanViewModel.type,
        documentNumber = part.documentNumber,
        actionUUID = part.actionUUID).apply {
      timestamp = part.timestamp
      mobileId = part.mobileId
    }
    scannedParts.value = mutableListOf()
    scannedParts.value = currentParts.toMutableList()
    success?.start()
  }

  /**
   * Applies a lookup result to the line with this uuid. The location is decided with fallback 0,
   * and the status is computed on a temporary line marked IDLE, so an earlier NO_PART does not
   * stick and a candidate list yields MULTIPLE_PARTS.
   */
  open fun update(uuid: String, part: Part?, parts: List<Part>?) {
    val currentParts = scannedParts.value ?: mutableListOf()
    val indexPartLoaded = currentParts.indexOfFirst {
      it.uuid == uuid
    }
    val newLocationNumber = decideLocationNumber(part, 0)
    // This reordering changes the passed Part even when no line has the uuid.
    if (newLocationNumber > 0 && part != null) {
      // the chosen location goes to the front
      part.locations = part.locations?.sortedWith { location1, _ -> if (location1.number == newLocationNumber) -1 else 1 }
    }
    val result = indexPartLoaded in 0 until currentParts.size
    if (result) {
      val newAmount = when {
        // Example: a line at 0 with standardAmount 1 becomes 1 when the first location (the chosen
        // one, if one was decided) has stock 5, and stays 0 when it has none; a non-zero amount is
        // kept.
        currentParts[indexPartLoaded].amount == 0 && standardAmount != 0 -> {
          val currentStock = part?.locations?.firstOrNull()?.partCurrentStock ?: 0
          if (currentStock == 0) 0 else standardAmount
        }

        else -> currentParts[indexPartLoaded].amount
      }
      val currentStockAmount = getCurrentStockAmount(part, newLocationNumber)
      val remark = currentParts[indexPartLoaded].remark
      currentParts[indexPartLoaded] = StockPart(
          part = part,
          amount = newAmount,
          remark = remark,
          status = decideStatus(newLocationNumber, StockPart(
              part = part,
              amount = newAmount,
              remark = remark,
              status = ScanStatus.IDLE,
              parts = parts,
              uuid = currentParts[indexPartLoaded].uuid,
              type = this@BaseScanViewModel.type,
              documentNumber = currentParts[indexPartLoaded].documentNumber,
              actionUUID = currentParts[indexPartLoaded].actionUUID,
              currentStockAmount = currentStockAmount,
              locationNumber = newLocationNumber)),
          parts = parts,
          currentStockAmount = currentStockAmount,
          locationNumber = newLocationNumber,
          uuid = currentParts[indexPartLoaded].uuid,
          type = this@BaseScanViewModel.type,
          documentNumber = currentParts[indexPartLoaded].documentNumber,
          actionUUID = currentParts[indexPartLoaded].actionUUID)
      scannedParts.value = mutableListOf()
      scannedParts.value = currentParts.toMutableList()
      success?.start()
    }
  }

  /**
   * Plays the error sound only when a line was removed.
   */
  fun remove(uuid: String) {
    val currentParts = scannedParts.value ?: mutableListOf()
    val indexPartLoaded = currentParts.indexOfFirst {
      it.uuid == uuid
    }
    val result = indexPartLoaded in 0 until currentParts.size
    if (result) {
      currentParts.removeAt(indexPartLoaded)
      scannedParts.value = mutableListOf()
      scannedParts.value = currentParts.toMutableList()
      error?.start()
    }
  }

  /**
   * Only logs: the current lines plus the action's stock parts are joined before the coroutine
   * starts, and the text is sent through repo.log at Information severity; the list itself is not
   * cleared here.
   */
  open fun delete() {
    val currentStockParts = currentScannedParts() + (currentScanAction?.stockParts ?: mutableListOf())
    viewModelScope.launch(Dispatchers.IO) {
      repo.log(ErrorDTO(ReportSeverity.Information, buildString {
        append("Delete for action type: ")
        append(currentScanAction?.javaClass?.name)
        append("\n Action UUID: ")
        append(currentScanAction?.uuid)
        append("\n Action remark: ")
        append(currentScanAction?.remark)
        append("\n\n Action parts:")
        currentStockParts.forEach {
          append("\n Part description: ")
          append(it.part?.description)
          append("\n Part code: ")
          append(it.part?.code)
          append("\n Part barcode: ")
          append(it.part?.barcode)
          append("\n Part number: ")
          append(it.part?.number)
          append("\n Part partNumber: ")
          append(it.part?.partNumber)
          append("\n Part amount scanned: ")
          append(it.amount)
        }
        append("\n\n")
      }))
    }
  }

  /**
   * The callback parameter named success hides the sound field of the same name here, so
   * success.invoke calls the callback. The line is stored at the new location first; only after a
   * successful save, and only if a line with that uuid is still listed, is newLocation filled with
   * the line's amount and part number and the line rebuilt through update, which keeps a changed
   * location. The callback gets the save result either way.
   */
  fun saveNewLocation(sp: StockPart, newLocation: Location, remark: String, success: (Boolean) -> Unit) {
    viewModelScope.launch(Dispatchers.IO) {
      val result = repo.saveStocking(listOf(StockPart(
          part = sp.part,
          partNumber = sp.partNumber,
          amount = sp.amount,
          locationNumber = newLocation.number,
          uuid = sp.uuid,
          type = this@BaseScanViewModel.type,
          actionUUID = sp.actionUUID,
          documentNumber = sp.documentNumber,
          remark = remark)), remark)
      withContext(Dispatchers.Main) {
        if (result) {
          val indexPartLoaded = currentScannedParts().indexOfFirst {
            it.uuid == sp.uuid
          }
          val updatable = indexPartLoaded in 0 until currentScannedParts().size
          if (updatable) {
            newLocation.partCurrentStock = sp.amount
            newLocation.partNumber = sp.partNumber
            newLocation.mobileId = 0
            val mutablePartLocations = sp.part?.locations
            sp.part?.locations = mutablePartLocations?.sortedWith { location1, _ -> if (location1.number == newLocation.number) -1 else 1 }
            update(StockPart(
                part = sp.part,
                partNumber = sp.partNumber,
                amount = sp.amount,
                remark = sp.remark,
                status = sp.status,
                locationNumber = newLocation.number,
                currentStockAmount = newLocation.partCurrentStock,
                uuid = sp.uuid,
                type = sp.type,
                documentNumber = sp.documentNumber,
                actionUUID = sp.actionUUID
            ).apply {
              timestamp = sp.timestamp
              mobileId = sp.mobileId
            }, indexPartLoaded, currentScannedParts())
          }
        }
        success.invoke(result)
      }
    }
  }

  fun confirmPart(part: StockPart) {
  }
  /**
   * Reorders the part's locations before checking that the line exists, so the Part changes even
   * when the line is gone. update recomputes the status, so the LOADED given here only keeps a
   * NO_PART status from being carried over.
   */
  fun confirmLocation(part: StockPart, location: Location) {
    val mutablePartLocations = part.part?.locations
    part.part?.locations = mutablePartLocations?.sortedWith { location1, _ -> if (location1.number == location.number) -1 else 1 }
    val currentParts = scannedParts.value ?: mutableListOf()
    val index = currentParts.indexOfFirst {
      it.uuid == part.uuid
    }
    if (index !in 0 until currentParts.size) return
    update(StockPart(
        part = part.part,
        partNumber = part.partNumber,
        status = ScanStatus.LOADED,
        amount = part.amount,
        locationNumber = location.number,
        remark = part.remark,
        currentStockAmount = location.partCurrentStock,
        uuid = part.uuid,
        type = this@BaseScanViewModel.type,
        documentNumber = part.documentNumber,
        actionUUID = part.actionUUID
    ).apply {
      timestamp = part.timestamp
      mobileId = part.mobileId
    }, index, currentParts)
  }

  /**
   * Frees the two sound players created with this view model.
   */
  override fun onCleared() {
    super.onCleared()
    success?.release()
    error?.release()
  }

  abstract var location: Location
}
