/*
 * Shows a toggle that switches the temperature unit between Fahrenheit (checked) and Celsius
 * (unchecked). Each change writes both the shared TemUtils.displayUnit and the persisted
 * MeterBoxPorConfig unit type, and the toggle's starting state comes from that stored type.
 */
package com.norribex.temconnect.fragment;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.R;
import com.norribex.temconnect.tools.MeterBoxPorConfig;
import com.norribex.temconnect.tools.TemUtils;
import com.tjy.Tools.log;

public class UnitSetFragment extends BaseFragment {
    private  ToggleButton toggleButton;
    private int unitType;

    @Override
    public void onInitView() {
        unitType=MeterBoxPorConfig.getInstance().getUnitType();
        toggleButton=findViewById(R.id.togglebutton);
        // The listener is attached before the initial setChecked below, so if that call changes
        // the state it also rewrites displayUnit and the stored type.
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               if(isChecked){
                   log.e("========");
                   TemUtils.displayUnit = TemUtils.TempUnit.FUnit;
                   MeterBoxPorConfig.getInstance().setUnitType(0);
               }else{
                   log.e("----------");
                   TemUtils.displayUnit = TemUtils.TempUnit.CUnit;
                   MeterBoxPorConfig.getInstance().setUnitType(1);
               }
            }
        });
        // The stored code is 1 for Celsius and 0 for Fahrenheit, so stored 1 leaves the toggle
        // unchecked, and any other value checks it.
        if (unitType==1){
            toggleButton.setChecked(false);
        }else {
            toggleButton.setChecked(true);
        }


    }

    @Override
    public int setContentView() {
        return R.layout.fragment_unit;
    }
}
