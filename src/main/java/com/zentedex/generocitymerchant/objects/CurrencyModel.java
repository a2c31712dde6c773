package com.zentedex.generocitymerchant.objects;

/**
 * A currency from the server's currency list.
 */
public class CurrencyModel {
    public String id;
    public String name;
    public String code;
    public String symbol;
}
