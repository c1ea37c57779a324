package com.valvotra.minidai.model;

/**
 * A product category on the home screen.
 */
public class ClassifyModel {
    public String cid;
    public String name;
    public String logo;
}
