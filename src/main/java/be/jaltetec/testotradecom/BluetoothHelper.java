/*
 * Opens an RFCOMM socket to the instrument on a ConnectThread, then hands it to a ConnectedThread
 * that keeps reading, feeds each chunk to the shared Transmitter and posts every reply it
 * completes. Writes go through the same Transmitter from the caller's thread. Connect, stop and
 * start each cancel both threads first. A worker thread changes shared state only after checking,
 * under the helper's lock, that it is still the current thread, so a stale thread cannot overwrite
 * a newer link's state.
 */
package be.jaltetec.testotradecom;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.util.Log;

import be.jaltetec.testotradecom.interfaces.ITestoCommandWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Classic Bluetooth (serial port profile) link to a Testo instrument. Commands are framed by a
 * Transmitter; a complete reply is handed to the Handler as MESSAGE_READ with the payload as int[].
 * Every state change is reported as MESSAGE_STATE_CHANGE with the state in arg1.
 */
public class BluetoothHelper implements ITestoCommandWriter {

    private static final String TAG = "BluetoothHelper";
    /**
     * Standard Serial Port Profile UUID, looked up on the remote device when the socket is
     * created.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Shared by the reader thread and write(); both lock on it so its framing state is never used
     * by two threads at once.
     */
    private final Transmitter mTransmitter = new Transmitter();
    private Handler mHandler;
    private int mState = STATE_NONE;
    private ConnectThread mConnectThread;
    private ConnectedThread mConnectedThread;

    @Override
    public synchronized void setHandler(Handler handler) {
        mHandler = handler;
    }

    @Override
    public synchronized int getState() {
        return mState;
    }

    /**
     * Called from public methods and from worker threads; the handler is optional, and without it
     * the state still changes.
     */
    private synchronized void setState(int state) {
        mState = state;
        if (mHandler != null) mHandler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    /**
     * Drops any running link and goes back to STATE_NONE.
     */
    @Override
    public synchronized void start() {
        cancelThreads();
        setState(STATE_NONE);
    }

    /**
     * Connects to the given BluetoothDevice; any running link is dropped first.
     */
    @Override
    public synchronized void connect(Object o) {
        cancelThreads();
        mConnectThread = new ConnectThread((BluetoothDevice) o);
        mConnectThread.start();
        // The worker's success and failure paths both lock the helper, so they wait until this
        // method returns and CONNECTING is always posted first.
        setState(STATE_CONNECTING);
    }

    @Override
    public synchronized void stop() {
        cancelThreads();
        setState(STATE_NONE);
    }

    /**
     * Sends the command bytes as Testo blocks. Nothing is sent while not connected.
     */
    @Override
    public void write(int[] out) {
        ConnectedThread r;
        synchronized (this) {
            if (mState != STATE_CONNECTED) return;
            // The thread reference is copied under the lock, and the write runs outside it so a
            // slow write does not block connect or stop.
            r = mConnectedThread;
        }
        // A lost connection clears mConnectedThread before resetting the state, so the state can
        // still read CONNECTED with no thread.
        if (r == null) return;
        r.write(out);
    }

    /**
     * Callers hold the helper lock. Closing a socket makes a blocked connect or read throw, which
     * ends that thread.
     */
    private void cancelThreads() {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
    }

    private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
        mConnectThread = null;
        if (mConnectedThread != null) mConnectedThread.cancel();
        mConnectedThread = new ConnectedThread(socket);
        mConnectedThread.start();
        if (mHandler != null) {
            android.os.Message msg = mHandler.obtainMessage(MESSAGE_DEVICE_NAME);
            android.os.Bundle bundle = new android.os.Bundle();
            String name = null;
            // Reading the name can throw SecurityException without the connect permission; a null
            // name is sent then.
            try {
                name = device.getName();
            } catch (SecurityException e) {
                Log.w(TAG, "no permission to read the device name");
            }
            bundle.putString(DEVICE_NAME, name);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
        // CONNECTED is set only after the reader is running, so write() finds a thread.
        setState(STATE_CONNECTED);
    }

    private class ConnectThread extends Thread {
        private final BluetoothDevice mDevice;
        private BluetoothSocket mSocket;

        ConnectThread(BluetoothDevice device) {
            mDevice = device;
        }

        @Override
        public void run() {
            try {
                mSocket = mDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                mSocket.connect();
            } catch (IOException | SecurityException | NullPointerException e) {
                Log.e(TAG, "connect failed", e);
                cancel();
                synchronized (BluetoothHelper.this) {
                    // A thread that was cancelled or replaced returns without touching the state.
                    if (mConnectThread != this) return;
                    mConnectThread = null;
                }
                setState(STATE_FAILED);
                return;
            }
            synchronized (BluetoothHelper.this) {
                // The connection finished after this thread was dropped, so the new socket is
                // closed instead of kept.
                if (mConnectThread != this) {
                    cancel();
                    return;
                }
                connected(mSocket, mDevice);
            }
        }

        void cancel() {
            try {
                if (mSocket != null) mSocket.close();
            } catch (IOException e) {
                Log.e(TAG, "close failed", e);
            }
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket mSocket;
        private InputStream mIn;
        private OutputStream mOut;

        ConnectedThread(BluetoothSocket socket) {
            mSocket = socket;
            try {
                mIn = socket.getInputStream();
                mOut = socket.getOutputStream();
            } catch (IOException e) {
                Log.e(TAG, "streams not available", e);
            }
        }

        @Override
        public void run() {
            byte[] buffer = new byte[1024];
            while (true) {
                try {
                    // read blocks until data arrives and returns how many bytes were filled, and
                    // only that count is passed on.
                    int bytes = mIn.read(buffer);
                    if (bytes < 0) throw new IOException("end of stream");
                    int[] response;
                    synchronized (mTransmitter) {
                        response = mTransmitter.ReceivedData(buffer, bytes);
                    }
                    if (response != null && mHandler != null) {
                        mHandler.obtainMessage(MESSAGE_READ, response.length, -1, response).sendToTarget();
                    }
                } catch (IOException | NullPointerException e) {
                    Log.i(TAG, "connection lost");
                    cancel();
                    synchronized (BluetoothHelper.this) {
                        if (mConnectedThread != this) return;
                        mConnectedThread = null;
                    }
                    // A lost link reports STATE_NONE, while STATE_FAILED is kept for a failed
                    // connect.
                    setState(STATE_NONE);
                    return;
                }
            }
        }

        void write(int[] out) {
            synchronized (mTransmitter) {
                mTransmitter.Write(mOut, out);
            }
            // The unframed command array is posted, with its length in arg1.
            if (mHandler != null) mHandler.obtainMessage(MESSAGE_WRITE, out.length, -1, out).sendToTarget();
        }

        void cancel() {
            try {
                mSocket.close();
            } catch (IOException e) {
                Log.e(TAG, "close failed", e);
            }
        }
    }
}
