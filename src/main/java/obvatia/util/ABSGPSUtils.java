package obvatia.util;

public class ABSGPSUtils {
}
