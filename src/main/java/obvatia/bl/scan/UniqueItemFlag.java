package obvatia.bl.scan;

import obvatia.bl.garment.Flag;
import obvatia.bl.garment.IAttachedFlag;

public class UniqueItemFlag extends Flag implements IAttachedFlag {
}
