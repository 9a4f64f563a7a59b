/*
 * Shows a full-screen dialog for one medal, with its name, description, three level thumbnails and
 * a large animated badge for one level. A caller passes the medal and its per-level detail list
 * through setData, and show() fills the views from them just before the dialog appears, so data
 * set later is not drawn until the next show(). The detail list is indexed by level number, and
 * selectLevel uses that entry to fill the progress and prize templates stored on the medal.
 * Tapping a thumbnail calls selectLevel again for that level, which restyles the dots, connector
 * lines, highlight background and text colours.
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

public class MedalDetailsDialog extends CommonDialog implements View.OnClickListener {


    private NikeNameTextView tvDesc;
    private NikeNameTextView tvName;

    private NikeNameTextView tvProgress;
    private NikeNameTextView tvPrize;

    private TextView idot1;
    private TextView idot2;
    private TextView idot3;


    private ImageView ivLevel1;
    private ImageView ivLevel2;
    private ImageView ivLevel3;


    private View viewLine1;

    private View viewLine2;
    private SVGAImageView ivBigMedal;
    private NikeNameTextView tvLevel;
    private SVGAImageView ivBigMedalBg;
    /**
     * Medal being shown. Its getLevel() picks the starting level and also indexes both the detail
     * list and getLeve().
     */
    private MedalAdapter.MedalAdapterBean item;
    /**
     * Per-level details, indexed by level 0 to 2. The level passed to selectLevel must be a valid
     * index here.
     */
    private List<MedalDetailBean>medalDetailBean;

    public MedalDetailsDialog(Context context) {
        super(context, R.style.Dialog);
    }

    /**
     * Lets the window draw behind transparent status and navigation bars and sets it to match the
     * parent in both directions, so the dialog covers the whole screen. When getWindow() returns
     * null, none of this is applied.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            ViewGroup.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setLayout(layoutParams.width, layoutParams.height);
        }
    }

    @Override
    protected View createContentView(ViewGroup container) {
        // The layout is inflated with no parent, so the root's layout parameters are not resolved
        // against a container. The dialog's size comes from setLayout in onCreate.
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_medal_details, null, false);
    }

    @Override
    protected void initView() {
        this.setCancelable(true);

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
        // Views are filled before super.show(), so the first frame drawn already holds the medal
        // data.
        setUi();
        super.show();
    }


    /**
     * Holds one entry per level 0, 1 and 2. Each entry is a single comma-separated pair of hex
     * colours, passed unchanged to setType with type 3 by setTextViewColor.
     */
    private static String[] resColor = {"#A9616B,#CCAD9B", "#6D71AE,#BDC0D8", "#FF9A00,#FFF302"};

    private void setUi() {
        // When there is no medal or the detail list is null or empty, this returns without
        // touching any view, and the dialog shows whatever the views already hold.
        if (item == null || medalDetailBean==null || medalDetailBean.isEmpty()) {
            return;
        }
        String desc = item.getDesc();
        String name = item.getName();
        int level = item.getLevel();
        // Picks the detail entry for the medal's current level; for example, level 1 reads index
        // 1.
        MedalDetailBean additon = medalDetailBean.get(level);
        tvDesc.setText(desc);
        tvName.setText(name);
        List<MedalAdapter.MedalAdapterBean.LeveBean> leve = item.getLeve();
        if (leve != null) {
            // Images go to the thumbnails by index: 0 to the first, 1 to the second, and any index
            // of 2 or more to the third. Entries after the third therefore overwrite the third
            // image.
            for (int i = 0; i < leve.size(); i++) {
                String realHeadPath = UrlManager.getRealHeadPath(leve.get(i).getImage());
                if (i == 0) {
                    ImageUtil.displayImage(ivLevel1, realHeadPath,0);
                } else if (i == 1) {
                    ImageUtil.displayImage(ivLevel2, realHeadPath,0);
                } else {
                    ImageUtil.displayImage(ivLevel3, realHeadPath,0);
                }
            }
        }
        SVGAUtils.displayAssetSVGA(ivBigMedalBg, "medal/medal_bg.svga", true);
        // Starts on the medal's own level, using the detail entry read above.
        selectLevel(level, additon);
        // Listeners are attached on every setUi call. Setting the same listener again simply
        // replaces it.
        ivLevel1.setOnClickListener(this);
        ivLevel2.setOnClickListener(this);
        ivLevel3.setOnClickListener(this);

    }

    /**
     * Fills the progress and prize text from the medal's templates and this level's detail
     * numbers, then loads the static image and the SVGA badge from getLeve() at the same index. A
     * level outside 0 to 2 still updates the text and images but leaves the dots, lines,
     * backgrounds and colours as they were.
     */
    private void selectLevel(int level, MedalDetailBean additon) {
        String progress = item.getProgress();
        String prize = item.getPrize();
        tvProgress.setText(getStringProgress(progress,additon.getCurrent(), additon.getTotal()));
        tvPrize.setText(getStringPrize(prize,additon.getPrize()));
        String svgaUrl = UrlManager.getRealHeadPath(item.getLeve().get(level).getResource());
        String staticUrl = UrlManager.getRealHeadPath(item.getLeve().get(level).getImage());
        ImageUtil.displayImage(ivBigMedal, staticUrl, 0);
        SVGAUtils.displayBadgeAnim(ivBigMedal, svgaUrl, true);

        if (level == 0) {
            viewLine1.setSelected(false);
            viewLine2.setSelected(false);
            idot1.setSelected(true);
            idot2.setSelected(false);
            idot3.setSelected(false);
            ivLevel1.setBackgroundResource(R.drawable.icon_medal_1);
            ivLevel2.setBackgroundResource(0);
            ivLevel3.setBackgroundResource(0);
            tvLevel.setText(R.string.dialog_medal_level_1);
            setTextViewColor(level);
        } else if (level == 1) {
            viewLine1.setSelected(true);
            viewLine2.setSelected(false);
            idot1.setSelected(false);
            idot2.setSelected(true);
            idot3.setSelected(false);
            ivLevel1.setBackgroundResource(0);
            ivLevel2.setBackgroundResource(R.drawable.icon_medal_2);
            ivLevel3.setBackgroundResource(0);
            tvLevel.setText(R.string.dialog_medal_level_2);
            setTextViewColor(level);
        } else if (level == 2) {
            viewLine1.setSelected(true);
            viewLine2.setSelected(true);
            idot1.setSelected(false);
            idot2.setSelected(false);
            idot3.setSelected(true);
            ivLevel1.setBackgroundResource(0);
            ivLevel2.setBackgroundResource(0);
            ivLevel3.setBackgroundResource(R.drawable.icon_medal_3);
            tvLevel.setText(R.string.dialog_medal_level_3);
            setTextViewColor(level);
        }
    }

    /**
     * Uses level directly as an index into resColor, which holds entries only for 0, 1 and 2. It
     * is only called from those three branches.
     */
    private void setTextViewColor(int level) {
        tvDesc.setType(3,resColor[level]);
        tvLevel.setType(3,resColor[level]);
        tvPrize.setType(3,resColor[level]);
        tvProgress.setType(3,resColor[level]);
        tvName.setType(3,resColor[level]);
    }

    /**
     * Treats progress as a format template with two int arguments. Locale.US keeps the digits
     * ASCII whatever the device locale; for example, "%d/%d" with 3 and 10 gives "3/10". A null or
     * malformed template throws inside String.format, which is caught here and yields an empty
     * string.
     */
    private String getStringProgress(String progress, int current, int total) {
        try {
            LogUtils.iTag("mydata", "progress:" + progress);
            String result = String.format(Locale.US, progress, current, total);
            LogUtils.iTag("mydata", "result:" + result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Works like getStringProgress but with one argument; for example, "+%d" with 50 gives "+50".
     * On any formatting exception it returns an empty string.
     */
    private String getStringPrize(String prize, int current ) {
        try {
            LogUtils.iTag("mydata", "progress:" + prize);
            String result = String.format(Locale.US, prize, current);
            LogUtils.iTag("mydata", "result:" + result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Stores both references without redrawing anything; they are read on the next show() and on
     * later thumbnail taps.
     */
    public void setData(MedalAdapter.MedalAdapterBean item,List<MedalDetailBean>medalDetailBean){
        this.item = item;
        this.medalDetailBean = medalDetailBean;
    }

    /**
     * Each thumbnail id maps to a fixed level and detail index. Tapping the third thumbnail
     * therefore needs at least three detail entries, or get(2) throws.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
