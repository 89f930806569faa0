/*
 * Single app-wide holder of the category filter: type and year ids, the type name, release and
 * last time strings, the two filter TextViews, and integer-keyed maps of popups and flags.
 * getTypeValue and getYearValue turn the ids into labels. reSet clears ids, releaseTime and
 * popups; destroy also clears lastTime, the views and both maps.
 */
package unnamed;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallelio.pad.R;

import java.util.HashMap;
import java.util.Map;

public enum FilterState {
    INSTANCE;

    public int typeId;
    public int yearId;
    public String releaseTime;
    public String lastTime;
    public TextView tvTypeFilter;
    public TextView tvYearFilter;
    public Map<Integer, PopupWindow> popMap;
    public Map<Integer, Boolean> map;

    public String typeName;

    FilterState(){
        typeId = 0;
        yearId = 0;
        this.releaseTime = "0";
        this.lastTime = "";

        this.map = new HashMap<>();
        this.popMap = new HashMap<>();
        this.typeName = "";
    }

    public boolean checkFilter(){
        // Id 0 means no filter on that field, shown with the category_page_all label.
        return  typeId != 0 || yearId != 0;
    }


    public void destroy(){
        typeId = 0;
        yearId = 0;
        releaseTime = "0";
        lastTime = "";
        tvTypeFilter = null;
        tvYearFilter = null;
        map.clear();
        popMap.clear();
    }


    public String getTypeValue() {
        return typeId == 0 ? ResourceUtils.getString(R.string.category_page_all) : typeName + "";
    }

    public String getYearValue(){
        String value = "";
        if (yearId == 0) {
            value = ResourceUtils.getString(R.string.category_page_all);
        } else if (yearId == -2) {
            value = ResourceUtils.getString(R.string.category_page_more);
        } else {
            value = yearId + "";
        }
        return value;
    }


    public void reSet(){
        this.typeId = 0;
        this.yearId = 0;
        this.releaseTime = "0";
        this.popMap.clear();
    }
}
