/*
 * Checks each user-facing job through the app's screens. Each test seeds state through
 * AppTestSupport (stored answers, the current question number, a finished calculation), starts the
 * screen a user would reach, and clicks views, list rows or menu items. It then takes each next
 * screen from the previous activity's started intent with follow, and checks texts, WebView pages,
 * list rows, stored answers, scores and the log lines written under the ad tags.
 */
package org.callaza.ipip.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import org.callaza.ipip.R;
import org.callaza.ipip.db.AnswersStorage;
import org.callaza.ipip.db.ResultsStorage;
import org.callaza.ipip.engine.CurrentState;
import org.callaza.ipip.engine.Model;
import org.callaza.ipip.engine.Results;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test for each job of the app, started the way a user reaches it. */
public class JobsTest extends AppTestSupport {

    /**
     * The view with this id must be a TextView, or the cast fails.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String page(WebView view) {
        // Throws a NullPointerException if the WebView never had HTML loaded into it.
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void launchShowsIntroductionAndStartButton() {
        IntroActivity intro = start(IntroActivity.class);
        assertNotNull(intro.findViewById(R.id.toolbar));
        assertTrue(page((WebView) intro.findViewById(R.id.intro)).contains("120 short statements"));
        assertEquals(View.VISIBLE, intro.findViewById(R.id.fab).getVisibility());
        // With nothing stored, the intro screen opens no resume dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void startButtonClearsAnswersAndShowsQuestionOne() {
        // An answer is stored before starting, so the check below shows that the start button
        // empties the answers table.
        AnswersStorage.getInstance(app).recordAnswer(app, 5, 2);
        IntroActivity intro = start(IntroActivity.class);
        intro.findViewById(R.id.fab).performClick();

        QuestionActivity question = follow(intro, QuestionActivity.class);
        assertTrue(AnswersStorage.getInstance(app).getAnswers().isEmpty());
        assertEquals("Question 1", text(question, R.id.qno));
        assertEquals("I often worry about things", text(question, R.id.qtext));
        assertEquals(5, listOf(question, R.id.answers).getAdapter().getCount());
    }

    @Test
    public void answerIsStoredAndNextQuestionShown() {
        CurrentState.setCurQno(app, 1);
        QuestionActivity question = start(QuestionActivity.class);
        ListView answers = listOf(question, R.id.answers);
        // Position 2 becomes answer 3 through AnswersFragment's position + 1, which is why the
        // stored record reads aid=3.
        answers.performItemClick(null, 2, 2);

        assertEquals("[[qid=1, aid=3]]", AnswersStorage.getInstance(app).getAnswers().toString());
        assertEquals("Question 2", text(question, R.id.qno));
        assertEquals(Model.getInstance().getQuestionsProvider(app).getQuestion(2), text(question, R.id.qtext));
    }

    @Test
    public void backShowsPreviousQuestionButNotBeforeTheFirst() {
        CurrentState.setCurQno(app, 2);
        QuestionActivity question = start(QuestionActivity.class);
        // From question 2, back goes to question 1; a second back leaves both the screen and the
        // stored current number at 1.
        shadowOf(question).clickMenuItem(R.id.action_back);
        assertEquals("Question 1", text(question, R.id.qno));
        shadowOf(question).clickMenuItem(R.id.action_back);
        assertEquals("Question 1", text(question, R.id.qno));
        assertEquals(1, CurrentState.getCurQno(app));
    }

    @Test
    public void unfinishedTestOffersToContinueOrStartAgain() {
        storeAnswers(6);
        // Six answers with question 7 current count as an unfinished test, and the dialog quotes
        // 7.
        CurrentState.setCurQno(app, 7);
        IntroActivity intro = start(IntroActivity.class);
        AlertDialog dialog = latestDialog();
        assertEquals("You stopped at question 7. Continue from there, or start again?",
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog click's follow-up work is queued, so the looper runs before the started
        // intent is read.
        idle();
        assertEquals("Question 7", text(follow(intro, QuestionActivity.class), R.id.qno));

        // Called after the positive path; the helper starts a fresh intro, which offers the same
        // dialog again.
        negativeButtonStartsOverFromQuestionOne();
    }

    @Test
    public void finishedTestOffersResultsOrAnsweringAgain() throws Exception {
        finishedTest();
        IntroActivity intro = start(IntroActivity.class);
        assertEquals("Test finished", shadowOf(latestDialog()).getTitle().toString());
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        follow(intro, ResultsActivity.class);

        negativeButtonStartsOverFromQuestionOne();
    }

    /**
     * Shared by both dialog tests: the negative button empties the stored answers and always
     * restarts at question 1.
     */
    private void negativeButtonStartsOverFromQuestionOne() {
        IntroActivity intro = start(IntroActivity.class);
        latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Question 1", text(follow(intro, QuestionActivity.class), R.id.qno));
        assertTrue(AnswersStorage.getInstance(app).getAnswers().isEmpty());
    }

    @Test
    public void lastAnswerRunsAnalysisAndStoresScores() {
        // With 119 answers stored and 120 current, the tap below gives the last answer and starts
        // the analysis.
        storeAnswers(119);
        CurrentState.setCurQno(app, 120);
        QuestionActivity question = start(QuestionActivity.class);
        // Question 120 is a reversed item: "very accurate" (5) scores 1.
        listOf(question, R.id.answers).performItemClick(null, 4, 4);

        AnalyzeActivity analyze = follow(question, AnalyzeActivity.class);
        // One idle may not finish the analysis, so the loop idles until the analyze screen has
        // started something or 30 seconds of uptime pass. Using peek leaves the intent in place
        // for the follow call below.
        long deadline = SystemClock.uptimeMillis() + 30000;
        Intent next = null;
        while (next == null && SystemClock.uptimeMillis() < deadline) {
            idle();
            next = shadowOf(analyze).peekNextStartedActivity();
        }
        assertNotNull("analysis did not finish", next);
        assertEquals(10, ((ProgressBar) analyze.findViewById(R.id.progress)).getProgress());
        follow(analyze, ResultsActivity.class);

        Results results = ResultsStorage.getInstance(app).getResults();
        // Anxiety: questions 1 and 61 answered 4, reversed 31 and 91 answered 1: 4 + 4 + 5 + 5.
        assertEquals(18, results.getResult("Anxiety"));
        // Conscientiousness: each of its facets 4 + 4 + 5 + 5, but Cautiousness ends on question
        // 120 answered 5, reversed to 1: 5 * 18 + 14.
        assertEquals(104, results.getResult("Conscientiousness"));
        // 14 = 4 + 4 + 5 + 1: question 120 is reversed, so answer 5 scores 1.
        assertEquals(14, results.getResult("Cautiousness"));
    }

    @Test
    public void resultsListShowsEveryDomainThenItsFacets() throws Exception {
        finishedTest();
        ResultsActivity results = start(ResultsActivity.class);
        ListView list = listOf(results, R.id.container);
        // There are 35 rows in the list, one for each domain and each facet.
        assertEquals(35, list.getAdapter().getCount());
        View domain = list.getAdapter().getView(7, null, list);
        // Row 7 is a domain whose six facets each score 18, giving 108 of a maximum of 120; the
        // bar's max and progress match.
        assertEquals("Extraversion: 108 of 120 (very extraverted)", ((TextView) domain.findViewById(R.id.text)).getText().toString());
        ProgressBar bar = domain.findViewById(R.id.progress);
        assertEquals(120, bar.getMax());
        assertEquals(108, bar.getProgress());
        View facet = list.getAdapter().getView(11, null, list);
        // Row 11 is a facet with a 20-point range.
        assertEquals("Activity level: 18 of 20 (very energetic)", ((TextView) facet.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void tappingARowShowsTheScaleDetails() throws Exception {
        finishedTest();
        ResultsActivity results = start(ResultsActivity.class);
        ListView list = listOf(results, R.id.container);
        // Tapping row 4 opens that scale's info dialog. The WebView holds the scale's description
        // and ends with the level sentence for its score.
        list.performItemClick(null, 4, 4);
        idle();
        AlertDialog dialog = latestDialog();
        assertEquals("Self-Consciousness", shadowOf(dialog).getTitle().toString());
        String html = page((WebView) dialog.findViewById(R.id.info));
        assertTrue(html.startsWith("<p>Self-Consciousness measures"));
        assertTrue(html.endsWith("Your level of Self-Consciousness is high"));

        list.performItemClick(null, 0, 0);
        idle();
        // Row 0 shows the first domain from the provider, and its dialog ends with that domain's
        // high meaning.
        assertTrue(page((WebView) latestDialog().findViewById(R.id.info)).endsWith(
                Model.getInstance().getDomainsProvider(app).getDomains().get(0).getHighMeaning()));
    }

    @Test
    public void reportFillsEveryScale() throws Exception {
        finishedTest();
        ResultsActivity results = start(ResultsActivity.class);
        shadowOf(results).clickMenuItem(R.id.action_report);
        ReportActivity report = follow(results, ReportActivity.class);
        String html = page((WebView) report.findViewById(R.id.report));
        assertTrue(html.contains("<h2>Agreeableness: 108 of 120 (very agreeable)</h2>"));
        assertTrue(html.contains("<h3>Self-Discipline: 18 of 20 (very disciplined)</h3>\n<p>Self-Discipline measures"));
        assertTrue(html.contains("<p>Your level of Trust is high</p>"));
        // No brace character may remain, so every scale's slot in the report page was filled.
        assertFalse(html.contains("{"));
    }

    @Test
    public void shareSendsTheReportThroughAChooser() throws Exception {
        finishedTest();
        ReportActivity report = start(ReportActivity.class);
        shadowOf(report).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The chooser wraps a send intent whose HTML extra is the exact page shown, and whose
        // plain text extra is that HTML stripped of tags.
        assertEquals(page((WebView) report.findViewById(R.id.report)), send.getStringExtra(Intent.EXTRA_HTML_TEXT));
        assertTrue(send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Your level of Trust is high"));
    }

    @Test
    public void logListsHowEachAnswerCountedAndBackReturnsToResults() throws Exception {
        finishedTest();
        ResultsActivity results = start(ResultsActivity.class);
        shadowOf(results).clickMenuItem(R.id.action_log);
        // Fragment commits are queued, so the looper must run before the log list replaces the
        // results list.
        idle();
        ListView log = listOf(results, R.id.container);
        // There are 240 rows for 120 answers; row 1 is question 1's line for its domain, answered
        // 4 ("Moderately accurate").
        assertEquals(240, log.getAdapter().getCount());
        TextView row = log.getAdapter().getView(1, null, log).findViewById(R.id.text);
        assertEquals("Answer \"Moderately accurate\" to \"I often worry about things\": 4 points to the domain Neuroticism",
                row.getText().toString());

        // The log transaction was added to the back stack, so back pops it and the 35-row results
        // list returns.
        results.onBackPressed();
        idle();
        assertEquals(35, listOf(results, R.id.container).getAdapter().getCount());
    }

    @Test
    public void bannerGetsNoAdAndCollapsesAndFollowsPauseAndResume() {
        CurrentState.setCurQno(app, 1);
        // Built here rather than through start, so this test drives the whole lifecycle itself and
        // teardown does not pause it twice.
        ActivityController<QuestionActivity> controller = Robolectric.buildActivity(QuestionActivity.class).setup();
        assertEquals(0, controller.get().findViewById(R.id.adView).getLayoutParams().height);
        controller.pause().resume().pause().stop().destroy();
        // loadAd comes from creation, the first resume from setup, and the last three entries from
        // the calls above; stop and destroy write no AdView line.
        assertEquals("[loadAd: no ad served, resume, pause, resume, pause]", messages(ShadowLog.getLogsForTag("AdView")));
    }

    @Test
    public void backFromReportAsksForAnInterstitial() throws Exception {
        finishedTest();
        ReportActivity report = start(ReportActivity.class);
        // Starting the report screen logs init once under the interstitial tag.
        assertEquals("[init]", messages(ShadowLog.getLogsForTag("AppBrain")));
        report.onBackPressed();
        assertTrue(report.isFinishing());
        // Back finishes the report and asks for an interstitial once, and none is shown.
        assertEquals("[init, maybeShowInterstitial: none shown]", messages(ShadowLog.getLogsForTag("AppBrain")));
    }

    private static String messages(List<ShadowLog.LogItem> items) {
        StringBuilder sb = new StringBuilder("[");
        for (ShadowLog.LogItem item : items) {
            // A separator is added only once something follows the opening bracket, so one item
            // gives "[x]" and none gives "[]".
            sb.append(sb.length() > 1 ? ", " : "").append(item.msg);
        }
        return sb.append("]").toString();
    }
}
