package obvatia.swing;

public class CacheUtils {
}
