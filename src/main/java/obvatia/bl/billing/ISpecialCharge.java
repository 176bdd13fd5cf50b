package obvatia.bl.billing;

/** An object that special charges can be attached to: an invoice line type, a product group or a weighing category. */
public interface ISpecialCharge {
}
