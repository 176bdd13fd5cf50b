package obvatia.util;

public class ABSCollectionsUtils {
}
