package obvatia.rest.printing.dtos;

public class LPSBasicDTO {
}
