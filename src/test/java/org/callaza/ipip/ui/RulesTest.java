/*
 * Checks the engine and storage rules directly, without going through screens. It covers where
 * degree words and level sentences switch for facets and domains, which question and answer
 * numbers storage accepts, and that answering again replaces an answer. It also checks that a
 * calculation over an answer with no facet throws and leaves no transaction open on the writable
 * database.
 */
package org.callaza.ipip.ui;

import org.callaza.ipip.db.AnswersStorage;
import org.callaza.ipip.db.DbHelper;
import org.callaza.ipip.engine.Calculation;
import org.callaza.ipip.engine.DegreeDescription;
import org.callaza.ipip.engine.DegreeDescriptions;
import org.callaza.ipip.engine.DomainsProvider;
import org.callaza.ipip.engine.FacetFormatter;
import org.callaza.ipip.engine.Model;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

/** The rules that the jobs rest on: how scores read, and which answers are taken. */
public class RulesTest extends AppTestSupport {

    @Test
    public void degreeTextGoesFromLowPoleThroughAverageToHighPoleAtTheStepBounds() {
        DomainsProvider dp = Model.getInstance().getDomainsProvider(app);
        // Each pair of values straddles a bound: 6 and 7 leave the very-low word, 17 and 18 reach
        // the very-high word, and 12 sits in the average band.
        DegreeDescription facet = DegreeDescriptions.getInstance(app).getDescription(dp.getScale("Anxiety"));
        assertEquals("very calm", facet.forValue(6));
        assertEquals("calm", facet.forValue(7));
        assertEquals("average", facet.forValue(12));
        assertEquals("anxious", facet.forValue(17));
        assertEquals("very anxious", facet.forValue(18));

        // The domain scale has the same five-word shape on its wider range: bounds at 41/42 and
        // 102/103, with 72 in the middle.
        DegreeDescription domain = DegreeDescriptions.getInstance(app).getDescription(dp.getScale("Neuroticism"));
        assertEquals("very emotionally stable", domain.forValue(41));
        assertEquals("emotionally stable", domain.forValue(42));
        assertEquals("average", domain.forValue(72));
        assertEquals("emotionally reactive", domain.forValue(102));
        assertEquals("very emotionally reactive", domain.forValue(103));
    }

    @Test
    public void levelWordAndDomainMeaningChangeAtTheirBounds() {
        DomainsProvider dp = Model.getInstance().getDomainsProvider(app);
        FacetFormatter facet = dp.getScale("Trust").getFormatter();
        // For this facet, scores up to 6 read low, 7 to 13 read average, and 14 or more read high.
        assertEquals("Your level of Trust is low", facet.getInfoDialogDegreeText(app, 6));
        assertEquals("Your level of Trust is average", facet.getInfoDialogDegreeText(app, 7));
        assertEquals("Your level of Trust is average", facet.getInfoDialogDegreeText(app, 13));
        assertEquals("Your level of Trust is high", facet.getInfoDialogDegreeText(app, 14));

        // This domain, fetched by position 2, switches from its low meaning to its average meaning
        // between 37 and 38, and to its high meaning between 82 and 83.
        org.callaza.ipip.engine.Domain openness = dp.getDomains().get(2);
        FacetFormatter domain = openness.getFormatter();
        assertEquals(openness.getLowMeaning(), domain.getInfoDialogDegreeText(app, 37));
        assertEquals(openness.getAverageMeaning(), domain.getInfoDialogDegreeText(app, 38));
        assertEquals(openness.getAverageMeaning(), domain.getInfoDialogDegreeText(app, 82));
        assertEquals(openness.getHighMeaning(), domain.getInfoDialogDegreeText(app, 83));
    }

    @Test
    public void answerOutsideTheTestIsRejectedAndAnsweringAgainReplaces() {
        AnswersStorage storage = AnswersStorage.getInstance(app);
        // Each pair is one step past an end of a range, with question 0 or 121 and answer 0 or 6,
        // and each must throw IllegalArgumentException.
        for (int[] wrong : new int[][] {{0, 3}, {121, 3}, {1, 0}, {1, 6}}) {
            try {
                storage.recordAnswer(app, wrong[0], wrong[1]);
                fail("accepted question " + wrong[0] + ", answer " + wrong[1]);
            } catch (IllegalArgumentException expected) {
            }
        }
        // A second answer to the same question replaces the first, leaving one record with aid=5.
        storage.recordAnswer(app, 1, 2);
        storage.recordAnswer(app, 1, 5);
        assertEquals("[[qid=1, aid=5]]", storage.getAnswers().toString());
    }

    @Test
    public void answerWithNoFacetFailsTheCalculationAndEndsItsTransaction() throws Exception {
        assertFalse(Model.getInstance().getDomainsProvider(app).hasFacetWithName("Neuroticism"));
        // Raw SQL goes around recordAnswer's range check, which would reject question 121 as shown
        // in the test above.
        DbHelper.getInstance(app).getWritableDatabase()
                .execSQL("INSERT INTO answers (qid, aid) VALUES (?, ?)", new Object[] {121, 3});
        try {
            new Calculation().call();
            fail("calculated an answer to question 121");
        } catch (RuntimeException expected) {
        }
        // The calculation threw, yet the database is no longer in a transaction, so its
        // transaction was ended on the failure path.
        assertFalse(DbHelper.getInstance(app).getWritableDatabase().inTransaction());
    }
}
