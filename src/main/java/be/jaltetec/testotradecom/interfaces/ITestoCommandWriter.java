package be.jaltetec.testotradecom.interfaces;

import android.os.Handler;

/**
 * Interface to abstract the commands to be send to the Testo instrument.
 */
public interface ITestoCommandWriter {

    /**
     * Message types sent to the Handler
     */
    public static final int MESSAGE_STATE_CHANGE = 1;
    /**
     * These are the Message.what values for the Handler given to setHandler. Receivers switch on
     * them, so keep the numbers stable.
     */
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;

    /**
     * Key names sent to the Handler
     */
    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";

    /**
     * State codes reuse the same integers as the message codes, so a number's meaning depends on
     * which set it came from.
     */
    public static final int STATE_NONE = 0;       // we're doing nothing
    public static final int STATE_FAILED = 1;     // connection failed
    public static final int STATE_LISTEN = 2;     // now listening for incoming connections
    public static final int STATE_CONNECTING = 3; // now initiating an outgoing connection
    public static final int STATE_CONNECTED = 4;  // now connected to a remote device

    void connect(Object o);

    void stop();
    void start();
    void write(int[] out);
    void setHandler(Handler handler);
    int getState();

}
