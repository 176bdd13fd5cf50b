package obvatia.bl.applicationaccess;

import java.io.Serializable;

public class LabelQueueResidentialItemTableRowHelper implements Serializable {
}
