/*
 * Shows the signed-in user's level progress: a vertical list of level rows, the avatar, a progress
 * bar between two level thresholds, the level icon and three preview rows of the in-room level
 * effect. processLogic builds the static views first and then loadData gets the level table,
 * either from the UserManager cache or by observing its LiveData after starting a load.
 * processData then fetches the user's own level detail, writes it into the shared UserBean and
 * hands both to setUI. setUI fills the progress bar, icon, frames and effect previews from them.
 */
package com.belvolio.user.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.core.util.Consumer;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.databinding.ActivityLevelBinding;
import com.belvolio.user.adapter.LevelAdapter;
import com.belvolio.user.viewmodel.UserProfileViewModel;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ScreenUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class LevelActivity extends BaseVMActivity<UserProfileViewModel, ActivityLevelBinding> implements Consumer<View> {
    public static final String TAG = "userId";
    /**
     * Indexed directly by level number, so it has 41 entries covering levels 0 to 40. Index 0 and
     * index 1 both point to the level 1 icon, so a level of 0 still shows a picture.
     */
    public static final int[] ICON_LEVEL_RES = {
            R.drawable.icon_level1,
            R.drawable.icon_level1,
            R.drawable.icon_level2,
            R.drawable.icon_level3,
            R.drawable.icon_level4,
            R.drawable.icon_level5,
            R.drawable.icon_level6,
            R.drawable.icon_level7,
            R.drawable.icon_level8,
            R.drawable.icon_level9,
            R.drawable.icon_level10,
            R.drawable.icon_level11,
            R.drawable.icon_level12,
            R.drawable.icon_level13,
            R.drawable.icon_level14,
            R.drawable.icon_level15,
            R.drawable.icon_level16,
            R.drawable.icon_level17,
            R.drawable.icon_level18,
            R.drawable.icon_level19,
            R.drawable.icon_level20,
            R.drawable.icon_level21,
            R.drawable.icon_level22,
            R.drawable.icon_level23,
            R.drawable.icon_level24,
            R.drawable.icon_level25,
            R.drawable.icon_level26,
            R.drawable.icon_level27,
            R.drawable.icon_level28,
            R.drawable.icon_level29,
            R.drawable.icon_level30,
            R.drawable.icon_level31,
            R.drawable.icon_level32,
            R.drawable.icon_level33,
            R.drawable.icon_level34,
            R.drawable.icon_level35,
            R.drawable.icon_level36,
            R.drawable.icon_level37,
            R.drawable.icon_level38,
            R.drawable.icon_level39,
            R.drawable.icon_level40,
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_level;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void processLogic() {
        // The status bar is styled before the views are filled. Avatar and level rows need no
        // network data, so they are drawn before loadData starts its possibly asynchronous work.
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        initView();
        setHeadImage();
        loadData();
    }

    private void loadData() {
        // A null list means the level table has not been loaded yet. An empty but non-null list
        // takes the else branch and reaches setUI, whose size check then skips the progress
        // section.
        List<LevelInfoBean> levelInfoBeans = UserManager.getInstance().getLevelInfoBeans();
        if (levelInfoBeans == null) {
            // The observer is registered before loadLevelData is called, so a result posted by
            // that load is delivered here. It is bound to this activity's lifecycle and stops when
            // the activity is destroyed.
            UserManager.getInstance().levelInfoBeansLiveData.observe(this, new Observer<List<LevelInfoBean>>() {
                @Override
                public void onChanged(List<LevelInfoBean> levelInfoBeans) {
                    processData(levelInfoBeans);
                }
            });
            UserManager.getInstance().loadLevelData();
        } else {
            processData(levelInfoBeans);
        }
    }

    private void processData(List<LevelInfoBean> levelInfoBeans) {
        LogUtils.iTag("mydata", "levelInfoBeans:" + levelInfoBeans);
        if (levelInfoBeans != null) {
            // The level table alone is not enough; the user's own level and score come from a
            // separate request. That request runs only once a non-null table is available.
            UserManager.getInstance().loadLevelDetail(new RequestCallback<UserProfileBean>() {
                @Override
                public void onSuccess(UserProfileBean userProfileBean) {
                    // Only a response that actually carries level data updates anything. A missing
                    // userLevel, or an error (onError is empty), leaves the views as the layout
                    // and initView set them.
                    if (userProfileBean.userLevel != null
                            && userProfileBean.userLevel.getData() != null) {
                        LevelInfoBean levelInfoBean = userProfileBean.userLevel.getData();
                        //更新user本地数据
                        UserBean userBean = UserManager.getInstance().getUserBean();
                        // The new level info is stored in the cached UserBean before setUI runs,
                        // because setUI reads the level from the bean rather than from the
                        // response. The bean is then written back so other screens see the updated
                        // level.
                        userBean.setLevelInfoBean(levelInfoBean);
                        setUI(userBean, levelInfoBeans);
                        UserManager.getInstance().setUserBean(userBean);
                        if (levelInfoBean != null)
                            binding.tvLevelCurrent.setText(String.valueOf(levelInfoBean.getScore()));
                    }
                }

                @Override
                public void onError(ApiException e) {

                }
            });

        }
    }

    private void setHeadImage() {
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) {
            DressUpBean mounts = userBean.getDressCurrent();
            // The avatar uses the user's current dress-up. Nothing is shown when there is no
            // cached user.
            binding.ivHead.setHeadData(mounts, true);
        }
    }

    private void initView() {
        binding.toolbar.setTitle(R.string.level_enter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Half-dp dividers in translucent white, including one after the last row.
        HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration
                .Builder(this)
                .size(ScreenUtil.dp2px(0.5f))
                .color(Color.parseColor("#ddffffff"))
                .showLastDivider()
                .build();
        binding.recyclerView.addItemDecoration(horizontalDividerItemDecoration);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The rows hold null placeholders; only their count, one per entry in LevelAdapter.LEVELS,
        // is used to size the list. The adapter draws each row from its own data.
        int levelSize = LevelAdapter.LEVELS.length;
        List<Object> beans = new ArrayList<>();
        for (int i = 0; i < levelSize; i++) {
            beans.add(null);
        }
        LevelAdapter levelAdapter = new LevelAdapter(R.layout.item_level_rank_insignia, beans);
        binding.recyclerView.setAdapter(levelAdapter);
    }

    private void setUI(UserBean userBean, List<LevelInfoBean> list) {
        if (userBean != null) {
            LevelInfoBean levelInfoBean = userBean.getLevelInfoBean();
            LogUtils.iTag("mydata", "levelInfoBean:" + levelInfoBean.getLevel() + "," + levelInfoBean.getScore());
            // Index lookups below treat list position level-1 as the entry for the user's current
            // level and the neighbouring positions as the adjacent levels.
            if (levelInfoBean != null && list != null && list.size() > 0) {
                int level = levelInfoBean.getLevel();
                int listSize = list.size();
                LevelInfoBean startBean = null, endBean = null;
                // At the last level in the table there is no next level, so the bar spans from the
                // previous level to the current one instead. Example with 40 entries and level 40:
                // endBean is list[38] and startBean is list[39]. The bar max is list[39].score
                // minus list[38].score, and the labels read from the lower entry to the upper.
                if (level == listSize) {
                    int temp = (level - 1);
                    // The bounds checks leave a bean null when level is 0 or out of range. In that
                    // case the progress bar and labels are not updated.
                    if (temp < list.size() && temp >= 0) {
                        startBean = list.get(temp);
                    }
                    temp = level - 2;
                    if (temp < list.size() && temp >= 0) {
                        endBean = list.get(temp);
                    }
                    if (startBean != null && endBean != null) {
                        int max = (int) (startBean.getScore() - endBean.getScore());
                        binding.progressBar.setMaxProgress(max);
                        int plus = (int) (levelInfoBean.getScore() - endBean.getScore());
                        binding.progressBar.setProgress(plus);
                        binding.progressBar.start();

                        binding.tvLevelStart.setText("LV" + endBean.getLevel());
                        binding.tvLevevlStartDetail.setText(String.valueOf(endBean.getScore()));
                        binding.tvLevelEnd.setText("LV" + startBean.getLevel());
                        binding.tvLevevlEndDetail.setText(String.valueOf(startBean.getScore()));
                    }
                } else {
                    // This is the normal case, spanning from the current level to the next.
                    // Example for level 3 in a 40-entry table: startBean is list[2] and endBean is
                    // list[3]. max is list[3].score minus list[2].score, and progress is the
                    // user's score minus list[2].score. The results are cast to int for the bar.
                    int temp = (level - 1);
                    if (temp < list.size() && temp >= 0) {
                        startBean = list.get(temp);
                    }
                    temp = level;
                    if (temp < list.size() && temp >= 0) {
                        endBean = list.get(temp);
                    }
                    if (startBean != null && endBean != null) {
                        int max = (int) (endBean.getScore() - startBean.getScore());
                        binding.progressBar.setMaxProgress(max);
                        int plus = (int) (levelInfoBean.getScore() - startBean.getScore());
                        binding.progressBar.setProgress(plus);
                        binding.progressBar.start();

                        binding.tvLevelStart.setText("LV" + startBean.getLevel());
                        binding.tvLevevlStartDetail.setText(String.valueOf(startBean.getScore()));
                        binding.tvLevelEnd.setText("LV" + endBean.getLevel());
                        binding.tvLevevlEndDetail.setText(String.valueOf(endBean.getScore()));
                    }
                }

                // The icon is chosen straight from the level number through ICON_LEVEL_RES,
                // independently of the table lookups above.
                binding.ivIconLevel.setImageResource(ICON_LEVEL_RES[levelInfoBean.getLevel()]);
                setLevelFrame(level);
                setEffects(levelInfoBean, level);
            }
        }
    }

    private void setEffects(LevelInfoBean levelInfoBean, int level) {
        UserBean userBean = UserManager.getInstance().getUserBean();
        String afterNickName = "";
        if (userBean != null)
            afterNickName = userBean.getNickName();
        // The nickname is wrapped in an HTML font tag, then inserted through String.format into
        // the effect string resource and parsed with Html.fromHtml. The name shows in colour
        // inside otherwise plain text; an absent user gives an empty name.
        String str = "<font color='" + "#3CFFFB" + "'>" + afterNickName + "</font>";
        binding.layoutSpecial1.setVisibility(View.VISIBLE);
        binding.layoutSpecial2.setVisibility(View.VISIBLE);
        binding.layoutSpecial3.setVisibility(View.VISIBLE);
        // All three preview rows are made visible first and then slide in together. They all get
        // the same level icon and text.
        startAnim(binding.layoutSpecial1);
        startAnim(binding.layoutSpecial2);
        startAnim(binding.layoutSpecial3);
        binding.ivEffectLevel1.setImageResource(ICON_LEVEL_RES[levelInfoBean.getLevel()]);
        binding.ivEffectLevel2.setImageResource(ICON_LEVEL_RES[levelInfoBean.getLevel()]);
        binding.ivEffectLevel3.setImageResource(ICON_LEVEL_RES[levelInfoBean.getLevel()]);
        binding.tvName1.setText(Html.fromHtml(String.format(AppUtils.getString(R.string.in_room_level_effect), str)));
        binding.tvName2.setText(Html.fromHtml(String.format(AppUtils.getString(R.string.in_room_level_effect), str)));
        binding.tvName3.setText(Html.fromHtml(String.format(AppUtils.getString(R.string.in_room_level_effect), str)));
    }

    private void startAnim(View view) {
        if (view != null) {
            // The start X is relative to the parent: 1.0 places the view one full parent width to
            // the right of its final spot. The target and both Y values are 0 relative to itself,
            // so the view slides horizontally into place over 800 ms.
            TranslateAnimation anim = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 1.0f,   //fromXType,fromXValue   起始点坐标
                    Animation.RELATIVE_TO_SELF, 0.0f,  //toXType, toXValue       终点坐标
                    Animation.RELATIVE_TO_SELF, 0.0f,  //fromYType,fromYValue
                    Animation.RELATIVE_TO_SELF, 0.0f); //toYType,  toYValue
            anim.setDuration(800);
            view.startAnimation(anim);
        }
    }

    private void setLevelFrame(int level) {
        // The three level head frames are only made visible here; their images come from the
        // layout.
        binding.ivLevelHeadFrame1.setVisibility(View.VISIBLE);
        binding.ivLevelHeadFrame2.setVisibility(View.VISIBLE);
        binding.ivLevelHeadFrame3.setVisibility(View.VISIBLE);
    }

    @Override
    public void accept(View view) {

    }
}
