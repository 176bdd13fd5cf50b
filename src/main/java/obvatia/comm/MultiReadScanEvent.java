package obvatia.comm;

import java.util.EventObject;

public class MultiReadScanEvent extends EventObject {
}
