package obvatia.bl.billing;

/** Soil count of a customer. */
public class SoilCount extends SoilHeader {
}
