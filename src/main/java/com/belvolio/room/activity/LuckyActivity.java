/*
 * Runs a coin lottery screen. It loads the prize pool and recent winners through LuckyViewModel
 * and lays the pool out as a 3x3 grid with a draw button in the centre. A tap on that button sends
 * a paid or free draw. Results arrive through LiveData observers, which update the local coin
 * balance. They then either give the winning cell to MyHandler, which steps a highlight around the
 * outer ring with growing delays before it shows the result dialog, or show the dialog at once
 * when the skip-animation box is checked. The isPlaying flag is shared by the click handler, the
 * observers and MyHandler, so that only one draw runs at a time.
 */
package com.belvolio.room.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.belvolio.R;
import com.belvolio.common.PackageFragment;
import com.belvolio.databinding.ActivityLuckyBinding;
import com.belvolio.home.activity.WebViewActivity;
import com.belvolio.room.adapter.LuckyPoolAdapter;
import com.belvolio.room.dialog.LuckyHistoryDialog;
import com.belvolio.room.dialog.LuckyRankDialog;
import com.belvolio.room.dialog.LuckyResultDialog;
import com.belvolio.room.viewmodel.LuckyViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.room.LuckyHistoryBean;
import com.lee.module_base.api.bean.room.LuckyNewHistoryBean;
import com.lee.module_base.api.bean.room.LuckyResultBean;
import com.lee.module_base.api.bean.room.RoomLuckyPoolBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;

public class LuckyActivity extends BaseVMActivity<LuckyViewModel, ActivityLuckyBinding> {

    /**
     * Selected draw tier: 0, 1 or 2 for 1, 10 or 100 draws. It is set by select() and read by
     * play() and by the results observer to price the draw.
     */
    private int index;
    /**
     * Outer ring of grid cells in clockwise order (0,1,2,5,8,7,6,3), filled in processLogic.
     * getNums walks this ring to build the spin path.
     */
    private List<Integer> indexs = new ArrayList<>();
    /**
     * Maps the index of a pool prize to its grid cell. Cell 4, the centre, is skipped because
     * poolResult puts the draw button there, so prize 4 lands in cell 5.
     */
    private int[] position = {0, 1, 2, 3, 5, 6, 7, 8};
    private LuckyPoolAdapter adapter;

    private RoomLuckyPoolBean roomLuckyPoolBean;
    private MyHandler handler;
    /**
     * Set after a draw request is sent and cleared when the result is shown or an empty result
     * arrives, so taps during a draw are ignored.
     */
    private boolean isPlaying;

    private LuckyHistoryDialog historyDialog;

    private LuckyRankDialog rankDialog;
    /**
     * Mirrors the animation checkbox. When true, showResult shows the result at once instead of
     * running the spin.
     */
    private boolean isFilterAnim;
    private LuckyResultDialog resultDialog;

    private PackageFragment packFragment;


    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void processLogic() {
        // The ring must be filled before any result is shown, because getNums looks up the target
        // cell in it.
        indexs.add(0);
        indexs.add(1);
        indexs.add(2);
        indexs.add(5);
        indexs.add(8);
        indexs.add(7);
        indexs.add(6);
        indexs.add(3);
        UserManager.getInstance().loadBlance();

        initView();
        initObser();
        loadData();
        handler = new MyHandler();
    }

    private void initView() {
        // Tier 0 is highlighted at start so that index and the button backgrounds agree.
        select(0);

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvCoin.setText(String.valueOf(UserManager.getInstance().getGold()));
        binding.tvCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("my_wallet").navigation(LuckyActivity.this);
            }
        });


        binding.tvLucky1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(0);
            }
        });

        binding.tvLucky10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(1);
            }
        });

        binding.tvLucky100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(2);
            }
        });

        //礼物
        binding.layoutPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLayoutGift();
            }
        });

        binding.layoutGiftWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPackage();
            }
        });

        binding.tvLuckyHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (historyDialog == null) {
                    historyDialog = new LuckyHistoryDialog(LuckyActivity.this);
                }
                historyDialog.show();
                // Clears old records while the request runs. The history observer fills the dialog
                // when data arrives, but only while the dialog is showing.
                historyDialog.bind(null);
                mViewModel.loadHistory(0);
            }
        });

        binding.tvFd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rankDialog == null) {
                    rankDialog = new LuckyRankDialog();
                }
                // One dialog instance serves both buttons: this one passes 0 and the other passes
                // 1 before showing it.
                rankDialog.setCurrent(0);
                rankDialog.show(getSupportFragmentManager(), "lucky");
            }
        });

        binding.tvFx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rankDialog == null) {
                    rankDialog = new LuckyRankDialog();
                }
                rankDialog.setCurrent(1);
                rankDialog.show(getSupportFragmentManager(), "lucky");
            }
        });

        binding.tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = UrlManager.getUrl("lotterRule");
                WebViewActivity.jumpActivity(LuckyActivity.this, url);
            }
        });
        binding.cbAnim.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isFilterAnim = isChecked;
            }
        });


        GridLayoutManager girdLayout = new GridLayoutManager(this, 3);
        binding.recyclerView.setLayoutManager(girdLayout);

        RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
        // Turns off the default crossfade on item change updates, so cells are redrawn directly
        // when the highlight moves.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        List<LuckyPoolAdapter.LuckyPoolButtonBean> list = new ArrayList<>();
        adapter = new LuckyPoolAdapter(list);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps until the pool is loaded and while a draw is in progress.
                if (roomLuckyPoolBean == null || isPlaying) {
                    return;
                }
                // Only the single-draw tier can use free draws. It uses one while any remain and
                // charges coins otherwise.
                if (index == 0) {
                    if (roomLuckyPoolBean.getFreeNum() > 0) {
                        playFree();
                    } else {
                        play();
                    }
                } else {
                    play();
                }
                // Set after the request is sent. The results and freeResults observers or
                // MyHandler clear it again.
                isPlaying = true;
            }
        });
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the balance each time the screen comes back, so a recharge made in the wallet
        // screen is picked up.
        UserManager.getInstance().loadBlance();
    }

    private void dismissPackage() {
        // Slides the gift panel down by its own height over 300 ms. The wrapper is hidden only
        // when the animation ends, so the slide stays visible.
        Animation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1); //相对自身高度，从0变化到1，使礼物面板平滑下降
        translateAnimation.setDuration(300); //动画持续的时间
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.layoutGiftWrap.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        binding.layoutGift.startAnimation(translateAnimation);
    }

    private void showLayoutGift() {
        // The first tap creates the fragment. Later taps reload its package contents instead of
        // creating a new one.
        if (packFragment == null) {
            this.packFragment = PackageFragment.Instance();
        } else {
            packFragment.loadPackage();
        }
        // replace runs only while the fragment is not attached. commitAllowingStateLoss lets the
        // commit go through even after the activity state was saved.
        if (!packFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_gift, packFragment).commitAllowingStateLoss();
        }

        Animation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, //相对自身高度，从1变化到0，使礼物面板平滑上升
                Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(300); //动画持续的时间
        // The wrapper is made visible before the slide-up starts, otherwise the animation would
        // run inside a hidden view.
        binding.layoutGiftWrap.setVisibility(View.VISIBLE);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.layoutGift.startAnimation(translateAnimation);
    }

    private void playFree() {
        // A free draw is always one draw at the single-draw price of 20.
        mViewModel.playFree(1, 20, roomLuckyPoolBean.getId(), AudioRoomManager.getInstance().getRoomId());
    }

    private void play() {
        // Without a loaded pool that has a positive id there is nothing to draw from, so no
        // request is sent.
        if (roomLuckyPoolBean == null || roomLuckyPoolBean.getId() <= 0) {
            return;
        }
        int num = 0;
        int coin = 0;
        // The price is 20 coins per draw: tier 1 sends 10 draws for 200 and tier 2 sends 100 draws
        // for 2000.
        switch (index) {
            case 0:
                num = 1;
                coin = 20;
                break;
            case 1:
                num = 10;
                coin = 200;
                break;
            case 2:
                num = 100;
                coin = 2000;
                break;
        }
        mViewModel.play(num, coin, roomLuckyPoolBean.getId(), AudioRoomManager.getInstance().getRoomId());
    }

    private void loadData() {
        // Both requests start together. Their answers arrive through the newHistory and pool
        // observers.
        mViewModel.loadNewHistory();
        mViewModel.loadPool();
    }

    private void initObser() {
        mViewModel.newHistory.observe(this, new Observer<List<LuckyNewHistoryBean>>() {
            @Override
            public void onChanged(List<LuckyNewHistoryBean> luckyNewHistoryBeans) {
                // Each winner becomes one line of the lucky_tip string, filled with the user name
                // and prize name, for the scrolling title. With no winners the container is
                // hidden.
                if (luckyNewHistoryBeans != null && !luckyNewHistoryBeans.isEmpty()) {
                    binding.layoutContainer.setVisibility(View.VISIBLE);
                    List<String> list = new ArrayList<>();
                    String tip = getString(R.string.lucky_tip);
                    for (LuckyNewHistoryBean bean : luckyNewHistoryBeans) {
                        String text = String.format(tip, bean.getUserName(), bean.getGoodsName());
                        list.add(text);
                    }
                    binding.tvTitle.startWithList(list);
                } else {
                    binding.layoutContainer.setVisibility(View.GONE);
                }
            }
        });

        mViewModel.pool.observe(this, new Observer<RoomLuckyPoolBean>() {
            @Override
            public void onChanged(RoomLuckyPoolBean bean) {
                // A pool with free draws left shows the free count and a price of 0 for the single
                // draw, otherwise the single draw shows 20. poolResult then stores the bean and
                // rebuilds the grid in either case.
                if (bean != null && bean.getFreeNum() != 0) {
                    roomLuckyPoolBean = bean;
                    binding.tvFree.setVisibility(View.VISIBLE);
                    binding.tvFree.setText(String.valueOf(bean.getFreeNum()));
                    binding.tvLucky1Coin.setText(String.valueOf(0));
                } else {
                    binding.tvFree.setVisibility(View.GONE);
                    binding.tvLucky1Coin.setText(String.valueOf(20));
                }
                poolResult(bean);
            }
        });
        mViewModel.results.observe(this, new Observer<List<LuckyResultBean>>() {

            @Override
            public void onChanged(List<LuckyResultBean> resultBeans) {
                if (resultBeans != null && resultBeans.size() > 0) {
                    showResult(resultBeans);
                    int num = 0;
                    // Same prices as in play(): 20, 200 or 2000 coins for tier 0, 1 or 2.
                    switch (index) {
                        case 0:
                            num = 20;
                            break;
                        case 1:
                            num = 200;
                            break;
                        case 2:
                            num = 2000;
                            break;
                    }
                    // The balance is reduced locally instead of being fetched. For example, 150
                    // coins minus 200 gives -50, so the server balance is loaded instead of
                    // storing a negative value.
                    int goldNum = UserManager.getInstance().getGold() - num;
                    if (goldNum < 0) {
                        UserManager.getInstance().loadBlance();
                    } else {
                        UserManager.getInstance().setGoldNum(goldNum);
                    }
                    binding.tvCoin.setText(String.valueOf(UserManager.getInstance().getGold()));
                } else {
                    // An empty or null result releases the lock so the user can tap again.
                    isPlaying = false;
                }
            }
        });

        mViewModel.errorCode.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Only the insufficient-balance code is handled, with a dialog that offers to open
                // the wallet.
                if (integer == Constant.Code.BALANCE_LESS){
                    new TwoButtonDialog(LuckyActivity.this)
                            .setContent(AppUtils.getString(R.string.balance_less))
                            .setSure(R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                                @Override
                                public void clickListener() {
                                    ARouter.getInstance().build("my_wallet").navigation(LuckyActivity.this);
                                }
                            })
                            .setCancel(R.string.cancel, null)
                            .show();
                }
            }
        });

        mViewModel.freeResults.observe(this, new Observer<List<LuckyResultBean>>() {
            @Override
            public void onChanged(List<LuckyResultBean> luckyResultBeans) {
                // A free draw with a result uses up one free draw. When the count reaches 0 the
                // badge hides and the single draw shows its price of 20 again.
                if (roomLuckyPoolBean != null && luckyResultBeans != null && !luckyResultBeans.isEmpty()) {
                    int free = roomLuckyPoolBean.getFreeNum() - 1;
                    roomLuckyPoolBean.setFreeNum(free);
                    if (free <= 0) {
                        binding.tvFree.setVisibility(View.GONE);
                        binding.tvLucky1Coin.setText(String.valueOf(20));
                    } else {
                        binding.tvFree.setVisibility(View.VISIBLE);
                        binding.tvFree.setText(String.valueOf(free));
                    }
                    showResult(luckyResultBeans);
                } else {
                    isPlaying = false;
                }
            }
        });

        mViewModel.history.observe(this, new Observer<List<LuckyHistoryBean>>() {
            @Override
            public void onChanged(List<LuckyHistoryBean> luckyHistoryBeans) {
                // Results that arrive after the dialog is closed are dropped.
                if (historyDialog.isShowing()) {
                    historyDialog.bind(luckyHistoryBeans);
                }
            }
        });

        UserManager.getInstance().goldNumLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                binding.tvCoin.setText(String.valueOf(integer));
            }
        });
    }

    private void showResult(List<LuckyResultBean> resultBeans) {
        // Only the first result's prize decides which cell the spin stops on, even for multi-draw
        // results. The dialog still gets the full list.
        if (roomLuckyPoolBean != null && resultBeans != null && resultBeans.size() > 0) {
            int i = 0;
            int goods = resultBeans.get(0).getGoods();
            List<RoomLuckyPoolBean.AttrsBean> list = roomLuckyPoolBean.getAttrs();
            // Finds the prize's index in the pool. That index is then mapped through position to a
            // grid cell.
            for (i = 0; i < list.size(); i++) {
                if (list.get(i).getGoods() == goods) {
                    break;
                }
            }
            // goods not in the pool: fall back to the first slot
            if (i >= list.size()) {
                i = 0;
            }
            if (list != null) {
                if (resultDialog == null) {
                    resultDialog = new LuckyResultDialog(this);
                }
                // With animation on, the dialog is filled now but shown by MyHandler after the
                // last step, which also clears isPlaying.
                if (!isFilterAnim) {
                    int[] ints = getNums(position[i]);
                    handler.setNums(ints);
                    handler.sendEmptyMessage(0);
                    resultDialog.bindData(resultBeans);
                    return;
                }

                // With animation skipped, the winning cell is highlighted and the dialog is shown
                // at once.
                resultDialog.bindData(resultBeans);
                resultDialog.show();
                adapter.select(position[i]);
                isPlaying = false;

            }

        }
    }

    // Three full laps around the ring, then the steps up to the target cell.
    private int[] getNums(int finalPosition) {
        // Worked example: target cell 5 is at ring index 3, so index is 4 and the path has
        // 8*3+4=28 steps. The last step is indexs[27 % 8] = indexs[3] = 5, the target.
        int index = indexs.indexOf(finalPosition) + 1;
        int length = indexs.size();
        int[] nums = new int[length * 3 + index];
        for (int i = 0; i < nums.length; i++) {
            int p = i % length;
            nums[i] = indexs.get(p);
        }
        return nums;
    }

    private void poolResult(RoomLuckyPoolBean bean) {
        // Stored even when null or when the free count is 0, replacing whatever the pool observer
        // set.
        this.roomLuckyPoolBean = bean;
        if (bean != null && bean.getAttrs() != null) {
            List<LuckyPoolAdapter.LuckyPoolButtonBean> list = new ArrayList<>();
            for (RoomLuckyPoolBean.AttrsBean attrsBean : bean.getAttrs()) {
                LuckyPoolAdapter.LuckyPoolButtonBean buttonBean = new LuckyPoolAdapter.LuckyPoolButtonBean();
                buttonBean.bean = attrsBean;
                list.add(buttonBean);
            }
            // With more than 4 prizes the draw button is inserted at slot 4, which is the centre
            // of the 3-column grid when there are 8 prizes.
            if (list.size() > 4) {
                LuckyPoolAdapter.LuckyPoolButtonBean buttonBean = new LuckyPoolAdapter.LuckyPoolButtonBean();
                buttonBean.button = true;
                list.add(4, buttonBean);
            }
            adapter.setNewData(list);
        }
    }

    /**
     * Only highlights the tier and records it. The price and draw count are applied later by
     * play().
     */
    private void select(int index) {
        this.index = index;
        if (index == 0) {
            binding.tvLucky1.setBackgroundResource(R.drawable.icon_lucky);
            binding.tvLucky10.setBackgroundResource(R.drawable.shape_lucky);
            binding.tvLucky100.setBackgroundResource(R.drawable.shape_lucky);
        } else if (index == 1) {
            binding.tvLucky1.setBackgroundResource(R.drawable.shape_lucky);
            binding.tvLucky10.setBackgroundResource(R.drawable.icon_lucky);
            binding.tvLucky100.setBackgroundResource(R.drawable.shape_lucky);
        } else {
            binding.tvLucky1.setBackgroundResource(R.drawable.shape_lucky);
            binding.tvLucky10.setBackgroundResource(R.drawable.shape_lucky);
            binding.tvLucky100.setBackgroundResource(R.drawable.icon_lucky);
        }
    }


    @Override
    public int getLayoutId() {

        return R.layout.activity_lucky;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops pending spin steps so that they do not touch views after the screen is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

   /**
    * Moves the highlight along the path in nums, one cell per message, with delays that grow from
    * 50 ms to about 300 ms. After the last cell it clears isPlaying and shows the result dialog.
    */
   public class MyHandler extends Handler {
        int[] nums;
        private long startTime;
        private int count;
        DecelerateInterpolator accelerateDecelerateInterpolator = new DecelerateInterpolator();

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (nums == null) {
                return;
            }
            // Fraction of the path already done: 0 at the first step and 1 at the last.
            float percent = count * 1.0f / (nums.length - 1);

            // DecelerateInterpolator rises fast at first and then levels off, and the delay is
            // floored at 50 ms. For example, percent 0.5 gives 0.75*300 = 225 ms.
            long delayMillis = Math.max((long) (accelerateDecelerateInterpolator.getInterpolation(percent) * 300), 50);

            // Reached on the message after the last cell was highlighted, when count equals
            // nums.length.
            if (count >= nums.length) {
                rest();
                resultDialog.show();
                return;
            }
            adapter.select(nums[count++]);
            sendEmptyMessageDelayed(0, delayMillis);
        }

        private void rest() {
            // Resets the counter so the next draw starts its path from the first step.
            count = 0;
            startTime = 0;
            isPlaying = false;
            isPlaying = false;
        }

        public void setNums(int[] nums) {
            // Must be set before the first message is sent, because handleMessage does nothing
            // while nums is null.
            this.nums = nums;
        }
    }

}
