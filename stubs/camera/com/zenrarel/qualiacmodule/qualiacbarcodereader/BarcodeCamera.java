// Stand-in for the camera and barcode decoder behind ScanActivity: it reads the label that a test holds up to it.
package com.zenrarel.qualiacmodule.qualiacbarcodereader;

/**
 * One camera for the whole process. A label is read once, as soon as it is held up while a scan
 * screen has the camera started; a label held up before that waits for the camera.
 */
public final class BarcodeCamera {

    public interface OnBarcodeReadListener {
        void onBarcodeRead(String code);
    }

    private static String heldLabel;
    private static OnBarcodeReadListener reader;

    private BarcodeCamera() {
    }

    /** A person holds a label with this code in front of the camera. */
    public static synchronized void holdLabel(String code) {
        heldLabel = code;
        read();
    }

    public static synchronized void start(OnBarcodeReadListener listener) {
        reader = listener;
        read();
    }

    public static synchronized void stop(OnBarcodeReadListener listener) {
        if (reader == listener) {
            reader = null;
        }
    }

    private static void read() {
        if (reader != null && heldLabel != null) {
            String code = heldLabel;
            heldLabel = null;
            reader.onBarcodeRead(code);
        }
    }
}
