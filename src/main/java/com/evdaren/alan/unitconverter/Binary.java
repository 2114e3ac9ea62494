package com.evdaren.alan.unitconverter;

/**
 * One row of the byte table: the decimal value, its hex and binary forms, and a label.
 */
public class Binary {
    public final String decimal;
    public final String hex;
    public final String binary;
    public final String label;

    public Binary(String decimal, String hex, String binary, String label) {
        this.decimal = decimal;
        this.hex = hex;
        this.binary = binary;
        this.label = label;
    }
}
