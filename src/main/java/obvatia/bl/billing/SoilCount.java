package obvatia.bl.billing;

public class SoilCount extends SoilHeader {
}
