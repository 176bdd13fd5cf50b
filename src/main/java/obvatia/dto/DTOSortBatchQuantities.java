package obvatia.dto;

public class DTOSortBatchQuantities {
}
