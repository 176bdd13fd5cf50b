package obvatia.util;

public class PrintAppendixesReportsAbstract {
}
