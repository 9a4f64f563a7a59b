/*
 * Shows a full-screen detail card for one medal with three levels: a description, level icons, a
 * large animated medal, progress and prize texts, and a level indicator of dots and lines. The
 * caller passes the medal and its per-level details to setData and may call isSelf; show then
 * fills the views just before the dialog appears. Opening selects the medal's own level, and
 * tapping a level icon reselects that level. selectLevel redraws everything that depends on the
 * chosen level, including the text colours.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvolio.R;
import com.belvolio.room.utils.SVGAUtils;
import com.belvolio.user.adapter.MedalAdapter;
import com.belvolio.widget.NikeNameTextView;
import com.lee.module_base.api.bean.user.MedalDetailBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.view.dialog.CommonDialog;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;
import java.util.Locale;

public class ProfileMedalDetailsDialog extends CommonDialog implements View.OnClickListener {
    /**
     * One entry per level index 0 to 2, each holding two comma-separated colours that are handed
     * to the name text views.
     */
    private static String[] resColor = {"#A9616B,#CCAD9B", "#6D71AE,#BDC0D8", "#FF9A00,#FFF302"};
    private NikeNameTextView tvDesc;
    private NikeNameTextView tvName;
    private ImageView ivLevel1;
    private ImageView ivLevel2;
    private ImageView ivLevel3;
    private NikeNameTextView tvProgress;
    private NikeNameTextView tvPrize;
    private NikeNameTextView tvLevel;
    private SVGAImageView ivBigMedal;
    private SVGAImageView ivBigMedalBg;
    private TextView idot1, idot2, idot3;
    private View viewLine1, viewLine2;
    private MedalAdapter.MedalAdapterBean item;
    /**
     * Only controls whether the progress text is visible; the text is filled either way.
     */
    private boolean isSelf;

    public ProfileMedalDetailsDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            // Stretches the window over the whole screen, on top of drawing behind the transparent
            // system bars.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_profile_medal_details, null, false);
    }

    @Override
    protected void initView() {
        setCancelable(true);
        tvDesc = findViewById(R.id.tv_desc);
        tvName = findViewById(R.id.tv_name);
        tvProgress = findViewById(R.id.tv_progress);
        tvPrize = findViewById(R.id.tv_prize);
        idot1 = findViewById(R.id.tv_idot_1);
        idot2 = findViewById(R.id.tv_idot_2);
        idot3 = findViewById(R.id.tv_idot_3);
        ivLevel1 = findViewById(R.id.iv_level1);
        ivLevel2 = findViewById(R.id.iv_level2);
        ivLevel3 = findViewById(R.id.iv_level3);
        viewLine1 = findViewById(R.id.iv_line_1);
        viewLine2 = findViewById(R.id.iv_line_2);
        ivBigMedal = findViewById(R.id.iv_big_medal);
        tvLevel = findViewById(R.id.tv_level_name);
        ivBigMedalBg = findViewById(R.id.iv_big_medal_bg);

    }

    @Override
    public void show() {
        // Fills the views before the base show runs. With no item, or with no details, the dialog
        // appears unfilled.
        setUi();
        super.show();
    }

    private void setUi() {
        if (item == null) {
            return;
        }
        if (medalDetailBean == null || medalDetailBean.isEmpty()) return;

        String desc = item.getDesc();
        String name = item.getName();
        int level = item.getLevel();
        // The details list is indexed by level, so level must be a valid index into it; the same
        // index later picks the level's images from getLeve.
        MedalDetailBean medalDetailBean = this.medalDetailBean.get(level);
        tvDesc.setText(desc);
        tvName.setText(name);
        List<MedalAdapter.MedalAdapterBean.LeveBean> leve = item.getLeve();
        if (leve != null) {
            // Entry 0 goes to the first icon and entry 1 to the second; every later entry goes to
            // the third, so with more than three entries only the last one stays shown there.
            for (int i = 0; i < leve.size(); i++) {
                String realIcon = UrlManager.getRealHeadPath(leve.get(i).getImage());
                if (i == 0) {
                    ImageUtil.displayImage(ivLevel1, realIcon, 0);
                } else if (i == 1) {
                    ImageUtil.displayImage(ivLevel2, realIcon, 0);
                } else {
                    ImageUtil.displayImage( ivLevel3, realIcon, 0);
                }
            }
        }
        SVGAUtils.displayAssetSVGA(ivBigMedalBg,"medal/medal_bg.svga",true);
        selectLevel(level,medalDetailBean);
        // Level icons get their listener only after the null and empty checks above pass, so
        // onClick is wired only once a non-empty details list has been set.
        ivLevel1.setOnClickListener(this);
        ivLevel2.setOnClickListener(this);
        ivLevel3.setOnClickListener(this);
    }

    private void selectLevel(int index, MedalDetailBean medalDetailBean) {
        String progress = item.getProgress();
        String prize = item.getPrize();
        // The progress line is hidden when the medal belongs to someone else.
        if (isSelf) {
            tvProgress.setVisibility(View.VISIBLE);
        } else {
            tvProgress.setVisibility(View.GONE);
        }
        tvProgress.setText(getStringProgress(progress, medalDetailBean.getCurrent(), medalDetailBean.getTotal()));
        tvPrize.setText(getStringPrize(prize, medalDetailBean.getPrize()));

        // Only indices 0 to 2 also update dots, lines, icon highlight and colours; any other index
        // changes only the texts and the big medal.
        String resource = item.getLeve().get(index).getResource();
        resource = UrlManager.getRealHeadPath(resource);
        String icon = item.getLeve().get(index).getImage();
        icon = UrlManager.getRealHeadPath(icon);
        ImageUtil.displayImage(ivBigMedal, icon, 0);
        SVGAUtils.displayBadgeAnim(ivBigMedal, resource,true);
        // Lines light up up to the chosen level, while exactly one dot and one icon background
        // mark it; for index 1, the first line is selected and the second is not.
        if (index == 0) {
            viewLine1.setSelected(false);
            viewLine2.setSelected(false);
            idot1.setSelected(true);
            idot2.setSelected(false);
            idot3.setSelected(false);
            ivLevel1.setBackgroundResource(R.drawable.icon_medal_1);
            ivLevel2.setBackgroundResource(0);
            ivLevel3.setBackgroundResource(0);
            tvLevel.setText(R.string.dialog_medal_level_1);
            setTextViewColor(index);
        } else if (index == 1) {
            viewLine1.setSelected(true);
            viewLine2.setSelected(false);
            idot1.setSelected(false);
            idot2.setSelected(true);
            idot3.setSelected(false);
            ivLevel1.setBackgroundResource(0);
            ivLevel2.setBackgroundResource(R.drawable.icon_medal_2);
            ivLevel3.setBackgroundResource(0);
            tvLevel.setText(R.string.dialog_medal_level_2);
            setTextViewColor(index);
        } else if (index == 2) {
            viewLine1.setSelected(true);
            viewLine2.setSelected(true);
            idot1.setSelected(false);
            idot2.setSelected(false);
            idot3.setSelected(true);
            ivLevel1.setBackgroundResource(0);
            ivLevel2.setBackgroundResource(0);
            ivLevel3.setBackgroundResource(R.drawable.icon_medal_3);
            tvLevel.setText(R.string.dialog_medal_level_3);
            setTextViewColor(index);
        }
    }

    private void setTextViewColor(int index) {
        tvDesc.setType(3, resColor[index]);
        tvLevel.setType(3, resColor[index]);
        tvPrize.setType(3, resColor[index]);
        tvProgress.setType(3, resColor[index]);
        tvName.setType(3, resColor[index]);
    }

    private String getStringProgress(String progress, int current, int total) {
        try {
            LogUtils.iTag("mydata", "progress:" + progress);
            // The medal's progress text is used as a format pattern, and Locale.US keeps the
            // digits Latin. For example, pattern "%d/%d" with current 3 and total 10 gives "3/10".
            // A null pattern, or a conversion the arguments cannot satisfy, throws; the exception
            // is caught and an empty text is shown.
            String str = String.format(Locale.US, progress, current, total);
            LogUtils.iTag("mydata", "result:" + str);
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private String getStringPrize(String progress, int prize) {
        try {
            LogUtils.iTag("mydata", "progress:" + progress);
            // Same rule with a single argument: pattern "%d" with prize 50 gives "50", and any
            // formatting failure yields an empty string.
            String str = String.format(Locale.US, progress, prize);
            LogUtils.iTag("mydata", "result:" + str);
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return "";

        }
    }

    private List<MedalDetailBean> medalDetailBean;

    /**
     * Only stores the references; nothing is drawn until show, so this has to be called first.
     */
    public void setData(MedalAdapter.MedalAdapterBean item, List<MedalDetailBean> medalDetailBean) {
        this.item = item;
        this.medalDetailBean = medalDetailBean;
    }

    public void isSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }
    @Override
    public void onClick(View v) {
        // Each level icon maps to its fixed index and to the detail entry at that index; tapping
        // the third icon reads entry 2 of the list.
        switch (v.getId()){
            case R.id.iv_level1:
                selectLevel(0,medalDetailBean.get(0));
                break;
            case R.id.iv_level2:
                selectLevel(1,medalDetailBean.get(1));
                break;
            case R.id.iv_level3:
                selectLevel(2,medalDetailBean.get(2));
                break;
        }
    }
}
