package obvatia.utils;

public class IconUtils {
}
