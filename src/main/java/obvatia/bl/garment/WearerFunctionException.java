package obvatia.bl.garment;

public class WearerFunctionException extends Exception {
}
