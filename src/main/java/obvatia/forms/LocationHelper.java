package obvatia.forms;

public class LocationHelper {
}
