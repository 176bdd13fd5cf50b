package obvatia.forms.garment;

public class JABSScrollablePicture {
}
