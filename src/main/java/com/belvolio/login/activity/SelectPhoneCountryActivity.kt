/*
 * Lists countries supplied by the view model and returns the one the user picks to the caller.
 * jumpActivity starts the screen for a result with request code 100. processLogic sets up the
 * adapter, registers the item click and list observer, and only then calls loadData(). A tap sends
 * the item's areaCode and imageUrl back as "areaCode" and "countryImage" with RESULT_OK and closes
 * the screen.
 */
package com.belvolio.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvolio.R
import com.belvolio.login.viewmodule.SelectCountryViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.api.bean.staticbean.MobileCountryItemBean
import com.lee.module_base.base.activity.BaseActivity
import com.lee.module_base.base.activity.BaseMVVMActivity
import com.lee.module_base.base.custom.BaseToolBar
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.ImageUtil

/**
 * Describe:国家选择列表
 */
class SelectPhoneCountryActivity : BaseMVVMActivity<SelectCountryViewModel>() {
    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun toolBarSetting(toolBarView: BaseToolBar?) {
        super.toolBarSetting(toolBarView)
        toolBarView?.setTitle(R.string.countries)
    }

    override fun processLogic() {
        findViewById<RecyclerView>(R.id.rcl_country_list)?.layoutManager = LinearLayoutManager(this)
        // myAdapter is lateinit and is assigned here before the click listener and the observer
        // that both use it; reading it before processLogic runs throws.
        myAdapter = MyAdapter(R.layout.item_list_country)
        findViewById<RecyclerView>(R.id.rcl_country_list)?.adapter = myAdapter
        // getItem returns null for a position outside the data, so such a click does nothing.
        myAdapter.setOnItemClickListener { adapter, view, position ->
            myAdapter.getItem(position)?.let {
                // The PhoneActivity class named in this Intent is never started; setResult only
                // hands the extras back to the activity that asked for the result.
                val intent = Intent(this, PhoneActivity::class.java)
                intent.putExtra("areaCode", it.areaCode)
                intent.putExtra("countryImage", it.imageUrl)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        // Each emission replaces the whole list. The observer is attached before loadData(), so
        // the first result is shown.
        mViewModel.getMobileLiveData().observe(this, object : Observer<List<MobileCountryItemBean>> {
            override fun onChanged(t: List<MobileCountryItemBean>?) {
                myAdapter.setNewData(t)
            }
        })
        mViewModel.loadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_phone_country
    }

    lateinit var myAdapter: MyAdapter

    /**
     * Binds the name and area code as text, and loads the image through getRealHeadPath with
     * corner radius 4; a null item leaves null in both texts.
     */
    class MyAdapter(layoutResId: Int) : BaseQuickAdapter<MobileCountryItemBean, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder?, item: MobileCountryItemBean?) {
            helper?.setText(R.id.tv_item_country_name, item?.countryName)?.setText(R.id.tv_item_country_code, item?.areaCode)
            ImageUtil.displayWithCorner(helper?.getView<ImageView>(R.id.iv_item_country_image), UrlManager.getRealHeadPath(item?.imageUrl), 4)
        }

    }

    companion object {
        fun jumpActivity(context: BaseActivity) {
            // Request code 100 identifies this result in the caller's onActivityResult.
            context.startActivityForResult(Intent(context, SelectPhoneCountryActivity::class.java), 100)
        }
    }
}
