/*
 * Checks the confirm screen and its communal variant: which model entries are listed, in what
 * order, under which titles and values, and which actions the buttons send. setUp fills an ordered
 * model with three elements and stores the sum format and a title lookup in Fx.data. open builds a
 * screen of the given type on a description naming the fields to list, or null for all of them.
 * The listener records each action joined to the text of its data map and unlocks at once.
 */
package plfx.screen.input.confirm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.Pane;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.msg.screen.ScreenProcessor;
import plfx.screen.CommonScreen;
import plfx.screen.ScreenAdapter;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenStore;

import ru.softlogic.input.model.Data;
import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.ModelEnvironment;
import ru.softlogic.input.model.screen.description.ConfirmScreenDescription;

class ConfirmScreenTest {

    private final List<String> actions = new ArrayList<>();
    /**
     * Insertion order phone, secret, amount is kept, and the test without fields relies on it when
     * it expects phone before amount.
     */
    private final Map<String, Object> model = new LinkedHashMap<>();

    @BeforeEach
    void setUp() {
        Fx.start();
        Fx.errors.clear();
        Fx.data.put("sf", new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT)));
        // Lookup for the title key phone_title, which turns the phone element's title into Phone
        // number.
        Fx.data.put("lu", Map.of("phone_title", "Phone number"));
        // Phone has a separate value title that is shown instead of the raw digits; secret, with 1
        // as its last argument, is the element these tests never see listed.
        model.put("phone", new InputElement("phone", "Phone", "phone_title", "9001234567", "+7 900 123-45-67", 0));
        model.put("secret", new InputElement("secret", "Secret", null, "x", "x", 1));
        model.put("amount", new InputElement("amount", "Amount", "100"));
    }

    private CommonScreen open(String type, List<String> fields) throws Exception {
        CommonScreen s = ScreenStore.getCommonScreen(type);
        s.setListener(new ScreenAdapter() {
            @Override
            public void onAction(String action, Map<String, Object> data, Runnable unlock) {
                // Records, for example, next{} for an empty map, so the asserted strings also
                // check that no data was sent.
                actions.add(action + data);
                unlock.run();
            }
        });
        s.init(new ConfirmScreenDescription(type, fields), new ScreenInit(new ModelEnvironment(model, "CUR", 1.0, null)));
        ScreenProcessor.process(s.getTemplate(), s.getTemplate().getDefaultBundle());
        return s;
    }

    private static String text(Parent root, String id) {
        return ((Label) Fx.find(root, id)).getText();
    }

    private static void fire(Parent root, String... ids) {
        for (String id : ids) {
            ((Button) Fx.find(root, id)).fire();
        }
    }

    @Test
    void listsTheChosenFieldsAndSendsTheButtons() throws Exception {
        Fx.run(() -> {
            // Fields are listed in the order given, amount then phone, with secret left out, so
            // the third title slot stays hidden.
            Parent root = open("confirm", Arrays.asList("amount", "secret", "phone")).getTemplate().getPane();
            assertEquals("Please check your data", text(root, "serviceName"));
            assertEquals("Amount", text(root, "elementTitle0"));
            assertEquals("100", text(root, "elementValue0"));
            assertEquals("Phone number", text(root, "elementTitle1"));
            assertEquals("+7 900 123-45-67", text(root, "elementValue1"));
            assertFalse(Fx.find(root, "elementTitle2").isVisible());
            // backButton is the one that sends the prev action.
            fire(root, "backButton", "exitButton", "nextButton");
        });
        assertEquals(Arrays.asList("prev{}", "exit{}", "next{}"), actions);
        assertTrue(Fx.errors.isEmpty(), Fx.errors.toString());
    }

    @Test
    void withoutFieldsListsEveryModelKeyButTheHiddenOnes() throws Exception {
        // A null field list lists the model in insertion order, phone then amount, again without
        // secret.
        Fx.run(() -> {
            Parent root = open("confirm", null).getTemplate().getPane();
            assertEquals("Phone number", text(root, "elementTitle0"));
            assertEquals("Amount", text(root, "elementTitle1"));
            assertFalse(Fx.find(root, "elementTitle2").isVisible());
        });
    }

    @Test
    void communalVariantAlsoListsTheSelectedServices() throws Exception {
        // Gas is selected with summ 12.5 and water is not, so only gas is expected among the
        // services.
        model.put("services", Arrays.asList(
                new Data(Arrays.asList(new InputElement("name", "Name", "Gas"), new InputElement("summ", "Sum", "12.5"),
                        new InputElement("selected", "", "1")), null, null),
                new Data(Arrays.asList(new InputElement("name", "Name", "Water"), new InputElement("summ", "Sum", "3"),
                        new InputElement("selected", "", "0")), null, null)));
        Fx.run(() -> {
            CommonScreen s = open("confirm/communal", null);
            Parent root = s.getTemplate().getPane();
            Pane items = (Pane) ((ScrollPane) Fx.find(root, "communalList")).getContent();
            List<String> rows = new ArrayList<>();
            // Each row becomes its non-empty label texts, each followed by |, so empty labels drop
            // out and a row reads, for example, Amount|100|.
            for (Node row : items.getChildren()) {
                StringBuilder sb = new StringBuilder();
                for (Node n : ((Pane) row).getChildren()) {
                    String t = ((Label) n).getText();
                    sb.append(t == null || t.isEmpty() ? "" : t + "|");
                }
                rows.add(sb.toString());
            }
            // After the model rows come a Service|Sum header and the selected gas row with its sum
            // formatted as 12.50; water, with selected 0, and secret are absent.
            assertEquals(Arrays.asList("Phone number|+7 900 123-45-67|", "Amount|100|", "Service|Sum|", "Gas|12.50|"), rows);
            fire(root, "nextButton");
        });
        assertEquals(Arrays.asList("next{}"), actions);
        assertTrue(Fx.errors.isEmpty(), Fx.errors.toString());
    }
}
