package obvatia.util;

public class LastUserProperties {
}
