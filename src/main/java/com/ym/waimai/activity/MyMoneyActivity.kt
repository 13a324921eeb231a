/*
 * Shows the user's coin balance converted to yuan and switches between three withdrawal tabs, each
 * backed by its own fragment in one container. init reads the balance from the launching intent
 * and formats it. It wires the three tab buttons, the record link and the back button, then shows
 * tab 1. Each tab tap goes through setBg, which restyles all three tabs so only the chosen one
 * looks selected, and then passes the index to addMainTabFragment. That method finds or lazily
 * creates the fragment for the index and adds it once under a tag built from fragmentTag plus the
 * index, then hides the previously shown fragment and shows the new one; mCurrentShowFragment
 * carries the visible fragment between calls.
 */
package com.ym.waimai.activity

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ym.library.net.BaseActivity
import com.ym.library.utils.EventUtils
import com.ym.library.utils.JumpUtils
import com.ym.waimai.R
import com.ym.waimai.fragment.EveryDayFragment
import com.ym.waimai.fragment.NomalFragment
import com.ym.waimai.fragment.UpgradeFragment
import com.zx.h.ShadowLayout
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * 我的猪猪币（提现页面）
 */
class MyMoneyActivity : BaseActivity() {
    /**
     * Assigned in init before the first addMainTabFragment call; until then, lookups through it
     * yield null and no transaction is built.
     */
    private var mFragmentManager: FragmentManager? = null
    /**
     * Prefix joined with the tab index to form each fragment's tag, so tab 2 is stored as
     * "fragment2".
     */
    private val fragmentTag: String = "fragment"
    /**
     * Cached fragment instances, one per tab, created only on first selection of that tab when the
     * FragmentManager holds no fragment under its tag.
     */
    private var mEveryDayFragment: EveryDayFragment? = null
    private var mNomalFragment: NomalFragment? = null
    private var mUpgradeFragment: UpgradeFragment? = null
    /**
     * The fragment left visible by the last switch; the next switch hides it before showing the
     * new one.
     */
    private var mCurrentShowFragment: Fragment? = null


    override fun className(): String {
        return MyMoneyActivity::class.java.simpleName
    }

    override fun activity(): Activity {
        return this@MyMoneyActivity
    }

    override fun layoutID(): Int {
        return R.layout.activity_my_money
    }

    override fun init() {
        EventUtils.onEvent("click_everyday_crush", "进入提现页面")
        // The balance comes from the "myCoins" int extra and is 0 when the extra is absent.
        val money: Int = intent.getIntExtra("myCoins", 0)
        var decimalFormat = DecimalFormat("#0.00")   //保留两位小数
        // 10000 coins make one yuan. The division keeps 4 decimals, rounding half-up,
        // then the format cuts it to 2: 12345 coins -> 1.2345 -> "1.23", 0 -> "0.00".
        val format = decimalFormat.format(
            BigDecimal(money).divide(
                BigDecimal(10000),
                4,
                BigDecimal.ROUND_HALF_UP
            ).toDouble()
        )
        // With 12345 coins the label reads "12345猪猪币(1.23元)".
        findViewById<TextView>(R.id.tv_money).text = "$money" + "猪猪币(" + format + "元)"
        // Must be set before addMainTabFragment(1) below, which reads this field for its tag
        // lookup and its transaction.
        mFragmentManager = supportFragmentManager
        findViewById<TextView>(R.id.money_tv_one).setOnClickListener {
            setBg(1)
        }
        findViewById<TextView>(R.id.money_tv_two).setOnClickListener {
            setBg(2)
        }
        findViewById<TextView>(R.id.money_tv_three).setOnClickListener {
            setBg(3)
        }
        findViewById<TextView>(R.id.money_tv_record).setOnClickListener {
            JumpUtils.jumpWithdrawalsRecordActivity()
        }
        findViewById<ImageView>(R.id.money_iv_back).setOnClickListener {
            finish()
        }
        // Opens on the first tab; its label styling comes from the layout, because setBg is not
        // called here.
        addMainTabFragment(1)
    }

    /**
     * Each branch sets every tab's text color, weight, background drawable, shadow color and
     * indicator view. The chosen tab gets dark bold text, the white drawable, a visible shadow and
     * a white indicator; the other two get green normal text, the green drawable and transparent
     * shadow and indicator. A number other than 1, 2 or 3 restyles nothing, and addMainTabFragment
     * then finds no fragment and returns.
     */
    fun setBg(num: Int) {
        when (num) {
            1 -> {
                findViewById<TextView>(R.id.money_tv_one).setTextColor(resources.getColor(R.color.color_333333))
                findViewById<TextView>(R.id.money_tv_one).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                findViewById<TextView>(R.id.money_tv_two).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                findViewById<TextView>(R.id.money_tv_three).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                findViewById<TextView>(R.id.money_tv_two).setTextColor(resources.getColor(R.color.color_5C9432))
                findViewById<TextView>(R.id.money_tv_three).setTextColor(resources.getColor(R.color.color_5C9432))
                findViewById<ShadowLayout>(R.id.money_shadow_one).setmShadowColor(resources.getColor(R.color.color_2d000000))
                findViewById<ShadowLayout>(R.id.money_shadow_two).setmShadowColor(resources.getColor(R.color.transparent))
                findViewById<ShadowLayout>(R.id.money_shadow_three).setmShadowColor(resources.getColor(R.color.transparent))
                findViewById<View>(R.id.money_view_one).setBackgroundColor(resources.getColor(R.color.white))
                findViewById<View>(R.id.money_view_two).setBackgroundColor(resources.getColor(R.color.transparent))
                findViewById<View>(R.id.money_view_three).setBackgroundColor(resources.getColor(R.color.transparent))

                findViewById<TextView>(R.id.money_tv_one).setBackgroundResource(R.drawable.my_money_white_bg)
                findViewById<TextView>(R.id.money_tv_two).setBackgroundResource(R.drawable.my_money_green_bg)
                findViewById<TextView>(R.id.money_tv_three).setBackgroundResource(R.drawable.my_money_green_bg)
            }
            2 -> {
                findViewById<TextView>(R.id.money_tv_one).setTextColor(resources.getColor(R.color.color_5C9432))
                findViewById<TextView>(R.id.money_tv_two).setTextColor(resources.getColor(R.color.color_333333))
                findViewById<TextView>(R.id.money_tv_two).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                findViewById<TextView>(R.id.money_tv_one).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                findViewById<TextView>(R.id.money_tv_three).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                findViewById<TextView>(R.id.money_tv_three).setTextColor(resources.getColor(R.color.color_5C9432))
                findViewById<ShadowLayout>(R.id.money_shadow_one).setmShadowColor(resources.getColor(R.color.transparent))
                findViewById<ShadowLayout>(R.id.money_shadow_two).setmShadowColor(resources.getColor(R.color.color_2d000000))
                findViewById<ShadowLayout>(R.id.money_shadow_three).setmShadowColor(resources.getColor(R.color.transparent))
                findViewById<View>(R.id.money_view_one).setBackgroundColor(resources.getColor(R.color.transparent))
                findViewById<View>(R.id.money_view_two).setBackgroundColor(resources.getColor(R.color.white))
                findViewById<View>(R.id.money_view_three).setBackgroundColor(resources.getColor(R.color.transparent))

                findViewById<TextView>(R.id.money_tv_one).setBackgroundResource(R.drawable.my_money_green_bg)
                findViewById<TextView>(R.id.money_tv_two).setBackgroundResource(R.drawable.my_money_white_bg)
                findViewById<TextView>(R.id.money_tv_three).setBackgroundResource(R.drawable.my_money_green_bg)
            }
            3 -> {
                findViewById<TextView>(R.id.money_tv_one).setTextColor(resources.getColor(R.color.color_5C9432))
                findViewById<TextView>(R.id.money_tv_two).setTextColor(resources.getColor(R.color.color_5C9432))
                findViewById<TextView>(R.id.money_tv_three).setTextColor(resources.getColor(R.color.color_333333))
                findViewById<TextView>(R.id.money_tv_three).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                findViewById<TextView>(R.id.money_tv_one).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                findViewById<TextView>(R.id.money_tv_two).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                findViewById<ShadowLayout>(R.id.money_shadow_one).setmShadowColor(resources.getColor(R.color.transparent))
                findViewById<ShadowLayout>(R.id.money_shadow_two).setmShadowColor(resources.getColor(R.color.transparent))
                findViewById<ShadowLayout>(R.id.money_shadow_three).setmShadowColor(resources.getColor(R.color.color_2d000000))
                findViewById<View>(R.id.money_view_one).setBackgroundColor(resources.getColor(R.color.transparent))
                findViewById<View>(R.id.money_view_two).setBackgroundColor(resources.getColor(R.color.transparent))
                findViewById<View>(R.id.money_view_three).setBackgroundColor(resources.getColor(R.color.white))

                findViewById<TextView>(R.id.money_tv_one).setBackgroundResource(R.drawable.my_money_green_bg)
                findViewById<TextView>(R.id.money_tv_two).setBackgroundResource(R.drawable.my_money_green_bg)
                findViewById<TextView>(R.id.money_tv_three).setBackgroundResource(R.drawable.my_money_white_bg)
            }
        }
        addMainTabFragment(num)
    }
    private fun addMainTabFragment(index:Int) {
        // A fragment already held by the manager under this tag is reused first, so a fragment the
        // manager still holds is not created a second time.
        var fragment= mFragmentManager?.findFragmentByTag(fragmentTag + index)
        if (fragment == null) {
            when (index) {
                1 -> {
                    if (mEveryDayFragment == null) {
                        mEveryDayFragment = EveryDayFragment()
                    }
                    fragment = mEveryDayFragment
                }
                2 -> {
                    if (mNomalFragment == null) {
                        mNomalFragment = NomalFragment()
                    }
                    fragment = mNomalFragment
                }
                3 -> {
                    if (mUpgradeFragment == null) {
                        mUpgradeFragment = UpgradeFragment()
                    }
                    fragment = mUpgradeFragment
                }
            }
        }
        // Only an index outside 1..3 reaches here with null, since those indexes match no branch
        // above.
        if (fragment==null)return
        val transaction= mFragmentManager?.beginTransaction()
        // The add happens at most once per tag; on later selections the fragment is only shown and
        // hidden.
        if (!fragment.isAdded && supportFragmentManager.findFragmentByTag(fragmentTag + index) == null && null!=transaction) {
            transaction.add(R.id.fm_container,fragment,fragmentTag+index)
        }
        // Hiding comes before showing, so re-selecting the current tab hides and re-shows the same
        // fragment in one transaction and it ends visible.
        mCurrentShowFragment?.let { transaction?.hide(it) }
        transaction?.show(fragment)
        transaction?.commitAllowingStateLoss()
        // Runs the committed transaction right away, so the add, hide and show are applied before
        // mCurrentShowFragment is updated and before any further tab tap.
        supportFragmentManager.executePendingTransactions()
        mCurrentShowFragment=fragment
    }
}
