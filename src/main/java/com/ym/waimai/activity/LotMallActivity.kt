/*
 * Shows a mall screen: a header with the coin count passed in the launching intent, shortcut links
 * to a rules dialog and to posting, address and order screens, and a two-page ViewPager of
 * LotMallFragment instances joined to a TabLayout. init does all the wiring once. The coin value
 * read there is both shown in the header and handed to each fragment. The selected tab is drawn
 * through a bold custom TextView that setCustomView installs and the tab listener removes again on
 * deselection, so only the selected tab carries it.
 */
package com.ym.waimai.activity

import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.ym.library.NoDoubleClickListener
import com.ym.library.net.BaseActivity
import com.ym.library.utils.CenterDialog
import com.ym.library.utils.EventUtils
import com.ym.library.utils.JumpUtils
import com.ym.waimai.R
import com.ym.waimai.fragment.LotMallFragment

class LotMallActivity : BaseActivity() {

    /**
     * Page titles; the adapter's page count comes from this array, so it must not be longer than
     * the fragments list or getItem would index past its end.
     */
    private val titles = arrayOf("微信红包专区", "折扣商品专区")
    /**
     * Filled once in init with one fragment per title, in the same order as titles.
     */
    private var fragments: ArrayList<Fragment> = ArrayList()

    override fun className(): String {
        return LotMallActivity::class.java.simpleName
    }

    override fun activity(): Activity {
        return this
    }

    override fun layoutID(): Int {
        return R.layout.activity_alotmall
    }

    override fun init() {
        //页面 进入多多商城
        EventUtils.onEvent("page_duoduo_shop","进入多多商城页面")
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // Falls back to 0 when the launching intent has no such extra; the same value is shown
        // here and given to both fragments.
        val pigcoin = intent.getIntExtra("pigcoin", 0)
        val tv_coin_number = findViewById<TextView>(R.id.tv_coin_number)
        tv_coin_number.text = "我的猪猪币：" + pigcoin

        findViewById<TextView>(R.id.tv_rule).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                CenterDialog.showMallRule(this@LotMallActivity)
            }
        })

        findViewById<TextView>(R.id.tv_player_posting).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                EventUtils.onEvent("click_player_share","点击玩家晒单")
                JumpUtils.jumpPostingActivity()
            }
        })
        findViewById<TextView>(R.id.tv_my_address).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                JumpUtils.jumpMyAddressActivity()
            }
        })

        findViewById<TextView>(R.id.tv_wait_send).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Both order shortcuts open the same screen and differ only in the label string
                // passed.
                JumpUtils.jumpWaiteActivity("待发货")
            }
        })

        findViewById<TextView>(R.id.tv_wait_receiver).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                JumpUtils.jumpWaiteActivity("待收货")
            }
        })

        findViewById<TextView>(R.id.tv_history_order).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                JumpUtils.jumpHistoryOrderActivity()
            }
        })


        // The first argument is passed in the same order as titles, 0 for the first page and 1 for
        // the second.
        var weixin_fragment = LotMallFragment.getInstance(0,pigcoin)
        var discount_fragment = LotMallFragment.getInstance(1,pigcoin)

        fragments.add(weixin_fragment)
        fragments.add(discount_fragment)

        findViewById<ViewPager>(R.id.lotmall_viewpager)
            .adapter = MyPagerAdapter(supportFragmentManager, titles, fragments)
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must run after
        // the adapter is set; it also selects tab 0 before the listener below is added.
        findViewById<TabLayout>(R.id.lotmall_tablayout).setupWithViewPager(findViewById(R.id.lotmall_viewpager))

        findViewById<TabLayout>(R.id.lotmall_tablayout).addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                setCustomView(tab)
            }

            // Dropping the custom view returns the tab to its default text look, so the bold
            // styled title moves with the selection.
            override fun onTabUnselected(tab: TabLayout.Tab) {

                tab.customView = null

            }

            // Reselecting keeps the custom view that is already installed.
            override fun onTabReselected(tab: TabLayout.Tab) {



            }

        })
        findViewById<ViewPager>(R.id.lotmall_viewpager).currentItem = 0
        // The listener did not exist when tab 0 was selected, so its styling is applied here by
        // hand; getTabAt(0) is non-null only because the adapter yields two tabs.
        setCustomView(findViewById<TabLayout>(R.id.lotmall_tablayout).getTabAt(0)!!)

    }

    /**
     * Inflates tab_item with no parent, which needs its root to be a TextView or the cast throws,
     * then copies the tab's text and applies the colour and bold face.
     */
    private fun setCustomView(tab : TabLayout.Tab) {

        var tv_title : TextView =
            LayoutInflater.from(this@LotMallActivity).inflate(R.layout.tab_item, null) as TextView
        tv_title.setTextColor(resources.getColor(R.color.color_8D3D1B))
        tv_title.text = tab.text
        tv_title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tab.customView = tv_title

    }

    /**
     * Its titles and fragments parameters shadow the activity fields of the same names; init
     * passes in those same objects.
     */
    inner class  MyPagerAdapter(supprt: FragmentManager, var titles: Array<String>, var fragments: ArrayList<Fragment>)
        : FragmentPagerAdapter(supprt) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        /**
         * A page's object is the Fragment itself, so a view belongs to the page when it is that
         * fragment's root view.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == (`object` as Fragment).getView()
        }

        override fun getCount(): Int {
            return titles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }

}
