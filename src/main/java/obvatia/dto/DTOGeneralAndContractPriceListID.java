package obvatia.dto;

public class DTOGeneralAndContractPriceListID {
}
