package obvatia.scan.multiread.tasks;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.comm.MultiReadScanEvent;

import java.util.Set;

public class ValidateAndProcessTaskFactory {
    /**
     * Maps a screen number to the task subclass for that screen. Any screen not listed here,
     * including 10 and 20, falls back to the standard multi-read task.
     */
    public static ValidateAndProcessTask getTask(DTODialogInfo dialogInfo, int screen, TaskOperationType operationType,
                                                 Set<MultiReadScanEvent> events) {
        ValidateAndProcessTask task;
        switch (screen) {
            case 5:
                task = new ValidateAndProcessStackCheckMultiRead(dialogInfo, screen, operationType, events);
                break;
            case 6:
                task = new ValidateAndProcessTaskDirectIssuePoolGarments(dialogInfo, screen, operationType, events);
                break;
            case 7:
                task = new ValidateAndProcessTaskReceiveItemsFromPurchaseOrder(dialogInfo, screen, operationType, events);
                break;
            case 8:
                task = new ValidateAndProcessTaskIssuePoolItemsFromStock(dialogInfo, screen, operationType, events);
                break;
            case 14:
                task = new ValidateAndProcessTaskIssueStockDelivery(dialogInfo, screen, operationType, events);
                break;
            case 19:
                task = new ValidateAndProcessTaskReceiveItemsInStock(dialogInfo, screen, operationType, events);
                break;
            default:
                task = new ValidateAndProcessStandardMultiRead(dialogInfo, screen, operationType, events);
                break;
        }
        return task;
    }
}
