package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** A rule of the supply chain of a stock definition. */
public class SupplyChainRules extends PersistentObject {
}
