package obvatia.forms.garment;

public class GarmentDispenserInterfaceComboModel {
}
