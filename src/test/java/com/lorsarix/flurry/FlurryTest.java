/*
 * Checks how Flurry.logEvent and ParamCollection turn a comma-separated key:value string into an
 * event name and parameters, as recorded in FlurryAgent.events.
 */
package com.lorsarix.flurry;

import static org.junit.Assert.assertEquals;

import com.flurry.android.FlurryAgent;
import com.lorsarix.extensions.ParamCollection;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlurryTest {
    @Test
    public void logEventLogsTheParsedEventAndItsParameters() {
        Robolectric.buildActivity(AppActivity.class).setup();
        FlurryAgent.events.clear();

        Flurry.logEvent("event:level_up,level:3,score:");
        Flurry.logEvent("");
        // score with nothing after its colon is logged as an empty value, and the empty string
        // logs no event at all.
        assertEquals(List.of("level_up {level=3, score=}"), FlurryAgent.events);
    }

    @Test
    public void paramCollectionGivesEmptyValuesAndZeroNumbers() {
        ParamCollection pc = new ParamCollection();
        // A key with no colon or no value reads as empty, and Int and Float give 0 for empty or
        // absent keys.
        pc.fromString("flag,gold:,ratio:2.5");

        assertEquals("", pc.value("flag"));
        assertEquals(0, pc.Int("gold") + pc.Int("missing"));
        assertEquals(0f, pc.Float("gold") + pc.Float("missing"), 0f);
        assertEquals(2.5f, pc.Float("ratio"), 0f);
    }
}
