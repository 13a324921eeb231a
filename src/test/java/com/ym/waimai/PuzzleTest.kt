/*
 * Robolectric tests that open the collect-card puzzle dialog and drive it. They place a tray piece
 * on the board, use the one-click check that offers a video for a missing piece, win a piece by
 * video to fill the board and claim the prize, and see a repeated placement refused. The board and
 * the tray are RecyclerViews read through row, which lays them out 900 px wide so that view
 * holders exist. board reads which drawable a slot was made from, so the gray and light images
 * tell an empty slot from a filled one. calls keeps only requests made after the start index saved
 * in @Before.
 */
package com.ym.waimai

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ym.admodule.AdTestBase
import com.ym.library.utils.VideoTimeUtils
import com.ym.stub.server.PuzzleHooks
import com.ym.waimai.utils.PuzzleDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The collect-card puzzle (PuzzleDialog.showPuzzleDialog): board, tray, videos for missing pieces, the win. */
@RunWith(RobolectricTestRunner::class)
class PuzzleTest : AdTestBase() {

    /**
     * Path prefix of the collect-card endpoints; calls adds the endpoint name to it.
     */
    private val api = "app/v1/collect-card/"
    /**
     * Set by the close listener handed to showPuzzleDialog.
     */
    private var closed = false
    /**
     * Size of the server's call log when this test began, so earlier tests' requests are skipped.
     */
    private var start = 0

    @Before
    fun freshPuzzle() {
        // Cleared so the server's puzzle starts over in each test.
        PuzzleHooks.state = null
        start = server.calls().size
        initAds()
        // A reward video may start 5 s after the last one closed (another test's included).
        VideoTimeUtils.setVideoTime()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // The host's player plays any sound file, as a phone's does.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
    }

    private fun show(): Dialog {
        PuzzleDialog.showPuzzleDialog(activity, View.OnClickListener { closed = true })
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog counts as ready once the tray lists 9 pieces.
        await { list(dialog, R.id.id_rl_bottom).adapter!!.itemCount == 9 }
        return dialog
    }

    private fun list(dialog: Dialog, id: Int) = dialog.findViewById<RecyclerView>(id)

    /** A tray row's piece and count, laid out as on a phone. */
    private fun row(dialog: Dialog, id: Int, index: Int): View {
        val list = list(dialog, id)
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 900, 100000)
        // index is 1-based like the slot numbers, so piece 8 is adapter position 7.
        return list.findViewHolderForAdapterPosition(index - 1)!!.itemView
    }

    private fun count(dialog: Dialog, index: Int) =
        row(dialog, R.id.id_rl_bottom, index).findViewById<TextView>(R.id.id_tv_number).text.toString()

    private fun piece(dialog: Dialog, index: Int) = row(dialog, R.id.id_rl_bottom, index).findViewById<View>(R.id.id_tv_bottom_bg)

    /**
     * Resource id the slot's background was created from, compared against the gray and light
     * drawables.
     */
    private fun board(dialog: Dialog, index: Int) =
        shadowOf(row(dialog, R.id.id_rl_top, index).findViewById<View>(R.id.id_tv_item).background).createdFromResId

    /** This test's requests of one collect-card endpoint. */
    private fun calls(path: String) = server.calls().drop(start).filter { it.path == api + path }

    private fun idleVideoGap() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))

    @Test
    fun piecesArePlacedOrWonByVideoUntilTheBoardIsFullAndWon() {
        val dialog = show()
        assertEquals("2", count(dialog, 8))
        assertEquals(R.drawable.icon_img_eight_gray, board(dialog, 8))
        dialog.findViewById<View>(R.id.id_img_desc).performClick()
        val desc = ShadowDialog.getLatestDialog()
        desc.findViewById<View>(R.id.tv_i_know).performClick()
        assertFalse(desc.isShowing)

        // A tray piece flies to its slot.
        piece(dialog, 8).performClick()
        // The wait is on slot 8 turning light. A single put request carries index 8, and the tray
        // count drops from 2 to 1.
        await { board(dialog, 8) == R.drawable.icon_img_eight_light }
        assertEquals("8", calls("put").single().params["index"])
        assertEquals("1", count(dialog, 8))

        // One click places nothing more: two pieces are missing, a video gives one.
        dialog.findViewById<View>(R.id.id_img_one_click_puzzle).performClick()
        // The missing-pieces dialog is a new dialog, so the wait ends once the latest dialog is no
        // longer the description.
        await { ShadowDialog.getLatestDialog() !== desc }
        val missing = ShadowDialog.getLatestDialog()
        assertEquals("还差2张卡片即可完成拼图", missing.findViewById<TextView>(R.id.tv_content).text.toString())
        missing.findViewById<View>(R.id.iv_ok).performClick()
        await { calls("adv").isNotEmpty() }
        // After the video, piece 7 shows on the board.
        await { board(dialog, 7) == R.drawable.icon_img_seven_light }
        assertTrue(awaitCalls("app/v1/pigbox/reporting").isNotEmpty())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel).performClick()

        // A piece with none left is won by a video and placed: the board is full, the prize is claimed.
        assertEquals("0", count(dialog, 9))
        // Waits out the gap required between reward videos so the next one may start.
        idleVideoGap()
        piece(dialog, 9).performClick()
        await { calls("open").isNotEmpty() }
        assertEquals("9", calls("advPutOrAdd").single().params["index"])
        // Allows up to 20 s, because the video, the placement and the claim all run before the
        // prize dialog appears.
        await(20_000) { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_content)?.text == "+888猪猪币" }
        assertEquals(R.drawable.icon_img_nine_gray, board(dialog, 9))

        dialog.findViewById<View>(R.id.iv_dialog_close).performClick()
        await { closed }
    }

    @Test
    fun aPiecePlacedTwiceIsRefusedAndStaysInTheTray() {
        val dialog = show()
        piece(dialog, 8).performClick()
        await { count(dialog, 8) == "1" }
        piece(dialog, 8).performClick()
        // The second placement still reaches the server, and its refusal leaves the count at 1 and
        // the slot light.
        await { calls("put").size == 2 }
        await { ShadowToast.getTextOfLatestToast() == "该拼图已放置" }
        assertEquals("1", count(dialog, 8))
        assertEquals(R.drawable.icon_img_eight_light, board(dialog, 8))
    }
}
