package obvatia.util;

public class PropertiesChecked {
}
