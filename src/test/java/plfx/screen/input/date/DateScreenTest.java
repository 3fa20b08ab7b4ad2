/*
 * Drives the date screen through InputHost with one DateField limited to a from–to range: the
 * month grid pages, days outside the range are disabled, and the tapped day goes out on next.
 * field parses yyyy-MM-dd strings into the field's limits and value, and day finds a grid cell by
 * its text.
 */
package plfx.screen.input.date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javafx.scene.control.Button;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.screen.input.InputHost;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.date.DateField;
import ru.softlogic.input.model.screen.Event;
import ru.softlogic.input.model.screen.EventRule;
import ru.softlogic.input.model.screen.description.ScreenDescription;

class DateScreenTest {

    /**
     * Format of the limits, the initial value and the value sent; the display format dd.MM.yyyy
     * gives the value title.
     */
    static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

    static DateField field(String from, String to, String value) throws Exception {
        DateField f = new DateField("birth", "Birth date", DAY, new SimpleDateFormat("dd.MM.yyyy"));
        f.setFrom(from == null ? null : DAY.parse(from));
        f.setTo(to == null ? null : DAY.parse(to));
        f.setValue(value == null ? null : DAY.parse(value));
        return f;
    }

    static Button day(InputHost h, String text) {
        // The grid has 6 rows of 7 cells named calendarDay plus row and column, so i = 11 gives
        // calendarDay14; the first cell with the wanted text is the one returned.
        for (int i = 0; i < 42; i++) {
            if (h.text("calendarDay" + i / 7 + i % 7).equals(text)) {
                return h.find("calendarDay" + i / 7 + i % 7);
            }
        }
        throw new AssertionError("no day " + text);
    }

    @Test
    void monthGridPagesAndSendsTheTappedDayFormatted() throws Exception {
        InputHost h = new InputHost();
        Fx.run(() -> {
            ScreenDescription sd = InputHost.describe(new ScreenDescription("date"),
                    field("2024-03-10", "2024-04-20", "2024-03-15"));
            sd.setEventRules(List.of(new EventRule(new Event("card"), "card_in")));
            h.open(sd, new HashMap<>());
            assertEquals("March 2024", h.text("calendarMonthYear"));
            // March 2024 starts on a Friday: column 4 of the first row
            assertEquals("1", h.text("calendarDay04"));
            assertTrue(day(h, "9").isDisabled());
            assertTrue(day(h, "15").getStyleClass().contains("calendar-day-selected"));

            InputHost.click(h.find("calendarMonthNext"));
            assertEquals("April 2024", h.text("calendarMonthYear"));
            assertTrue(day(h, "21").isDisabled());
            InputHost.click(day(h, "20"));
            h.fire("nextButton");
            assertEquals("next", h.last());
            // The sent element holds the day in yyyy-MM-dd form and its value title in dd.MM.yyyy
            // form.
            assertEquals("2024-04-20", h.value("birth"));
            assertEquals("20.04.2024", ((InputElement) h.data.get("birth")).getValueTitle());

            h.fire("backButton");
            assertEquals("prev", h.last());
            // prev sends an empty map, and the card event sends the action of its rule.
            assertTrue(h.data.isEmpty());
            h.screen.onEvent(new Event("card"));
            assertEquals("card_in", h.last());
        });
    }

    @Test
    void nextWaitsForATapWhenTheFieldHasNoDate() throws Exception {
        InputHost h = new InputHost();
        Fx.run(() -> {
            Fx.errors.clear();
            // a fresh screen: the cached one keeps the day chosen before
            h.open(new DefaultDateFactory().create("date", new Properties()),
                    InputHost.describe(new ScreenDescription("date"), field(null, null, null)), new HashMap<>());
            // With no value, next stays disabled until a day is tapped.
            assertTrue(h.disabled("nextButton"));
            InputHost.click(day(h, "1"));
            assertFalse(h.disabled("nextButton"));
            // the day left keeps the plain day style
            InputHost.click(day(h, "2"));
            assertTrue(day(h, "1").getStyleClass().contains("calendar-day"));
        });
    }
}
