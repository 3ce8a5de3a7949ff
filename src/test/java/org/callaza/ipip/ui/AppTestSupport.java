/*
 * Base class for the UI tests. Before each test it clears the static singleton fields by
 * reflection, then fetches the application. It starts activities through Robolectric controllers
 * and keeps every controller so the teardown can destroy it. Helpers follow the intent an activity
 * last started, run the main looper, reach the latest dialog or a ListFragment's list, and seed
 * the database with answers or a complete calculation.
 */
package org.callaza.ipip.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.callaza.ipip.db.AnswersStorage;
import org.callaza.ipip.db.DbHelper;
import org.callaza.ipip.db.LogStorage;
import org.callaza.ipip.db.ResultsStorage;
import org.callaza.ipip.engine.Calculation;
import org.callaza.ipip.engine.CurrentState;
import org.callaza.ipip.engine.Model;
import org.callaza.ipip.engine.QuestionsToFacetsMapper;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric: each test gets a new application, so the app's singletons that
 * hold its database and preferences are dropped before it, and every activity a test starts is
 * destroyed after it, which takes it off the app's bus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    /**
     * Every controller created by start, in start order; destroyActivities walks this list after
     * each test.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    protected Context app;

    @Before
    public void dropSingletons() throws Exception {
        // Each of these classes must declare a static field named exactly "instance". Nulling it
        // makes the next getInstance build the object again against this test's application.
        for (Class<?> holder : new Class<?>[] {DbHelper.class, AnswersStorage.class, LogStorage.class, ResultsStorage.class}) {
            setStatic(holder, "instance", null);
        }
        setStatic(CurrentState.class, "prefs", null);
        // Taken after the reset so everything the test builds binds to the new application.
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void destroyActivities() {
        for (ActivityController<? extends Activity> controller : started) {
            // Pause, stop and destroy run in the order Android uses, for activities that setup
            // left resumed.
            controller.pause().stop().destroy();
        }
    }

    private static void setStatic(Class<?> holder, String name, Object value) throws Exception {
        // getDeclaredField only looks in holder itself, so an inherited field is not found; the
        // null target in set works because the field is static.
        Field field = holder.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected <T extends Activity> T start(Class<T> activityClass) {
        return start(activityClass, new Intent(app, activityClass));
    }

    protected <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        // setup takes the activity through create, start and resume; the controller is recorded
        // for teardown.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Starts the activity that {@code from} asked for last, after checking its class. */
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so a second follow on the same
        // activity gets the next started activity or fails the not-null check.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The intent that was actually sent is reused, so any extras the app put in reach the
        // started activity.
        return start(expected, next);
    }

    protected static void idle() {
        // Runs the tasks queued on the main looper, so work posted by a click or a fragment commit
        // has finished before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static AlertDialog latestDialog() {
        // Null if no dialog was shown; the cast fails if the latest dialog is not an
        // android.app.AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static ListView listOf(FragmentActivity activity, int containerId) {
        // The fragment in the container must be a ListFragment: any other fragment fails the cast,
        // and an empty container throws a NullPointerException.
        return ((ListFragment) activity.getSupportFragmentManager().findFragmentById(containerId)).getListView();
    }

    /** Answers questions 1 to last: 1 ("very inaccurate") to a reversed item, else 4. */
    protected void storeAnswers(int last) {
        QuestionsToFacetsMapper mapper = Model.getInstance().getQuestionsToFacetsMapper(app);
        for (int qno = 1; qno <= last; qno++) {
            // The value from this line goes to recordAnswer, which is shown in RulesTest to reject
            // question 121, so last must not exceed 120.
            int ano = mapper.getFacetMappingForQuestion(qno).isInverted() ? 1 : 4;
            AnswersStorage.getInstance(app).recordAnswer(app, qno, ano);
        }
    }

    /** A whole test answered and analysed, as the analysis screen leaves it. */
    protected void finishedTest() throws Exception {
        storeAnswers(120);
        CurrentState.setCurQno(app, 120);
        // Runs the calculation directly on the test thread, so scores and log rows already exist
        // when the helper returns.
        new Calculation().call();
    }
}
