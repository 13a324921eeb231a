/*
 * Hosts the home screen: three bottom buttons each switch a shared container to one of three
 * fragments and restyle the buttons so the chosen one shows its select icon and darker colour.
 * Every switch goes through addMainTabFragment, which calls chageStatus first, then resolves the
 * fragment by its index-based tag, falls back to cached instances, and hides the previous fragment
 * before showing the new one in a single transaction. mCurrentShowFragment carries the visible
 * fragment from one switch to the next, and the tags let fragments restored after recreation be
 * reused. Back presses are routed to a two-press exit.
 */
package com.ym.waimai.activity

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.ym.library.net.BaseActivity
import com.ym.library.utils.Utils
import com.ym.waimai.R
import com.ym.waimai.fragment.AnswerFragment
import com.ym.waimai.fragment.CrushFragment
import com.ym.waimai.fragment.RedPackFragment
import com.ym.waimai.widget.FontTextView
import com.ym.waimai.widget.SmoothScroolView

class MainActivity : BaseActivity() {
    /**
     * True between a first back press and the delayed reset; while it is true, another press
     * exits.
     */
    private var mPrepareExit: Boolean = false
    /**
     * Fragment this activity showed last; null until the first switch and again after the activity
     * is recreated.
     */
    private var mCurrentShowFragment: Fragment? = null
    private var mFragmentManager: FragmentManager? = null
    override  fun activity(): Activity {
        return this
    }

    override  fun layoutID(): Int {
        return R.layout.activity_main
    }

    override  fun className(): String{
        return "MainActivity"
    }

    /**
     * Tag prefix: each tab's fragment is tagged with it plus the index, e.g. fragment2 for index
     * 2, and the restore lookup in addMainTabFragment matches on this prefix.
     */
    private var fragmentTag = "fragment"

    override  fun init(){
        findViewById<SmoothScroolView>(R.id.smoothscrollview)?.moveView()
        mFragmentManager = supportFragmentManager

        // The three buttons map to indexes 1, 2 and 3, the only values addMainTabFragment and
        // chageStatus handle.
        findViewById<FontTextView>(R.id.home_rb_anster).setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View?) {
                addMainTabFragment(1)
            }
        })

        findViewById<FontTextView>(R.id.home_rb_redpack).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                addMainTabFragment(2)
            }
        })
        findViewById<FontTextView>(R.id.home_rb_crush).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                addMainTabFragment(3)
            }
        })

        // Every init starts on the first tab.
        addMainTabFragment(1)
    }



    /**
     * Switches the container to the tab at index. An index outside 1 to 3 only hides the progress
     * text in chageStatus and then returns before any transaction.
     */
    fun addMainTabFragment(index: Int) {
        chageStatus(index)
        // A tag hit covers fragments restored by the FragmentManager after recreation, when the
        // cached fields below are null again.
        var fragment: Fragment? = mFragmentManager?.findFragmentByTag(fragmentTag + index)
        if (fragment == null) {
            when (index) {
                1 -> {
                    if (mAnswerFragment == null) {
                        mAnswerFragment = AnswerFragment()
                    }
                    fragment = mAnswerFragment
                }
                2 -> {
                    if (mRedPackFragment == null) {
                        mRedPackFragment = RedPackFragment()
                    }
                    fragment = mRedPackFragment
                }
                3 -> {
                    if (mCrushFragment == null) {
                        mCrushFragment = CrushFragment()
                    }
                    fragment = mCrushFragment
                }
            }
        }

        if (fragment == null) return

        val ft = mFragmentManager?.beginTransaction()

        // Adds only on first use; a fragment already in the manager under this tag is just shown.
        if (!fragment.isAdded && supportFragmentManager.findFragmentByTag(fragmentTag + index) == null) {
            ft?.add(R.id.fm_container, fragment, fragmentTag + index)
        }

        // Hides the fragment shown last. After recreation this field starts null again, so the
        // restored tab that was left shown is found among the tagged fragments instead.
        val shown = mCurrentShowFragment ?: mFragmentManager?.fragments?.firstOrNull { it.tag?.startsWith(fragmentTag) == true && !it.isHidden }
        if (shown != null) {
            // hide is queued before show, so re-tapping the current tab hides and then re-shows
            // the same fragment and it ends up visible.
            ft?.hide(shown)
        }
        ft?.show(fragment)
        // commitAllowingStateLoss lets a tap after onSaveInstanceState still commit, though that
        // change may not be restored; executePendingTransactions runs it at once so the tag lookup
        // on the next tap already finds this fragment.
        ft?.commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()
        mCurrentShowFragment = fragment
    }

    /**
     * Per-tab instances, kept so a tab whose fragment is not yet in the manager reuses one object
     * instead of a new one on each tap.
     */
    private var mAnswerFragment: AnswerFragment? = null
    private var mRedPackFragment: RedPackFragment? = null
    private var mCrushFragment: CrushFragment? = null

    private fun chageStatus(position: Int) {
        // Both branches hide the progress text, so it ends up hidden for every position.
        if (position == 1) {
            var tv_bottom_progress = findViewById<FontTextView>(R.id.tv_bottom_progress)
            tv_bottom_progress.visibility = View.GONE
        } else {
            var tv_bottom_progress = findViewById<FontTextView>(R.id.tv_bottom_progress)
            tv_bottom_progress.visibility = View.GONE
        }
        // Each case gives the chosen tab its select icon and colour 042D27, and the other two
        // their unselect icon and colour 90AAA6.
        when (position) {
            //答题
            1 -> {
                val answerIcon = resources.getDrawable(R.drawable.home_answer_select)
                // setCompoundDrawables draws nothing unless the drawable has bounds, so each icon
                // first gets bounds from its minimum size.
                answerIcon?.setBounds(0, 0, answerIcon.minimumWidth, answerIcon.minimumHeight)
                findViewById<FontTextView>(R.id.home_rb_anster)?.setCompoundDrawables(null, answerIcon, null, null)
                findViewById<FontTextView>(R.id.home_rb_anster)?.setTextColor(resources.getColor(R.color.color_042D27))
                //红包
                val redPackIcon = resources.getDrawable(R.drawable.home_redpack_unselect)
                redPackIcon?.setBounds(0, 0, redPackIcon.minimumWidth, redPackIcon.minimumHeight)
                findViewById<FontTextView>(R.id.home_rb_redpack)?.setCompoundDrawables(null, redPackIcon, null, null)
                findViewById<FontTextView>(R.id.home_rb_redpack)?.setTextColor(resources.getColor(R.color.color_90AAA6))
                //抢钱
                val crushIcon = resources.getDrawable(R.drawable.home_crush_unselect)
                crushIcon?.setBounds(0, 0, crushIcon.minimumWidth, crushIcon.minimumHeight)
                findViewById<FontTextView>(R.id.home_rb_crush)?.setCompoundDrawables(null, crushIcon, null, null)
                findViewById<FontTextView>(R.id.home_rb_crush)?.setTextColor(resources.getColor(R.color.color_90AAA6))
            }
            //红包
            2 -> {
                //答题
                val answerIcon = resources.getDrawable(R.drawable.home_answer_unselect)
                answerIcon?.setBounds(0, 0, answerIcon.minimumWidth, answerIcon.minimumHeight)
                findViewById<FontTextView>(R.id.home_rb_anster)?.setCompoundDrawables(null, answerIcon, null, null)
                findViewById<FontTextView>(R.id.home_rb_anster)?.setTextColor(resources.getColor(R.color.color_90AAA6))

                val redPackIcon = resources.getDrawable(R.drawable.home_redpack_select)
                redPackIcon?.setBounds(0, 0, redPackIcon.minimumWidth, redPackIcon.minimumHeight)
                findViewById<FontTextView>(R.id.home_rb_redpack)?.setCompoundDrawables(null, redPackIcon, null, null)
                findViewById<FontTextView>(R.id.home_rb_redpack)?.setTextColor(resources.getColor(R.color.color_042D27))
                //抢钱
                val crushIcon = resources.getDrawable(R.drawable.home_crush_unselect)
                crushIcon?.setBounds(0, 0, crushIcon.minimumWidth, crushIcon.minimumHeight)
                findViewById<FontTextView>(R.id.home_rb_crush)?.setCompoundDrawables(null, crushIcon, null, null)
                findViewById<FontTextView>(R.id.home_rb_crush)?.setTextColor(resources.getColor(R.color.color_90AAA6))
            }
            //抢钱
            3 -> {
                //答题
                val answerIcon = resources.getDrawable(R.drawable.home_answer_unselect)
                answerIcon?.setBounds(0, 0, answerIcon.minimumWidth, answerIcon.minimumHeight)
                findViewById<FontTextView>(R.id.home_rb_anster)?.setCompoundDrawables(null, answerIcon, null, null)
                findViewById<FontTextView>(R.id.home_rb_anster)?.setTextColor(resources.getColor(R.color.color_90AAA6))

                val redPackIcon = resources.getDrawable(R.drawable.home_redpack_unselect)
                redPackIcon?.setBounds(0, 0, redPackIcon.minimumWidth, redPackIcon.minimumHeight)
                findViewById<FontTextView>(R.id.home_rb_redpack)?.setCompoundDrawables(null, redPackIcon, null, null)
                findViewById<FontTextView>(R.id.home_rb_redpack)?.setTextColor(resources.getColor(R.color.color_90AAA6))
                //抢钱
                val crushIcon = resources.getDrawable(R.drawable.home_crush_select)
                crushIcon?.setBounds(0, 0, crushIcon.minimumWidth, crushIcon.minimumHeight)
                findViewById<FontTextView>(R.id.home_rb_crush)?.setCompoundDrawables(null, crushIcon, null, null)
                findViewById<FontTextView>(R.id.home_rb_crush)?.setTextColor(resources.getColor(R.color.color_042D27))
            }
        }
    }

    override  fun onBackPressed() {
        exitBy2Click()
    }

    /**
     * The first back press only arms the exit and shows a toast. A second press within 2 s exits;
     * after that the flag is reset and a press shows the toast again.
     */
    private fun exitBy2Click() {
        if (!mPrepareExit) {
            mPrepareExit = true
            Utils.showToast(this, resources.getString(R.string.nav_back_again_finish))
            // The reset runs on the main thread, where this method also reads the flag, so no
            // locking is needed.
            window.decorView.postDelayed({ mPrepareExit = false }, 2000)
        } else {
            Utils.onExit(this)
        }
    }

    fun setBottomProgress(maxProgress:String?){
        // Changes the text only; chageStatus sets this view to GONE on every tab switch, and
        // nothing in this class makes it visible again.
        findViewById<FontTextView>(R.id.tv_bottom_progress)?.text = maxProgress
    }




}
