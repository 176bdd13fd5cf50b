package obvatia.bl.garment;

/** Thrown when a wearer function cannot be deleted together with its garment dispenser transactions. */
public class WearerFunctionException extends Exception {
}
