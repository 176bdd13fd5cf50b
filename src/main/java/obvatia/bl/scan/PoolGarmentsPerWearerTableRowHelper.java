package obvatia.bl.scan;

import obvatia.util.IPOTableRowHelper;

public class PoolGarmentsPerWearerTableRowHelper implements IPOTableRowHelper {
}
