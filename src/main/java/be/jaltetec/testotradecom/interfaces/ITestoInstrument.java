/*
 * Contract for an instrument object: starting and updating online reading, pump control, passing
 * response arrays to HandleResponse, and reporting device name, fuel, error state, dirtiness and
 * MeasureItem values.
 */
package be.jaltetec.testotradecom.interfaces;

import be.jaltetec.testotradecom.CommunicationError;
import be.jaltetec.testotradecom.data.MeasureItem;

import java.util.ArrayList;

/**
 * Interface to abstract the operations to be performed on the Testo instrument.
 */
public interface ITestoInstrument {

    void InitOnlineReader();
    void UpdateOnlineReader();
    String getDeviceName();
    String getFuel();
    void StartPump();
    void StopPump();

    CommunicationError getErrorState();
    boolean IsPumpRunning();
    void HandleResponse(int[] response);
    boolean IsDirty();

    ArrayList<MeasureItem> GetMeasureItems();

    boolean IsOnlineReadingComplete();
}
