package obvatia.bl.contract;

public interface IContractPricingGroupFields {
}
