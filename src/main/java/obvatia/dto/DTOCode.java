package obvatia.dto;

public class DTOCode {
}
