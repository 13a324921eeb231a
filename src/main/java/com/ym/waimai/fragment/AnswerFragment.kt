/*
 * A quiz screen that fetches home info and a question list through MainPresenter and shows one
 * question at a time with three answer buttons. Tapping a button locks all three, marks the choice
 * right or wrong on the spot by comparing option indexes, and sends the choice to the presenter.
 * The presenter's setAnswerResult opens a dialog, and any click on it calls nextQuestion.
 * nextQuestion refreshes home info, advances currentIndex and fetches more questions near the end
 * of the list. mListDate, currentIndex and currentAnswer are shared by all of these steps, and
 * init must run first because it creates the presenter.
 */
package com.ym.waimai.fragment

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.ym.library.utils.JumpUtils
import com.ym.modulecommon.base.BaseFragment
import com.ym.modulecommon.base.NoDoubleClickListener
import com.ym.waimai.HomeCons
import com.ym.waimai.R
import com.ym.waimai.activity.MainActivity
import com.ym.waimai.contract.MainContract
import com.ym.waimai.module.AnswerEntity
import com.ym.waimai.module.HomeInfoEntity
import com.ym.waimai.module.QuestionListEntigy
import com.ym.waimai.presenter.MainPresenter
import com.ym.waimai.utils.CenterDialog
import com.ym.waimai.widget.FontTextView

/**
 * Implements MainContract.View, so MainPresenter reports back through setHomeInfo, setQuestionList
 * and setAnswerResult.
 */
class AnswerFragment : BaseFragment(), MainContract.View {

    override fun className(): String = AnswerFragment::class.java.simpleName

    /**
     * Every loaded question, in arrival order; it only grows, so an index into it stays meaningful
     * after later loads.
     */
    private var mListDate: ArrayList<QuestionListEntigy> = ArrayList()

    /**
     * -1 means no question has been shown yet; otherwise it is the position in mListDate of the
     * question on screen, or one past the end while waiting for a load.
     */
    private var currentIndex: Int = -1
    /**
     * Set only by initAnswer; selectPosition checks the chosen option against it and submits its
     * id.
     */
    private var currentAnswer: QuestionListEntigy? = null

    // Views are looked up on the fragment's own view, not on the passed root.
    override fun init(rootView: View?) {
        view?.findViewById<ImageView>(R.id.iv_how_play)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                JumpUtils.jumpHowPlayActivity()
            }
        })
        view?.findViewById<RelativeLayout>(R.id.rl_clock_crush)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                JumpUtils.jumpClockCrushActivity()
            }
        })
        (view?.findViewById<FontTextView>(R.id.home_tv_crush) as FontTextView).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                (mActivity as MainActivity).addMainTabFragment(3)
            }

        })

        // Created before the two requests below, since their results arrive through this
        // fragment's View callbacks.
        mainPresenter = MainPresenter(this@AnswerFragment)
        mainPresenter?.getHomeInfo()
        mainPresenter?.questionList()
        // Buttons map to positions 1 to 3, which selectPosition turns into answer list indexes 0
        // to 2.
        view?.findViewById<FontTextView>(R.id.answer_tv_answer_one)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                selectPosition(1)
            }

        })
        view?.findViewById<FontTextView>(R.id.answer_tv_answer_two)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                selectPosition(2)
            }

        })
        view?.findViewById<FontTextView>(R.id.answer_tv_answer_three)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                selectPosition(3)
            }

        })
    }

    /**
     * All three buttons are disabled first, so a second choice can't be made until initAnswer
     * enables them again for the next question.
     */
    private fun selectPosition(i: Int) {
        (view?.findViewById<FontTextView>(R.id.answer_tv_answer_one) as FontTextView).isEnabled = false
        (view?.findViewById<FontTextView>(R.id.answer_tv_answer_two) as FontTextView).isEnabled = false
        (view?.findViewById<FontTextView>(R.id.answer_tv_answer_three) as FontTextView).isEnabled = false
        when (i) {
            1 -> {
                // Correctness is judged locally: with option indexes 1, 2, 3 and rightAnswer 2,
                // tapping option one shows the error background with its icon visible, while
                // tapping option two keeps the normal background and hides the icon.
                if (currentAnswer?.rightAnswer == (currentAnswer?.answer?.get(0)?.index)) {
                    (view?.findViewById<FontTextView>(R.id.answer_tv_answer_one) as FontTextView)
                            .setBackgroundResource(R.drawable.home_answer_bg)
                    ((view?.findViewById<ImageView>(R.id.answer_iv_answer_one) as ImageView))
                            .visibility = View.GONE
                } else {
                    (view?.findViewById<FontTextView>(R.id.answer_tv_answer_one) as FontTextView)
                            .setBackgroundResource(R.drawable.home_answer_answer_error)
                    ((view?.findViewById<ImageView>(R.id.answer_iv_answer_one) as ImageView))
                            .visibility = View.VISIBLE
                }
            }
            2 -> {
                if (currentAnswer?.rightAnswer == (currentAnswer?.answer?.get(1)?.index)) {
                    (view?.findViewById<FontTextView>(R.id.answer_tv_answer_two) as FontTextView)
                            .setBackgroundResource(R.drawable.home_answer_bg)
                    ((view?.findViewById<ImageView>(R.id.answer_iv_answer_two) as ImageView))
                            .visibility = View.GONE
                } else {
                    (view?.findViewById<FontTextView>(R.id.answer_tv_answer_two) as FontTextView)
                            .setBackgroundResource(R.drawable.home_answer_answer_error)
                    ((view?.findViewById<ImageView>(R.id.answer_iv_answer_two) as ImageView))
                            .visibility = View.VISIBLE
                }
            }

            3 -> {
                if (currentAnswer?.rightAnswer == (currentAnswer?.answer?.get(2)?.index)) {
                    (view?.findViewById<FontTextView>(R.id.answer_tv_answer_three) as FontTextView)
                            .setBackgroundResource(R.drawable.home_answer_bg)
                    ((view?.findViewById<ImageView>(R.id.answer_iv_answer_three) as ImageView))
                            .visibility = View.GONE
                } else {
                    (view?.findViewById<FontTextView>(R.id.answer_tv_answer_three) as FontTextView)
                            .setBackgroundResource(R.drawable.home_answer_answer_error)
                    ((view?.findViewById<ImageView>(R.id.answer_iv_answer_three) as ImageView))
                            .visibility = View.VISIBLE
                }
            }
        }

        // The choice is submitted only when the question, its id and its answer list exist and the
        // list has at least i entries, so get(i - 1) is in range; for i = 3 the size must be 3 or
        // more. The only shown path to nextQuestion goes through setAnswerResult.
        if (currentAnswer != null && currentAnswer?.id != null
                && currentAnswer?.answer != null
                && currentAnswer?.answer?.size!! >= i) {
            if (currentAnswer?.answer?.get(i - 1)?.index != null) {
                mainPresenter?.answerQuestaion(currentAnswer?.id!!, currentAnswer?.answer?.get(i - 1)?.index!!)
            }
        }
    }

    /**
     * Kept here and also published to HomeCons.homeInfo for code outside this fragment.
     */
    private var homeInfo: HomeInfoEntity? = null
    /**
     * Called after each getHomeInfo, including the one in nextQuestion, so the cash text and the
     * MainActivity bottom progress follow each answered question.
     */
    override fun setHomeInfo(result: HomeInfoEntity) {
        // Shows cash with the 元 suffix; for a cash of 5 the text becomes "5元".
        view?.findViewById<FontTextView>(R.id.answer_tv_money)?.text = result.cash.toString() + "元"
        homeInfo = result
        HomeCons.homeInfo = result

        (mActivity as MainActivity).setBottomProgress(result.maxProgress)
    }


    private var mainPresenter: MainPresenter? = null

    /**
     * Results are appended, never replacing earlier ones, so currentIndex stays valid across
     * refetches. The first non-empty load (index -1) shows a question; later loads extend the
     * list, and show the question nextQuestion is waiting for.
     */
    override fun setQuestionList(result: List<QuestionListEntigy>) {
        // nextQuestion leaves currentIndex at the end of the list when it has run past the loaded
        // questions; that question is shown once a load brings it.
        val waiting = currentIndex == mListDate.size
        mListDate.addAll(result)
        if (currentIndex == -1 && mListDate.isNotEmpty()) {
            currentIndex = 0
            initAnswer()
        } else if (waiting && currentIndex < mListDate.size) {
            initAnswer()
        }
    }

    /**
     * Only an answerStatus of exactly 1 counts as correct; null or any other value opens the error
     * dialog. In both dialogs every click, on iv_close or elsewhere, leads to nextQuestion.
     */
    override fun setAnswerResult(result: AnswerEntity) {
        if (result.answerStatus == null || result.answerStatus != 1) {
            CenterDialog.showEvenErrorDialog(mActivity, object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    if (v != null && v.id == R.id.iv_close) {
                        nextQuestion()
                    } else {
                        nextQuestion()
                    }
                }
            })
        } else {
            CenterDialog.showEvenRightDialog(mActivity, result, object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    if (v != null && v.id == R.id.iv_close) {
                        nextQuestion()
                    } else {
                        nextQuestion()
                    }
                }
            })
        }
    }

    private fun nextQuestion() {
        // Home info is fetched again on every move, whether or not more questions are needed.
        mainPresenter?.getHomeInfo()

        // Pre-increments before comparing, so a refetch starts once the new index reaches the last
        // loaded question. With 10 loaded, moving to index 9 (9 >= 9) requests more. The fetched
        // list is appended, and initAnswer runs at once when the current list holds the index.
        if ((++currentIndex) >= mListDate.size - 1) {
            mainPresenter?.questionList()
        }

        // Past the end, the question waits for the refetch: setQuestionList shows it.
        if (currentIndex < mListDate.size) {
            initAnswer()
        }
    }

    /**
     * Reads mListDate[currentIndex], so callers call it only when currentIndex is below the list
     * size. The label is 1-based: index 0 shows 第1题.
     */
    private fun initAnswer() {
        currentAnswer = mListDate[currentIndex]
        view?.findViewById<FontTextView>(R.id.answer_tv_position)?.text = "第" + (currentIndex + 1) + "题"
        view?.findViewById<FontTextView>(R.id.answer_tv_title)?.text = currentAnswer?.question

        // With an empty or null answer list, the question text changes but the previous options,
        // backgrounds and disabled state stay as they were.
        if (currentAnswer?.answer != null && (currentAnswer?.answer?.size!! > 0)) {
            view?.findViewById<FontTextView>(R.id.answer_tv_answer_one)?.text =
                    currentAnswer?.answer?.get(0)?.answer
            view?.findViewById<FontTextView>(R.id.answer_tv_answer_two)?.text =
                    currentAnswer?.answer?.get(1)?.answer
            view?.findViewById<FontTextView>(R.id.answer_tv_answer_three)?.text =
                    currentAnswer?.answer?.get(2)?.answer

            (view?.findViewById<FontTextView>(R.id.answer_tv_answer_one) as FontTextView).isEnabled = true
            (view?.findViewById<FontTextView>(R.id.answer_tv_answer_two) as FontTextView).isEnabled = true
            (view?.findViewById<FontTextView>(R.id.answer_tv_answer_three) as FontTextView).isEnabled = true

            (view?.findViewById<FontTextView>(R.id.answer_tv_answer_one) as FontTextView)
                    .setBackgroundResource(R.drawable.home_answer_bg)
            (view?.findViewById<FontTextView>(R.id.answer_tv_answer_two) as FontTextView)
                    .setBackgroundResource(R.drawable.home_answer_bg)
            (view?.findViewById<FontTextView>(R.id.answer_tv_answer_three) as FontTextView)
                    .setBackgroundResource(R.drawable.home_answer_bg)

            ((view?.findViewById<ImageView>(R.id.answer_iv_answer_one) as ImageView))
                    .visibility = View.GONE
            ((view?.findViewById<ImageView>(R.id.answer_iv_answer_two) as ImageView))
                    .visibility = View.GONE
            ((view?.findViewById<ImageView>(R.id.answer_iv_answer_three) as ImageView))
                    .visibility = View.GONE
        }
    }

    /**
     * Supplies the layout that holds every view id this fragment looks up.
     */
    override fun layoutID(): Int {
        return R.layout.fragment_answer
    }
}
