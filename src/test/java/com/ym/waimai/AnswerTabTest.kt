/*
 * Opens MainActivity against the test server and plays the quiz tab, the fragment tagged
 * fragment1, through its views. open() waits until the first question and the cash balance have
 * arrived. answer() taps an option and waits for both the answer request and its result dialog.
 * Every tap goes through tap(), which first moves the main clock on by three seconds. The tests
 * cover a right and a wrong answer leading to the next question, the fetch of more questions near
 * the end of the loaded ones, and the buttons that open other pages or tabs.
 */
package com.ym.waimai

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.JsonArray
import com.ym.shared.ServerTestBase
import com.ym.stub.server.StubServer
import com.ym.waimai.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The quiz tab of the main screen against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AnswerTabTest : ServerTestBase() {

    private lateinit var main: MainActivity
    /**
     * Looked up on each use, since the fragment exists only after open() builds the activity.
     */
    private val page: Fragment get() = main.supportFragmentManager.findFragmentByTag("fragment1")!!
    private fun text(id: Int) = page.requireView().findViewById<TextView>(id).text.toString()
    private fun view(id: Int) = page.requireView().findViewById<View>(id)

    private fun open() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Both texts come from server replies handled on the main looper, so until() keeps idling
        // it until they show.
        until { text(R.id.answer_tv_title) == "中国的首都是哪座城市？" && text(R.id.answer_tv_money) == "0.5元" }
        assertEquals("第1题", text(R.id.answer_tv_position))
        assertEquals("北京", text(R.id.answer_tv_answer_two))
    }

    /** Answers the question shown with option [option] (1-based); gives the dialog that answers it. */
    private fun answer(option: Int): android.app.Dialog {
        val before = server.calls("app/v1/answer/answer").size
        // Cleared so the wait below can't be met by the previous question's dialog.
        ShadowDialog.reset()
        // Option 1 maps to index 0 of the three answer views.
        tap(view(listOf(R.id.answer_tv_answer_one, R.id.answer_tv_answer_two, R.id.answer_tv_answer_three)[option - 1]))
        until { server.calls("app/v1/answer/answer").size == before + 1 && ShadowDialog.getLatestDialog() != null }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun aRightAnswerShowsTheRewardAndMovesOn() {
        open()
        val dialog = answer(2)
        assertEquals("1", server.calls("app/v1/answer/answer").last().params["qid"])
        assertEquals("2", server.calls("app/v1/answer/answer").last().params["aid"])
        assertEquals("+0.1元", dialog.findViewById<TextView>(R.id.tv_cent).text.toString())
        // The 0.5元 shown before plus the 0.1元 reward gives 0.6元.
        assertEquals("奖励已存入余额，现有0.6元", dialog.findViewById<TextView>(R.id.tv_multiple).text.toString())
        // Only a wrong option shows its mark; all options stay disabled until the dialog moves on.
        assertEquals(View.GONE, view(R.id.answer_iv_answer_two).visibility)
        assertFalse(view(R.id.answer_tv_answer_one).isEnabled)

        val homes = server.calls("app/v1/answer/home").size
        tap(dialog.findViewById(R.id.tv_continue))
        assertFalse(dialog.isShowing)
        assertEquals("第2题", text(R.id.answer_tv_position))
        assertEquals("一年有几个季节？", text(R.id.answer_tv_title))
        assertTrue(view(R.id.answer_tv_answer_one).isEnabled)
        // The home info fetched again shows the cash the answer added.
        until { server.calls("app/v1/answer/home").size == homes + 1 && text(R.id.answer_tv_money) == "0.6元" }
    }

    @Test
    fun aWrongAnswerIsMarkedAndItsDialogMovesOnToo() {
        open()
        val dialog = answer(3)
        assertEquals(View.VISIBLE, view(R.id.answer_iv_answer_three).visibility)
        // The wrong-answer dialog has no reward view, so the lookup gives null; it closes through
        // iv_close instead.
        assertNull(dialog.findViewById<TextView>(R.id.tv_cent))
        tap(dialog.findViewById(R.id.iv_close))
        assertFalse(dialog.isShowing)
        assertEquals("第2题", text(R.id.answer_tv_position))
        assertEquals(View.GONE, view(R.id.answer_iv_answer_three).visibility)
    }

    @Test
    fun moreQuestionsAreFetchedNearTheEnd() {
        open()
        val fetched = server.calls("app/v1/answer/questionList").size
        // Right options for questions 1 to 9: nine answers bring the tab to question 10, and by
        // then one more question list has been fetched.
        val rights = listOf(2, 1, 3, 2, 1, 3, 2, 1, 3)
        for (option in rights) tap(answer(option).findViewById(R.id.tv_continue))
        assertEquals("第10题", text(R.id.answer_tv_position))
        until { server.calls("app/v1/answer/questionList").size == fetched + 1 }
    }

    @Test
    fun aQuestionPastTheLoadedOnesWaitsForTheNextFetch() {
        val questions = "app/v1/answer/questionList"
        val first = server.calls(questions).size
        // The fetch near the end brings nothing, the one after it the questions again (and so on, as the file).
        server.on(questions) { StubServer.Reply.ok(if (server.calls(questions).size == first + 1) JsonArray() else it.data) }
        open()
        // Ten answers run past the loaded questions; question 11 appears only after a fetch
        // returns them again, so it starts over at the first one.
        for (option in listOf(2, 1, 3, 2, 1, 3, 2, 1, 3, 2)) tap(answer(option).findViewById(R.id.tv_continue))
        until { text(R.id.answer_tv_position) == "第11题" }
        assertEquals("中国的首都是哪座城市？", text(R.id.answer_tv_title))
        assertTrue(view(R.id.answer_tv_answer_one).isEnabled)
    }

    @Test
    fun theButtonsOpenHowToPlayClockInAndTheWithdrawTab() {
        open()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        tap(view(R.id.iv_how_play))
        // Each button starts a waimai route, read back in order from the started intents.
        assertEquals("waimai://pig_paly", app.nextStartedActivity.data.toString())
        tap(view(R.id.rl_clock_crush))
        assertEquals("waimai://clock_crush", app.nextStartedActivity.data.toString())
        // This button switches tabs within MainActivity instead: fragment3 becomes visible and the
        // quiz tab is hidden.
        tap(view(R.id.home_tv_crush))
        val crush = main.supportFragmentManager.findFragmentByTag("fragment3")!!
        assertTrue(crush.isVisible)
        assertTrue(page.isHidden)
    }
}
