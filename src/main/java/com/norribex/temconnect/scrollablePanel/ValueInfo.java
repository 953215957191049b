/*
 * Holds one grid cell: its value as a string, an optional unit and a numeric id. The two
 * constructors without a unit leave valueUnit null, and ScrollablePanelAdapter then handles the
 * cell like any non-Fahrenheit value. Nothing here checks that the string is numeric; the adapter
 * parses it when binding.
 */
package com.norribex.temconnect.scrollablePanel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ValueInfo {

    private long id;
    private String valueInfo;

    /**
     * The four unit choices; only Unit_F gets special handling in ScrollablePanelAdapter.
     */
    public enum ValueUnit {
        Unit_C, Unit_F,Unit_PPM,Unit_RH;

        private static final List<ValueUnit> VALUES =
                Collections.unmodifiableList(Arrays.asList(values()));
        private static final int SIZE = VALUES.size();
        private static final Random RANDOM = new Random();

        /**
         * Picks one of the four units with equal chance, using a single Random shared by all
         * callers.
         */
        public static ValueUnit randomStatus()  {
            return VALUES.get(RANDOM.nextInt(SIZE));
        }
    }
    private ValueUnit valueUnit;

    /**
     * Leaves id at 0 and valueUnit null.
     */
    public ValueInfo(String valueInfo) {
        this.valueInfo = valueInfo;
    }

    public ValueInfo(long id, String valueInfo) {
        this.id = id;
        this.valueInfo = valueInfo;
    }

    public ValueInfo(long id, String valueInfo, ValueUnit unit) {
        this.id = id;
        this.valueInfo = valueInfo;
        this.valueUnit = unit;
    }

    public ValueInfo(String valueInfo, ValueUnit unit) {
        this.valueInfo = valueInfo;
        this.valueUnit = unit;
    }

    public String getValueInfo() {
        return valueInfo;
    }

    public void setValueInfo(String valueInfo) {
        this.valueInfo = valueInfo;
    }


    public ValueUnit getValueUnit() {
        return valueUnit;
    }

    public void setValueUnit(ValueUnit valueUnit) {
        this.valueUnit = valueUnit;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
