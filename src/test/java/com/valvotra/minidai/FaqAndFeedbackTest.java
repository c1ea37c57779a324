/*
 * Tests the FAQ and feedback screens, each reached through openFromPersonalTab, which starts the
 * app, logs in on the personal tab with a fixed phone and taps the given entry. setUp creates a
 * fresh harness and server for every test and tearDown stops it. Tests steer where the screens'
 * requests go by stopping the server or by setting MyApplication.baseUrl to another server. The
 * FAQ list is paged with scrollToEnd, and the feedback form is checked through its toasts, its
 * dialog and what the server recorded.
 */
package com.valvotra.minidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.valvotra.minidai.activity.personal.FeedBackActivity;
import com.valvotra.minidai.activity.personal.QuestionMsgActivity;
import com.valvotra.minidai.model.questionMoudel;
import com.valvotra.minidai.myscrollview.RefreshLayout;
import com.valvotra.minidai.utils.MyApplication;

import java.time.Duration;
import java.util.Map;

import lendingserver.LendingServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The FAQ and feedback screens, opened from the personal tab. */
@RunWith(RobolectricTestRunner.class)
public class FaqAndFeedbackTest {
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = new AppHarness();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void faqOpensOneAnswerAtATime() {
        QuestionMsgActivity faq = open(R.id.cjwt, QuestionMsgActivity.class);
        ListView list = faq.findViewById(R.id.qestion_listview);
        // More than one child means the answer has arrived and rows have been laid out.
        AppHarness.waitFor(() -> list.getChildCount() > 1);
        assertEquals("如何申请借款？", AppHarness.texts(list, R.id.expandable_list_item_title).get(0));
        // Answers start collapsed; texts counts only shown views, so a collapsed answer is not in
        // the list at all.
        assertTrue(AppHarness.texts(list, R.id.expandable_list_item_answer).isEmpty());

        AppHarness.click(list.getChildAt(0).findViewById(R.id.expandable_list_item_container));
        assertEquals("选择产品后填写金额和期限\r\n点击立即申请并按提示完成资料\r\n",
                AppHarness.texts(list.getChildAt(0), R.id.expandable_list_item_answer).get(0));
        assertEquals(R.mipmap.arrow_up, iconOf(list, 0));
        // Opening row 1 closes row 0: exactly one answer stays shown and row 0's arrow goes back
        // to the down icon.
        AppHarness.click(list.getChildAt(1).findViewById(R.id.expandable_list_item_container));
        assertEquals(1, AppHarness.texts(list, R.id.expandable_list_item_answer).size());
        assertEquals("身份证、本人银行卡和实名手机号\r\n",
                AppHarness.texts(list.getChildAt(1), R.id.expandable_list_item_answer).get(0));
        assertEquals(R.mipmap.arrow_down, iconOf(list, 0));
        // A second click on the open row collapses it, leaving no answer shown.
        AppHarness.click(list.getChildAt(1).findViewById(R.id.expandable_list_item_container));
        assertTrue(AppHarness.texts(list, R.id.expandable_list_item_answer).isEmpty());
    }

    @Test
    public void faqLoadsMoreAtTheEndAndRefreshesFromPageOne() {
        QuestionMsgActivity faq = open(R.id.cjwt, QuestionMsgActivity.class);
        ListView list = faq.findViewById(R.id.qestion_listview);
        // The first page holds 15 questions; the scroll then loads 5 more for 20, where index 19
        // is the last one the server has.
        AppHarness.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 15);

        scrollToEnd(list);
        AppHarness.waitFor(() -> list.getAdapter().getCount() == 20);
        assertEquals("如何提交意见反馈？", ((questionMoudel) list.getAdapter().getItem(19)).question);
        scrollToEnd(list);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        AppHarness.pullToRefresh(faq.findViewById(R.id.my_pull_info_refeshview));
        // A refresh loads from page one again and replaces the list, so the count falls back from
        // 20 to 15.
        AppHarness.waitFor(() -> list.getAdapter().getCount() == 15);
    }

    @Test
    public void faqPageThatIsRefusedStopsItsSpinnerAndIsAskedForAgain() throws Exception {
        QuestionMsgActivity faq = open(R.id.cjwt, QuestionMsgActivity.class);
        ListView list = faq.findViewById(R.id.qestion_listview);
        RefreshLayout pull = faq.findViewById(R.id.my_pull_info_refeshview);
        AppHarness.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 15);
        // A server with another secret refuses every sign: ret 400.
        LendingServer refusing = new LendingServer(LendingServer.DEFAULT_DATA, "other");
        MyApplication.baseUrl = refusing.start() + "?";
        scrollToEnd(list);
        // The refused page has to remove the loading footer instead of leaving it spinning.
        AppHarness.waitFor(() -> list.getFooterViewsCount() == 0);

        // Back on the harness's server, jumping to the top and then to the end again asks for the
        // same page once more, and this time it arrives, giving 20 rows.
        MyApplication.baseUrl = harness.server.baseUrl() + "?";
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        scrollToEnd(list);
        AppHarness.waitFor(() -> list.getAdapter().getCount() == 20);

        // A refresh that is refused must still stop the pull spinner.
        MyApplication.baseUrl = refusing.baseUrl() + "?";
        AppHarness.pullToRefresh(pull);
        AppHarness.waitFor(() -> !pull.isRefreshing());
        refusing.stop();
    }

    @Test
    public void feedbackTakesOneTypeAndTheTextThenConfirmsAndCloses() {
        FeedBackActivity feedback = open(R.id.yjfk, FeedBackActivity.class);
        RadioButton submit = feedback.findViewById(R.id.radiotijiao);
        // Submitting before a type is chosen only toasts, and the submit button stays unchecked.
        AppHarness.click(submit);
        assertEquals("请选择意见类型", ShadowToast.getTextOfLatestToast());
        assertFalse(submit.isChecked());

        // Picking radio5 after radio2 unchecks radio2, so only one type is ever sent.
        AppHarness.click(feedback.findViewById(R.id.radio2));
        AppHarness.click(feedback.findViewById(R.id.radio5));
        assertFalse(((RadioButton) feedback.findViewById(R.id.radio2)).isChecked());
        assertTrue(((RadioButton) feedback.findViewById(R.id.radio5)).isChecked());
        AppHarness.click(submit);
        assertEquals("请填写您的意见", ShadowToast.getTextOfLatestToast());
        assertFalse(submit.isChecked());

        ((EditText) feedback.findViewById(R.id.edit_val)).setText("审核太慢");
        // Once a type is picked and text is typed, the submit button shows as checked.
        assertTrue(submit.isChecked());
        ((EditText) feedback.findViewById(R.id.yjfkqq_editval)).setText("12345");
        AppHarness.click(submit);
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.myclosesubmitnoticedialog) != null);
        // The server keeps each feedback it received; the fields are checked against the picked
        // type, the typed text and QQ number, and the id of the user logged in by open.
        Map<String, String> sent = harness.server.feedbacks().get(0);
        assertEquals("审核问题", sent.get("type"));
        assertEquals("审核太慢", sent.get("content"));
        assertEquals("12345", sent.get("qq"));
        assertEquals("10001", sent.get("user_id"));

        Dialog confirm = ShadowDialog.getLatestDialog();
        // Closing the confirmation dismisses it and finishes the feedback screen.
        AppHarness.click(confirm.findViewById(R.id.myclosesubmitnoticedialog));
        assertFalse(confirm.isShowing());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackThatCannotBeSentSaysSo() {
        FeedBackActivity feedback = open(R.id.yjfk, FeedBackActivity.class);
        AppHarness.click(feedback.findViewById(R.id.radio1));
        ((EditText) feedback.findViewById(R.id.edit_val)).setText("打不开");
        // Stopping the server after the form is filled makes the send fail, which must toast and
        // keep the screen open.
        harness.server.stop();
        AppHarness.click(feedback.findViewById(R.id.radiotijiao));
        AppHarness.waitFor(() -> "网络不佳，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
    }

    private <T extends Activity> T open(int entry, Class<T> screen) {
        return harness.openFromPersonalTab("13600136000", entry, screen);
    }

    /**
     * Returns the resource id the row's icon drawable was created from, so it can be compared with
     * the R.mipmap arrow ids.
     */
    private static int iconOf(ListView list, int row) {
        ImageView icon = list.getChildAt(row).findViewById(R.id.expandable_list_item_icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** Scrolls the list to its last row, then waits out the screen's one-second load delay. */
    private static void scrollToEnd(ListView list) {
        // The first idle delivers the scroll callbacks that setSelection posts, before the clock
        // is moved on.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
