package obvatia.maps;

public class MapLocation {
}
