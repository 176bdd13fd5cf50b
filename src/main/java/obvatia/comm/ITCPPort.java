/*
 * Contract for a network reader port: open, init, close, format raw text and report whether
 * communication is active. Incoming messages are passed to BarcodeProtocolListeners. The GPI
 * listener methods default to no-ops, so ports without GPI support need not implement them.
 * Runnable and Reconnectable are required too.
 */
package obvatia.comm;

import obvatia.llrp.ABSGPIChangeEvent;
import obvatia.llrp.ABSGPIChangeListener;

import java.util.EventListener;

public interface ITCPPort extends Runnable, EventListener, Reconnectable {
    void openReader(String reader, int port) throws ABSSocketException;

    void close() throws ABSSocketException;

    String formatBuffer(String s);

    void getAnswerFromReader() throws ABSSocketException;

    void init(String initString) throws ABSSocketException;

    boolean isActiveCommunication();

    void addBarcodeListener(BarcodeProtocolListener barcodeProtocolListener);

    void removeBarcodeListener(BarcodeProtocolListener barcodeProtocolListener);

    void notifyBarcodeListeners(String message);

    default void addABSGPIChangeListener(ABSGPIChangeListener listener) {}
    default void removeABSGPIChangeListener(ABSGPIChangeListener listener) {}
    default void notifyABSGPIChangeListeners(ABSGPIChangeEvent event) {}
}
