package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

public class PlantPDFExport extends PersistentObject {
}
