package obvatia.forms.plant;


// SKELETON
public interface IAbsComponentEnable {
}
