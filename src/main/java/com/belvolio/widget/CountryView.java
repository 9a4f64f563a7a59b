/*
 * Compound view that inflates a flag image and a name label into itself and shows a country code
 * as the label text, in a colour taken from XML. getItem separately searches
 * StaticResourceManager's country list for the record whose id matches a code. The colour is read
 * before init, because init applies it to the label.
 */
package com.belvolio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.common.manager.StaticResourceManager;
import com.lee.module_base.api.bean.staticbean.CountryItemBean;

import java.util.List;

public class CountryView extends LinearLayout {

    private ImageView ivCountry;
    private TextView tvCountry;
    private int color;
    private boolean isSHowName;


    public CountryView(Context context) {
        super(context);
        init(context);
    }

    public CountryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This constructor reads only countryColor, defaulting to white. isSHowName is left false
        // here, while the three-argument constructor reads it with a default of true.
        TypedArray types=context.obtainStyledAttributes(attrs,R.styleable.CountryView);
        color = types.getColor(R.styleable.CountryView_countryColor, Color.WHITE);
        types.recycle();
        // Has to run after color is set. In the one-argument constructor color stays 0, which as a
        // colour int is fully transparent.
        init(context);
    }

    public CountryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray types=context.obtainStyledAttributes(attrs,R.styleable.CountryView);
        color = types.getColor(R.styleable.CountryView_countryColor, Color.WHITE);
        isSHowName=types.getBoolean(R.styleable.CountryView_showName, true);

        types.recycle();
        init(context);
    }

    public void init(Context context){
        View inflate= LayoutInflater.from(context).inflate(R.layout.view_country,this);
        ivCountry = inflate.findViewById(R.id.iv_country_image);
        tvCountry =inflate.findViewById(R.id.tv_country_name);
        tvCountry.setTextColor(color);
    }

    public void setData(String countryCode){
        // A null code leaves the old text in place but still hides the label below. An empty code
        // sets the text to "" and hides the label.
        if(tvCountry !=null&&countryCode!=null){
            tvCountry.setText(countryCode);
        }
        if(TextUtils.isEmpty(countryCode)) {
            // tvCountry is set by init in every constructor, so it is non-null here.
            tvCountry.setVisibility(GONE);
        }else {
            tvCountry.setVisibility(VISIBLE);
        }
    }

    public void setColor(int color){
        tvCountry.setTextColor(color);
    }

    public CountryItemBean getItem(String countryCode){
        List<CountryItemBean> data = StaticResourceManager.getInstance().getCountryData();
        for (CountryItemBean bean:data){
            // The numeric id is turned into a string, so id 86 matches "86". The first match is
            // returned, and null comes back when nothing matches.
            if((bean.getId()+"").equals(countryCode)){
                return bean;
            }
        }
        return null;
    }
}
