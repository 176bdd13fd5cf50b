package obvatia.bl.billing;

public interface ISpecialCharge {
}
