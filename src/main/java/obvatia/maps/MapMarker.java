package obvatia.maps;

public class MapMarker {
}
