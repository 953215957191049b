package com.norribex.temconnect.adapter;

/**
 * What the history list adapters implement: which rows are sticky headers.
 */
public class StickHeaderDecoration {

    public interface StickHeaderInterface {
        boolean isStick(int position);
    }
}
