/*
 * Runs one validation or processing pass over a set of multi-read scan events on whatever thread
 * calls run(). It takes a new sub-batch from the batch manager and makes two passes: first over
 * the container-tag barcodes, then over the rest. Each pass builds a MultiReadDTO and hands it to
 * one of three abstract hooks, chosen by the operation type; subclasses supply those hooks. After
 * the second pass, every registered listener receives that pass's event, and the CompletableFuture
 * is completed so waiting callers can continue. Exceptions thrown by the hooks go to the shared
 * exception handler, so the listeners are still notified and the future still completes.
 */
package obvatia.scan.multiread.tasks;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.MultiReadScanBatch;
import obvatia.comm.MultiReadScanEvent;
import obvatia.comm.UHFMultiReadScanEvent;
import obvatia.dto.multiread.MultiReadDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.scan.multiread.MultiReadFixedParametersManager;
import obvatia.scan.multiread.MultiReadScanBatchManager;
import obvatia.scan.multiread.events.MultiReadValidationEvent;
import obvatia.scan.multiread.exceptions.ExceptionHandlerFactory;
import obvatia.scan.multiread.listeners.MultiReadValidationListener;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class ValidateAndProcessTask implements Runnable {
    /**
     * Completed with null only at the end of run(), so code that waits on it resumes after the
     * listeners have been notified.
     */
    private CompletableFuture<Void> completableFuture = new CompletableFuture<Void>();
    private final TaskOperationType operationType;
    protected final int screen;
    private final Set<MultiReadScanEvent> events;
    private final Set<MultiReadValidationListener> validationListeners;
    private DTODialogInfo dialogInfo;
    protected Logger logger = LogManager.getLogger();
    
    public ValidateAndProcessTask(DTODialogInfo dialogInfo, int screen, TaskOperationType operationType, Set<MultiReadScanEvent> events) {
        this.screen = screen;
        this.dialogInfo = dialogInfo;
        //screens 10 and 20 only validate
        if (operationType == TaskOperationType.VALIDATE_AND_PROCESS && (this.screen == MultiReadScanBatch.SCREEN_FLAG_SCAN || this.screen == MultiReadScanBatch.SCREEN_RAG_POOL)) {
            this.operationType = TaskOperationType.VALIDATE;
        } else {
            this.operationType = operationType;
        }
        
        // The caller's set is held by reference, so the passes see whatever it contains at the
        // time run() executes.
        this.events = events;
        // A set, so adding the same listener twice registers it once, and the order in which
        // listeners are notified is not fixed.
        this.validationListeners = new HashSet<>();
    }
    
    @Override  
    public void run() {
        // Listeners get only the event from the non-container pass. The container pass result is
        // discarded inside validateAndProcess().
        MultiReadValidationEvent event = validateAndProcess();
        validationListeners.forEach(listener -> listener.multiReadBatchValidationFinished(event));
        logger.debug("[ValidateAndProcessTask] -> run() calling completableFuture.complete()");
        completableFuture.complete(null);
    }
    
    
   
    public void addMultiReadValidationListener(MultiReadValidationListener listener) {
        validationListeners.add(listener);
    }
    
    public void removeMultiReadValidationListener(MultiReadValidationListener listener) {
        validationListeners.remove(listener);
    }

    
    /**
     * Each call takes a fresh sub-batch, and both passes share it. Calling this directly skips the
     * listener notification and the future completion that run() adds.
     */
    public MultiReadValidationEvent validateAndProcess() {
        MultiReadScanBatch batch =  MultiReadScanBatchManager.getInstance().incrementSubatchAndGet();
        //process container items first
        validateAndProcess(batch, true);
        return validateAndProcess(batch, false);

    }


    private MultiReadValidationEvent validateAndProcess(MultiReadScanBatch batch, boolean forContainer) {
        logger.debug("[" + LocalDateTime.now() + "] [ " + Thread.currentThread() + "] [ValidateAndProcessTask] -> validateAndProcess() screen = " + screen);
        MultiReadValidationEvent event = new MultiReadValidationEvent();
        event.setScanEvents(events);
        
        // The barcodes go into a set, so two events with the same barcode yield one ID code. Each
        // pass keeps only the events whose container flag matches forContainer.
        Set<String> IDCodes = events.stream().filter(e -> forContainer == e.isContainerTag()).map(e -> e.getBarcode()).collect(Collectors.toSet());
        
        logger.debug("[" + LocalDateTime.now() + "] [ " + Thread.currentThread() + "] [ValidateAndProcessTask] -> validateAndProcess() IDCodes.size() = " + IDCodes.size());
        // Reader configuration IDs come from all UHF events whatever their container flag. Null
        // configurations are dropped and duplicates removed, in the events set's iteration order.
        List<Long> uhfReaderConfigurationsIds = events.stream().filter(e -> e instanceof UHFMultiReadScanEvent).map(e -> (UHFMultiReadScanEvent) e).
        map(e -> e.getUhfReaderConfiguration()).filter(urc -> urc != null).map(urc -> urc.getID()).distinct().collect(Collectors.toList());
        MultiReadDTO multiReadDTO = new MultiReadDTO(batch, IDCodes);
        Map<String, String> parameters = new HashMap<>();
        // Every parameter value is turned into text with String.valueOf, so a null value becomes
        // the string "null".
        MultiReadFixedParametersManager.getInstance().getParams().forEach((k, v) -> parameters.put(k, String.valueOf(v)));
        multiReadDTO.setParams(parameters);
        multiReadDTO.setContainer(forContainer);
        // The key only has to be present; its value is not checked.
        if (MultiReadFixedParametersManager.getInstance().getParams().containsKey("VIRTUAL")) {
            multiReadDTO.setVirtualBundles(true);
        }
        
        if (!uhfReaderConfigurationsIds.isEmpty()) {
            //only the first configuration is sent
            multiReadDTO.setUhfReaderConfigurationID(uhfReaderConfigurationsIds.get(0));
        }
        // When no event matches this pass, no hook runs and the returned event carries only the
        // scan events, without the processing flag.
        if (!IDCodes.isEmpty()) {
            doValidateAndProcess(event, batch, multiReadDTO);
        }
        return event;
    }
    
    
    private void doValidateAndProcess(MultiReadValidationEvent event, MultiReadScanBatch batch, MultiReadDTO multiReadDTO) {
        logger.debug("[" + LocalDateTime.now() + "] [ " + Thread.currentThread() + "] [ValidateAndProcessTask] -> doValidateAndProcess() operationType = " + operationType);
        try {
            // The processing flag is set only after a PROCESS or VALIDATE_AND_PROCESS hook returns
            // normally. VALIDATE never sets it.
            switch (operationType) {
            case VALIDATE:
                doValidate(event, multiReadDTO);
                break;
            case PROCESS:
                doProcess(event,batch, multiReadDTO);
                event.setProcessing(true);
                break;
    
            case VALIDATE_AND_PROCESS:
                doValidateAndProcess(event, multiReadDTO);
                event.setProcessing(true);
                break;
            default:
                break;
            }
        } catch (Exception e) {
            ExceptionHandlerFactory.getFactory().handle(e);
        }
    }

    public CompletableFuture<Void> getCompletableFuture() {
        return completableFuture;
    }

    protected abstract void doValidateAndProcess(MultiReadValidationEvent event, MultiReadDTO multiReadDTO) throws ServerArchipelException;
    protected abstract void doProcess(MultiReadValidationEvent event, MultiReadScanBatch batch, MultiReadDTO multiReadDTO) throws ServerArchipelException;
    protected abstract void doValidate(MultiReadValidationEvent event, MultiReadDTO multiReadDTO) throws ServerArchipelException;

    public DTODialogInfo getDialogInfo() {
        return dialogInfo;
    }
    
}
