package com.valvotra.minidai.model;

/**
 * A bank or credit card on the card screen.
 */
public class XykInfoModel {
    public String id;
    public String name;
    public String tag;
    public String link;
    public String logo;
    public String apply_num;
}
