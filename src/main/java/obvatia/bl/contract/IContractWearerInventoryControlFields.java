package obvatia.bl.contract;

public interface IContractWearerInventoryControlFields {
}
