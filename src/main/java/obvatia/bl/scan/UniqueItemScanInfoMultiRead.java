package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import java.io.Externalizable;

public class UniqueItemScanInfoMultiRead extends PersistentObject implements Externalizable {
}
