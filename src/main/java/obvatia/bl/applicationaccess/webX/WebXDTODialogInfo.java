package obvatia.bl.applicationaccess.webX;

import obvatia.bl.PersistentObject;

public class WebXDTODialogInfo extends PersistentObject {
}
