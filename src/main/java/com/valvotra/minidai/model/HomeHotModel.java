package com.valvotra.minidai.model;

/**
 * A loan product row, as the hot list and the category list show it.
 */
public class HomeHotModel {
    public String id;
    public String title;
    public String classifyName;
    public String logo;
    public String applyNum;
    public String rate;
    public String rateType;
    public String maxPrice;
    public String minPrice;
    public String lendingTime;
    public String deadlineRange;
}
