package obvatia.bl.contract;

/** A contract product as it is linked to a brand of the contract. */
public class ContractProductBrand extends ContractProduct {
}
