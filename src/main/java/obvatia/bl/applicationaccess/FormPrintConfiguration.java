package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

public class FormPrintConfiguration extends PersistentObject {
}
