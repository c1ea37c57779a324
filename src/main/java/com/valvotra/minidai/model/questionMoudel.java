package com.valvotra.minidai.model;

/**
 * A question and its answer on the FAQ screen.
 */
public class questionMoudel {
    public String question;
    public String answer;
}
