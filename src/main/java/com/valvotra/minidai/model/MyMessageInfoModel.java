package com.valvotra.minidai.model;

/**
 * One entry of the user's message list.
 */
public class MyMessageInfoModel {
    public String id;
    public String name;
    public String describe;
    public String prodId;
    public String jumpUrl;
    public String state;
    public String date;
    public String isRead;
    public String content;
    public String type;
}
