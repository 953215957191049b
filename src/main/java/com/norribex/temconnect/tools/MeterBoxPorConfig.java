/*
 * Saved temperature-unit setting, stored through BaseConfig's readInt and saveInt under the key
 * "UnitType".
 */
package com.norribex.temconnect.tools;

import com.example.cem.temyunhttp.config.BaseConfig;

/**
 * Stored app settings: the temperature unit (0 = °F, 1 = °C; default °F).
 */
public class MeterBoxPorConfig extends BaseConfig {
    private static final String Config_UnitType = "UnitType";
    private static MeterBoxPorConfig instance_ins;
    private int unitType;

    public static synchronized MeterBoxPorConfig getInstance() {
        if (instance_ins == null) {
            instance_ins = new MeterBoxPorConfig();
        }
        return instance_ins;
    }

    @Override
    protected void initConfig() {
        super.initConfig();
        // unitType is set only here and in setUnitType. Until initConfig runs, it holds 0.
        unitType = readInt(Config_UnitType, 0);
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        // The field is updated before saving, so getUnitType returns the new value at once.
        this.unitType = unitType;
        saveInt(Config_UnitType, unitType);
    }
}
