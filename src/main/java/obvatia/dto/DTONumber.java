package obvatia.dto;

public class DTONumber {
}
