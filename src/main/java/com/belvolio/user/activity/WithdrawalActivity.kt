/*
 * Shows the user's withdrawal records in a list under a header view that takes new withdrawal
 * submissions. View-model LiveData drives the screen: a loading dialog, list replace or append by
 * page, insertion of a newly created record at the top, and item cancellation. processLogic must
 * build the list and header first, because the observers and onResume use the lateinit
 * withdrawalHeadView. Each resume checks for a bound phone and offers a binding dialog that cannot
 * be dismissed.
 */
package com.belvolio.user.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.R
import com.belvolio.user.adapter.WithdrawalListAdapter
import com.belvolio.user.view.WithdrawalHeadView
import com.belvolio.user.viewmodel.WithdrawalViewModel
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.config.Constant
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.view.LoadingDialog
import com.lee.module_base.view.dialog.TwoButtonDialog

class WithdrawalActivity : BaseMVVMActivity<WithdrawalViewModel>() {


    var myAdapter: WithdrawalListAdapter? = null
    /**
     * Only ever reset to 1 here; page 1 makes the list observer replace the data, and any other
     * value appends.
     */
    var page = 1

    override fun getLayoutId(): Int {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE)
        return R.layout.activity_withdrawal
    }

    override fun processLogic() {
        // Runs first so myAdapter and withdrawalHeadView exist before any observer or onResume
        // touches them.
        initRclView()
        initView()
        initLiveData()
    }

    private fun initLiveData() {
        mViewModel?.loadState?.observe(this, Observer {
            // A loadState of 1 shows the shared loading dialog, and every other value dismisses
            // it.
            if (it == 1) {
                LoadingDialog.getInstance(this).show()
            } else {
                LoadingDialog.getInstance(this).dismiss()
            }
        })
        mViewModel?.submitLiveData?.observe(this, Observer {
            page = 1
            // After a successful submit, the page goes back to 1 and the header input is cleared.
            withdrawalHeadView.reSet()
        })
        mViewModel.cancelLiveData.observe(this, Observer{
            myAdapter?.setCancelItem(it)
        })
        mViewModel?.withdrawalListLiveData?.observe(this, Observer {
            // The second header is inflated and added on the first list delivery only; it then
            // stays non-null, so later pages never add it again.
            if(null == headView2){
                headView2 = LayoutInflater.from(this).inflate(R.layout.view_withdrawal_head2, null)
                myAdapter?.addHeaderView(headView2)
            }
            if (page == 1) {
                myAdapter?.setNewData(it)
            } else {
                myAdapter?.addData(it)
            }
        })
        mViewModel?.withdrawalLiveData?.observe(this, Observer {
            // A newly created record is inserted at data index 0 so it appears first, then the
            // list scrolls to adapter position 1.
            myAdapter?.addData(0,it)
            findViewById<RecyclerView>(R.id.rcl_view).smoothScrollToPosition(1)
        })
    }

    private fun initView() {
        // Refreshes the header balance each time the diamond count changes.
        UserManager.getInstance().diamondNumLiveData.observe(this, Observer<Int> {
            this.upBalance()
        })
    }

    private fun upBalance() {
        withdrawalHeadView.upBalance()
    }


    override fun onResume() {
        super.onResume()
        // TextUtils.isEmpty also treats a null bindMobile as missing. Because this runs on every
        // resume, the dialog returns after coming back without binding, and cancel closes the
        // screen.
        if(TextUtils.isEmpty(UserManager.getInstance().userBean?.bindMobile)){
            TwoButtonDialog(this)
                .setContent("\u63d0\u73b0\u5fc5\u987b\u7ed1\u5b9a\u624b\u673a\u53f7\uff0c\u73b0\u5728\u53bb\u7ed1\u5b9a\uff01")
                .setSure(R.string.sure){
                    BindPhoneActivity.jumpActivity(this)
                }.setCancel(R.string.cancel){
                    finish()
                }.setCancelableDialog(false)
                .show()
        }

        withdrawalHeadView.onResume()
    }

    private fun initRclView() {
        findViewById<RecyclerView>(R.id.rcl_view).layoutManager = LinearLayoutManager(this)
        myAdapter = WithdrawalListAdapter(R.layout.item_withdrawal_list)
        myAdapter!!.setHeaderView(getHeadView())
        // A click on any child view of a row asks the view model to cancel that row's record; the
        // result comes back through cancelLiveData.
        myAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = myAdapter?.getItem(position)
            item?.run {
                mViewModel.cancelSubmit(this)
            }
        }
        findViewById<RecyclerView>(R.id.rcl_view).adapter = myAdapter
        // Only the first page is requested here.
        mViewModel.loadWithdrawalListData(page)
    }

    lateinit var withdrawalHeadView: WithdrawalHeadView
    private fun getHeadView(): View {
        withdrawalHeadView = WithdrawalHeadView(this)
        withdrawalHeadView.setListener(object : WithdrawalHeadView.SubmitListener {
            override fun submit(diamond: Int) {
                // Without withdrawal data the amount is not submitted; the user must bind first,
                // or the screen closes.
                if(null == UserManager.getInstance().withdrawalDataBean){
                    TwoButtonDialog(this@WithdrawalActivity)
                        .setContent("\u63d0\u73b0\u5fc5\u987b\u7ed1\u5b9a\u7528\u6237\u4fe1\u606f\uff0c\u73b0\u5728\u53bb\u7ed1\u5b9a\uff01")
                        .setSure(R.string.sure){
                            WithdrawalBindActivity.jumpActivity(this@WithdrawalActivity)
                        }.setCancel(R.string.cancel){
                            finish()
                        }.setCancelableDialog(false)
                        .show()
                }else{
                    mViewModel?.submit(diamond)
                    // Reset before the submit result arrives, so the next list delivery replaces
                    // the data instead of appending.
                    page = 1
                }

            }

            override fun finish() {
                this@WithdrawalActivity.finish()
            }

        })
        return withdrawalHeadView
    }

    companion object {
        const val CHANGE_VALUE = 0.05

        /**
         * Opens the screen with no extras.
         */
        fun jumpActivity(context: Context) {
            val intent = Intent(context, WithdrawalActivity::class.java)
            context.startActivity(intent)
        }
    }

    var headView2: View? = null;

}
