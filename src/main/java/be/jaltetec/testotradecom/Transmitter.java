/*
 * Frames outgoing int arrays into blocks of at most 120 bytes, each with a six-byte header and a
 * trailing two-byte CRC, and writes them to an OutputStream. It also reassembles the instrument's
 * block replies. Write must run before ReceivedData: Write stores the stream used later to request
 * further blocks and creates the payload buffer, which is null until then. ReceivedData is fed raw
 * bytes as they arrive and collects one frame at a time. It appends each frame's payload and
 * returns the joined payload only after the last block, requesting each next block itself in
 * between.
 */
package be.jaltetec.testotradecom;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

public class Transmitter {

    private static final String TAG = "Testo";
    private static final boolean D = true;

    private static final int HeaderPCToInstrument = 0x12;
    private static final int MaxBlockSize = 120;

    /**
     * Bytes of the frame currently being received, stored as unsigned 0..255 values; receivedData
     * is both the fill count and the next write index.
     */
    private int[] byReceiveBuffer;
    private int	receivedData;
    private int[] byCompleteReceiveBuffer;
    private OutputStream mOutputStream;

    public Transmitter()
    {
        byReceiveBuffer=new int[10000];
        receivedData=0;
    }

    /**
     * Computes a 16-bit CRC over the first nPacketSize entries with polynomial 0x1021 (feedback
     * into bits 12, 5 and 0) and start value 0xFFFF. Each byte is fed in least significant bit
     * first, and the final register is bit-reversed before it is returned.
     */
    private int GetCRC(int [] byPacket, int nPacketSize)
    {
        int   wShiftRegister = 0xffff;
        int wLatchBit;
        int nByteCounter;
        int nBitCounter;
        int byData;


        for(nByteCounter = 0; nByteCounter < nPacketSize; nByteCounter++) {
            byData = byPacket[nByteCounter];

            // Wert in das LSB schieben, mit den folgenden Bits werden wir arbeiten
            for(nBitCounter = 0; nBitCounter < 8; nBitCounter++, byData >>= 1) {
                wLatchBit = (((wShiftRegister >> 15) & 0xffff) ^ byData) & 0x01;
                wShiftRegister = (wShiftRegister << 1) ^
                        (wLatchBit << 5 & 0xffff |
                        wLatchBit << 12 & 0xffff |
                        wLatchBit);
            } // for Bitmuster auswerten
        } // for Bytes im Array byData

        // Die Bits umdrehen
        wLatchBit = 0;
        // Reverses the low 16 bits: bit 15 of the register lands in bit 0 on the first pass, bit
        // 14 in bit 1 on the next, and so on.
        for(int i=0;i<16;i++) {
            wLatchBit |= (wShiftRegister & 0x8000) >> (15 - i);
            wShiftRegister <<= 1;
        }

        return (wLatchBit);
    }

    /**
     * Sends one frame in a single write: the header and data ints as signed bytes, then the CRC
     * low byte and then the high byte. Exceptions are logged and swallowed, so the caller never
     * learns of a failed send.
     */
    private void WriteOneBlock(OutputStream os, int[] byBlock, int nBlockSize)
    {
        int wCRC = GetCRC(byBlock, nBlockSize);
        byte[] buffer = new byte[nBlockSize + 2];
        int   tmp;

        try {
            String strLog = "SEND: ";
            for (int i = 0; i < nBlockSize; i++) {
                strLog += Integer.toHexString(byBlock[i]) + " ";
                if (byBlock[i] > 128) {
                    tmp = byBlock[i] - 256;
                    buffer[i] = (byte) tmp;
                }
                else {
                    buffer[i] = (byte) byBlock[i];
                }
            }

            strLog += Integer.toHexString(wCRC & 0xff) + " ";
            if ((wCRC & 0xff) > 128) {
                tmp = (wCRC & 0xff) - 256;
                buffer[nBlockSize] = (byte)tmp;
            }
            else {
                buffer[nBlockSize] = (byte)(wCRC & 0xff);
            }

            strLog += Integer.toHexString((wCRC >> 8) & 0xff) + " ";
            if (((wCRC >> 8) & 0xff) > 128) {
                tmp = ((wCRC >> 8) & 0xff) - 256;
                buffer[nBlockSize + 1] = (byte) tmp;
            }
            else {
                buffer[nBlockSize + 1] = (byte)((wCRC >> 8) & 0xff);
            }

            Log.i(TAG, strLog);
            os.write(buffer);
        }
        catch (Exception e) {
            Log.e(TAG, "Exception during write", e);
        }
    }

    /**
     * Splits byData into consecutive blocks and sends each as its own frame, numbered from 0.
     * Example: 250 bytes gives nBlocks = (250 + 119) / 120 = 3, with block sizes 120, 120 and 10.
     * An empty array sends nothing but still resets the receive state.
     */
    public void Write(OutputStream os, int [] byData)
    {
        int   nBlockSize;					// Blockgr”áe des aktuelllen Blockes
        int   nBlocks;						// Anzahl Bl–cke
        int   nActBlock;					// der aktuelle Block
        int   nRest;						// die Anzahl der restlichen Bytes
        int[] byBlock = null;
        int   nBlockPos;
        int   nByteCounter;
        mOutputStream=os;
        receivedData=0;
        byCompleteReceiveBuffer=new int[0];

        nRest = byData.length;

        // Anzahl der Bl–cke berechnen (aufrunden statt abrunden)
        nBlocks = (nRest + MaxBlockSize - 1) / MaxBlockSize;

        for (nActBlock = 0; nActBlock < nBlocks; nActBlock++) {
            nBlockPos = nActBlock * MaxBlockSize;

            // das restlichen Bytes aufsplitten -->
            nBlockSize = nRest - nBlockPos;
            if (nBlockSize > MaxBlockSize)
            {
                nBlockSize = MaxBlockSize;
            }

            // Puffer f¸r einen Block anlegen
            // Header HeaderPCToInstrument + Blockstruktur + Blockgroese=6 Byte,
            // Rest des Paketes (Daten + 2 Byte CRC Kontrollsumme)
            byBlock = new int[nBlockSize + 6];

            // Header-Bytes '1' = 0x12 (HeaderPCToInstrument)
            byBlock[0] = HeaderPCToInstrument;

            // Blocknummer der ‹bertragung, Highbyte Lowbyte
            byBlock[1] = (nActBlock >> 8) & 0xff;
            byBlock[2] = nActBlock & 0xff;

            // Anzahl der Blˆcke, Highbyte Lowbyte
            byBlock[3] = (nBlocks >> 8) & 0xff;
            byBlock[4] = nBlocks & 0xff;

            // Anzahl der Daten de aktuellen Blockes
            byBlock[5] = nBlockSize & 0xff;

            // nun sind wir bei Byte "6" = Nutzdaten
            // Datenbytes hinzufÅgen
            for (nByteCounter = 0; nByteCounter < nBlockSize; nByteCounter++) {
                byBlock[nByteCounter + 6] = byData[nBlockPos + nByteCounter];
            }

            // Block senden
            WriteOneBlock (os, byBlock, nBlockSize + 6);
        }
    }

    /**
     * Appends size raw bytes to the current frame and, once a whole frame is in, adds its payload
     * to byCompleteReceiveBuffer. Returns null until the block whose number plus one equals the
     * block count has been received, then returns the joined payload.
     */
    public int [] ReceivedData(byte[] buffer, int size)
    {
        String strLog = "RECV: ";
        int tmp;

        for (int i = 0; i < size; i++) {
            // On overflow the partial frame is dropped and filling restarts at index 0.
            if (receivedData >= byReceiveBuffer.length) {
                Log.e(TAG, "receive buffer full, discarding incomplete response");
                receivedData = 0;
            }
            tmp = buffer[i];
            if (tmp < 0) {
                byReceiveBuffer[receivedData] = tmp+256;
            }
            else {
                byReceiveBuffer[receivedData] = tmp;
            }

            strLog += Integer.toHexString(byReceiveBuffer[receivedData]) + " ";
            receivedData++;
        }

        Log.i(TAG, strLog);

        // A frame is complete when its length equals the count byte at index 5 plus 6 header bytes
        // plus 2 CRC bytes. With a count of 4 this happens at 12 bytes, and the payload is indices
        // 6 to 9; the CRC bytes are not checked.
        if (receivedData > 5 && byReceiveBuffer[5]+8 == receivedData){
            Log.i(TAG, "response complete");
            // save received data
            int[] newCompleteBuffer;
            if (byCompleteReceiveBuffer.length > 0) {
                newCompleteBuffer = new int[byCompleteReceiveBuffer.length + receivedData - 8];
                for (int j = 0; j < byCompleteReceiveBuffer.length; j++) {
                    newCompleteBuffer[j] = byCompleteReceiveBuffer[j];
                }
                for (int j = 0; j < receivedData - 8; j++) {
                    newCompleteBuffer[byCompleteReceiveBuffer.length + j] = byReceiveBuffer[j+6];
                }
                byCompleteReceiveBuffer = newCompleteBuffer;
            }
            else {
                byCompleteReceiveBuffer = new int[receivedData - 8];
                for (int j = 0; j < receivedData - 8; j++) {
                    byCompleteReceiveBuffer[j] = byReceiveBuffer[j + 6];
                }
            }
            // Compares block number plus one with the block count from the header. For block 0 of
            // 2 this is 1 against 2, so another block is requested; block 1 of 2 gives 2 and falls
            // through to the return.
            if  (byReceiveBuffer[1]*256+byReceiveBuffer[2] + 1 != byReceiveBuffer[3]*256+byReceiveBuffer[4]) {
                if (D) Log.i(TAG, "get next block");
                receivedData = 0;

                // Sends a fixed three-byte request for the following block after clearing the
                // frame buffer; an IOException is only logged, and null is returned either way.
                byte buffer2[] = new byte[3];
                buffer2[0] = 0x12;
                buffer2[1] = (byte)0x80;
                buffer2[2] = (byte)0x0f;

                try {
                    mOutputStream.write(buffer2);
                } catch (IOException e) {
                    if (D) Log.i(TAG, "write repeat data failed");
                }
                return null;
            }

            // response is complete: return data
            return byCompleteReceiveBuffer;
        }
        return null;
    }


}
