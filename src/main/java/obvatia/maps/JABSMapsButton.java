package obvatia.maps;

public class JABSMapsButton {
}
