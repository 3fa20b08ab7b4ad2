package plfx.screen.input.date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Properties;

import javafx.scene.control.Button;
import javafx.scene.control.Label;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.screen.input.InputHost;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.date.DateField;
import ru.softlogic.input.model.screen.Event;
import ru.softlogic.input.model.screen.EventRule;
import ru.softlogic.input.model.screen.description.ScreenDescription;

class DateScreenTest {

    static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

    static DateField field() throws Exception {
        DateField f = new DateField("birth", "Birth date", DAY, new SimpleDateFormat("dd.MM.yyyy"));
        f.setFrom(DAY.parse("2024-03-10"));
        f.setTo(DAY.parse("2024-04-20"));
        f.setValue(DAY.parse("2024-03-15"));
        return f;
    }

    static Button day(InputHost h, String text) {
        for (int i = 0; i < 42; i++) {
            Button b = h.find("calendarDay" + i / 7 + i % 7);
            if (b.getText().equals(text)) {
                return b;
            }
        }
        throw new AssertionError("no day " + text);
    }

    @Test
    void monthGridPagesAndSendsTheTappedDayFormatted() throws Exception {
        InputHost h = new InputHost();
        Fx.run(() -> {
            ScreenDescription sd = InputHost.describe(new ScreenDescription("date"), field());
            sd.setEventRules(Arrays.asList(new EventRule(new Event("card"), "card_in")));
            h.open(sd, new HashMap<>());
            assertTrue(Fx.errors.isEmpty(), Fx.errors.toString());
            assertEquals("March 2024", ((Label) h.find("calendarMonthYear")).getText());
            // March 2024 starts on a Friday: column 4 of the first row
            assertEquals("1", ((Button) h.find("calendarDay04")).getText());
            assertTrue(day(h, "9").isDisabled());
            assertTrue(day(h, "15").getStyleClass().contains("calendar-day-selected"));

            InputHost.click(h.find("calendarMonthNext"));
            assertEquals("April 2024", ((Label) h.find("calendarMonthYear")).getText());
            assertTrue(day(h, "21").isDisabled());
            InputHost.click(day(h, "20"));
            assertFalse(((Button) h.find("nextButton")).isDisabled());
            ((Button) h.find("nextButton")).fire();
            assertEquals("next", h.last());
            InputElement ie = (InputElement) h.data.get("birth");
            assertEquals("2024-04-20", ie.getValue());
            assertEquals("20.04.2024", ie.getValueTitle());

            ((Button) h.find("backButton")).fire();
            assertEquals("prev", h.last());
            assertTrue(h.data.isEmpty());
            h.screen.onEvent(new Event("card"));
            assertEquals("card_in", h.last());
        });
    }

    @Test
    void nextWaitsForATapWhenTheFieldHasNoDate() throws Exception {
        InputHost h = new InputHost();
        Fx.run(() -> {
            DateField f = field();
            f.setFrom(null);
            f.setTo(null);
            f.setValue(null);
            // a fresh screen: the cached one keeps the day chosen before
            h.open(new DefaultDateFactory().create("date", new Properties()),
                    InputHost.describe(new ScreenDescription("date"), f), new HashMap<>());
            assertTrue(((Button) h.find("nextButton")).isDisabled());
            InputHost.click(day(h, "1"));
            ((Button) h.find("nextButton")).fire();
            assertEquals("next", h.last());
            assertTrue(((InputElement) h.data.get("birth")).getValue().endsWith("-01"));
        });
    }
}
