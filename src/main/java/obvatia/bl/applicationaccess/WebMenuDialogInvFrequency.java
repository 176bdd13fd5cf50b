package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class WebMenuDialogInvFrequency extends PersistentObject {
}
