package obvatia.dto;

public class DTOTwoIntegers {
}
