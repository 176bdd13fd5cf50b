package obvatia.bl.scan;

import obvatia.util.IPOTableRowHelper;

public class GarmentsPerWearerTableRowHelper implements IPOTableRowHelper {
}
