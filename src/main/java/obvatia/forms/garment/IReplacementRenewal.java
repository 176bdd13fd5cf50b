package obvatia.forms.garment;

public interface IReplacementRenewal {
}
