/*
 * Drives the "popup" common screen the way a host would and checks, for each field kind, what
 * reaches the listener. The test class is its own ScreenAdapter listener: onAction appends every
 * action to actions and keeps the latest data map, so assertions read actions by index and data
 * for the last send. open wraps one field in a ScreenDescription, show looks the screen up in
 * ScreenStore, sets the listener before init, processes the template and lays out the pane, and
 * shown picks the single visible child as the element the test presses. The last test goes through
 * PopupHelper instead, whose parent listener's showPopup calls show with the description, init and
 * listener it receives.
 */
package plfx.screen.keeper.input.popup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;

import org.junit.jupiter.api.Test;

import plfx.Fx;
import plfx.screen.input.InputHost;
import plfx.model.textfield.InputFieldModel;
import plfx.msg.screen.ScreenProcessor;
import plfx.screen.CommonScreen;
import plfx.screen.FxScreenTemplate;
import plfx.screen.ScreenAdapter;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenListener;
import plfx.screen.ScreenStore;
import plfx.screen.input.group.InputComponent;
import plfx.screen.input.group.InputComponentListener;
import plfx.screen.input.group.TextInputComponent;

import ru.softlogic.input.model.Data;
import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.ModelEnvironment;
import ru.softlogic.input.model.NestedData;
import ru.softlogic.input.model.TransactionSum;
import ru.softlogic.input.model.field.FieldSequence;
import ru.softlogic.input.model.field.IdentityField;
import ru.softlogic.input.model.field.autocomplete.AutoCompleteField;
import ru.softlogic.input.model.field.autocomplete.DataStore;
import ru.softlogic.input.model.field.date.DateField;
import ru.softlogic.input.model.field.numeric.NumericField;
import ru.softlogic.input.model.field.selector.SelectorField;
import ru.softlogic.input.model.field.selector.SelectorItem;
import ru.softlogic.input.model.field.text.Keyboard;
import ru.softlogic.input.model.field.text.KeyboardCase;
import ru.softlogic.input.model.field.text.KeyboardType;
import ru.softlogic.input.model.field.text.TextField;
import ru.softlogic.input.model.screen.description.ScreenDescription;

/**
 * The one-field popup (type "popup" of the default skin) as a host opens it: through ScreenStore,
 * or through PopupHelper and the parent's ScreenListener.showPopup.
 */
public class PopupScreenTest extends ScreenAdapter {

    /**
     * Upper-case letter keyboard shared by the text and autocomplete fields; the tests find its
     * keys by the titles "Q", "W", "B" and "Z".
     */
    static final Keyboard LETTERS = new Keyboard(KeyboardType.Letter, null, KeyboardCase.Upper, false, null);
    /**
     * Digital keyboard whose last argument is null, where the decimal keyboard in the numeric test
     * passes '.' and then offers an extraCharacter key.
     */
    static final Keyboard DIGITS = new Keyboard(KeyboardType.Digital, null, KeyboardCase.Upper, false, null);

    /**
     * JUnit Jupiter makes a fresh instance per test method by default, so this starts empty in
     * every test; it is never cleared, so index 0 is the first send of a test and index 1 the
     * next.
     */
    final List<String> actions = new ArrayList<>();
    /**
     * Replaced on every onAction call, so it always holds the map of the most recent send.
     */
    Map<String, Object> data;
    /**
     * Set by each show; a second open in the same test overwrites it.
     */
    CommonScreen screen;
    /**
     * Root pane of the latest show; shown() reads its children.
     */
    Pane root;

    @Override
    public void onAction(String action, Map<String, Object> data, Runnable unlock) {
        actions.add(action);
        this.data = data;
        // unlock runs before onAction returns, so every later press in the same test comes after
        // the unlock.
        unlock.run();
    }

    /** Opens the popup for the field with the model data and returns the element shown. */
    Parent open(IdentityField field, Map<String, Object> model, ScreenListener listener) throws Exception {
        // Cleared first so the emptiness check at the end of show covers only what this open
        // produced.
        Fx.errors.clear();
        ScreenDescription sd = new ScreenDescription("popup");
        // The sequence holds exactly this one field, in a mutable ArrayList copy.
        sd.setSequence(new FieldSequence(new ArrayList<>(Arrays.asList(field))));
        // The model map goes into the environment with currency "CUR" and 1.0; listener decides
        // who gets the actions, the test itself in all but the PopupHelper test.
        show(sd, new ScreenInit(new ModelEnvironment(model, "CUR", 1.0, null)), listener);
        return shown();
    }

    /** What a host does to show a screen: set the listener, init, localise, lay out. */
    void show(ScreenDescription sd, ScreenInit si, ScreenListener listener) throws Exception {
        // The screen is looked up by the description's type rather than built here.
        screen = ScreenStore.getCommonScreen(sd.getType());
        // The listener is set before init, the order a host follows.
        screen.setListener(listener);
        screen.init(sd, si);
        FxScreenTemplate t = screen.getTemplate();
        ScreenProcessor.process(t, t.getDefaultBundle());
        root = t.getPane();
        // CSS is applied only to nodes inside a scene, and a node that is already the root of one
        // scene cannot become the root of another, so a 1280x1024 scene is made only when the pane
        // has none yet.
        if (root.getScene() == null) {
            new Scene(root, 1280, 1024);
        }
        // CSS first, then layout, so sizes are computed from the styled nodes.
        root.applyCss();
        root.layout();
        // Fails with the collected messages if anything reached Fx.errors during this show.
        assertTrue(Fx.errors.isEmpty(), Fx.errors.toString());
    }

    /** The one visible element of the popup. */
    Parent shown() {
        // Only visible direct children of the root count; exactly one must be visible, and that is
        // the element for the field shown.
        Object[] v = root.getChildren().stream().filter(Node::isVisible).toArray();
        assertEquals(1, v.length);
        return (Parent) v[0];
    }

    /**
     * The cast throws ClassCastException if the node found by this id is not a Button.
     */
    static Button button(Parent p, String id) {
        return (Button) Fx.find(p, id);
    }

    /**
     * Searches nodes with the button style class for the first Button whose text equals text; when
     * none matches it throws an AssertionError naming the text, so a missing key fails the test
     * plainly.
     */
    static Button titled(Parent p, String text) {
        return (Button) p.lookupAll(".button").stream()
                .filter(n -> n instanceof Button && text.equals(((Button) n).getText()))
                .findFirst().orElseThrow(() -> new AssertionError("no " + text));
    }

    @Test
    void letterFieldTakesTypedTextAndSendsItOnEnterOrGoesBack() throws Exception {
        Fx.run(() -> {
            Parent e = open(new TextField("name", "Name", LETTERS, 10), new HashMap<>(), this);
            titled(e, "Q").fire();
            titled(e, "W").fire();
            // The typed text shows in the first .label under elementContent: Q then W gives "QW".
            assertEquals("QW", ((Label) Fx.find(e, "elementContent").lookup(".label")).getText());
            button(e, "enterButton").fire();
            assertEquals("next", actions.get(0));
            // The sent map keys the InputElement by the field key "name".
            assertEquals("QW", ((InputElement) data.get("name")).getValue());
            button(e, "backButton").fire();
            // Back after a send is the second action reported, index 1.
            assertEquals("prev", actions.get(1));
        });
    }

    @Test
    void numericFieldsTypeOnTheDigitalOrTheDecimalKeypad() throws Exception {
        Fx.run(() -> {
            // Integer numeric field: d1 then d2 gives "12"; its last constructor argument is 0,
            // where the decimal field below passes 2.
            Parent e = open(new NumericField("sum", "Sum", DIGITS, 5, 0), new HashMap<>(), this);
            button(e, "d1").fire();
            button(e, "d2").fire();
            // The numeric popup sends through nextButton, not the enterButton the letter popup
            // uses.
            button(e, "nextButton").fire();
            assertEquals("next", actions.get(0));
            assertEquals("12", ((InputElement) data.get("sum")).getValue());

            // Same digital keyboard but with '.' as its last argument; this popup offers the
            // extraCharacter key pressed below.
            Keyboard comma = new Keyboard(KeyboardType.Digital, null, KeyboardCase.Upper, false, '.');
            Parent d = open(new NumericField("sum", "Sum", comma, 5, 2), new HashMap<>(), this);
            // The second open must show a different element from the first.
            assertFalse(d == e);
            button(d, "d1").fire();
            button(d, "extraCharacter").fire();
            button(d, "d5").fire();
            button(d, "nextButton").fire();
            // d1, extraCharacter, d5 gives "1.5", so the extra key types the '.' separator.
            assertEquals("1.5", ((InputElement) data.get("sum")).getValue());
        });
    }

    @Test
    void dateFieldSendsTheDayPickedInTheCalendar() throws Exception {
        Fx.run(() -> {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            // The first format gives the sent value and the second its title, as the final checks
            // show: "2024-04-02" and "02.04.2024".
            DateField f = new DateField("birth", "Birth", day, new SimpleDateFormat("dd.MM.yyyy"));
            f.setFrom(day.parse("2024-03-10"));
            f.setValue(day.parse("2024-03-15"));
            Parent e = open(f, new HashMap<>(), this);
            // The calendar opens on March 2024, the month of both the from date and the value.
            assertEquals("March 2024", ((Label) Fx.find(e, "calendarMonthYear")).getText());
            // Day 9, one day before the from date of the 10th, is disabled.
            assertTrue(titled(e, "9").isDisabled());
            // Moving one month on and clicking the day titled "2" picks the second of April.
            InputHost.click(button(e, "calendarMonthNext"));
            InputHost.click(titled(e, "2"));
            button(e, "nextButton").fire();
            assertEquals("next", actions.get(0));
            InputElement ie = (InputElement) data.get("birth");
            assertEquals("2024-04-02", ie.getValue());
            assertEquals("02.04.2024", ie.getValueTitle());
        });
    }

    @Test
    void selectorFieldSendsTheChosenItemWithItsData() throws Exception {
        Fx.run(() -> {
            SelectorItem a = new SelectorItem("a", "Alpha");
            SelectorItem b = new SelectorItem("b", "Beta");
            // Item b carries data: element acc with value "42", nested data "lines" and a
            // transaction sum of 5; choosing b puts all three into the sent map.
            b.setData(new Data(List.of(new InputElement("acc", "Account", "42")),
                    new NestedData("lines", List.of()), new TransactionSum(5)));
            Parent e = open(new SelectorField("op", "Operator", List.of(a, b)), new HashMap<>(), this);
            // Next stays disabled until an item is chosen.
            assertTrue(button(e, "nextButton").isDisabled());
            titled(e, "Beta").fire();
            button(e, "nextButton").fire();
            assertEquals("next", actions.get(0));
            InputElement ie = (InputElement) data.get("op");
            assertEquals("b", ie.getValue());
            assertEquals("Beta", ie.getValueTitle());
            assertEquals("42", ((InputElement) data.get("acc")).getValue());
            // The nested data arrives under its name "lines" and the sum under "#sum".
            assertTrue(data.containsKey("lines") && data.containsKey("#sum"));
        });
    }

    /**
     * Autocomplete field over three fixed cities with no default element; the store ignores max
     * and returns every city whose title, in upper case, starts with the typed text.
     */
    static AutoCompleteField cities() {
        List<InputElement> all = List.of(new InputElement("c", "City", null, "1", "Berlin", 0),
                new InputElement("c", "City", null, "2", "Bonn", 0), new InputElement("c", "City", null, "3", "Rome", 0));
        return new AutoCompleteField("city", "City", new DataStore() {
            @Override
            public InputElement getDefaultElement() {
                return null;
            }

            @Override
            public List<InputElement> getElements(String text, int max) {
                List<InputElement> r = new ArrayList<>();
                // The typed text is compared as given, and the letter keyboard types upper-case
                // keys: "B" matches "BERLIN" and "BONN" but not "ROME".
                all.stream().filter(ie -> ie.getValueTitle().toUpperCase().startsWith(text)).forEach(r::add);
                return r;
            }
        }, LETTERS);
    }

    @Test
    void autoCompleteFieldSendsTheSuggestionChosenForTheTypedText() throws Exception {
        Fx.run(() -> {
            Parent e = open(cities(), new HashMap<>(), this);
            // B alone leaves next disabled; only picking the Bonn suggestion enables it.
            titled(e, "B").fire();
            assertTrue(button(e, "nextButton").isDisabled());
            titled(e, "Bonn").fire();
            assertFalse(button(e, "nextButton").isDisabled());
            button(e, "nextButton").fire();
            assertEquals("next", actions.get(0));
            InputElement ie = (InputElement) data.get("city");
            assertEquals("city", ie.getKey());
            // The sent element has the field key "city" and Bonn's value "2", not the store
            // element's own key "c".
            assertEquals("2", ie.getValue());
        });
    }

    @Test
    void popupHelperOpensThePopupAndHandsTheResultToTheComponent() throws Exception {
        Fx.run(() -> {
            // Each setFieldPage call is recorded as index/pageSize.
            List<String> pages = new ArrayList<>();
            TextField f = new TextField("name", "Name", LETTERS, 10);
            Label label = new Label();
            // Text component over label; its listener does nothing, since only the label's text is
            // checked.
            InputComponent c = new TextInputComponent(label, f, null, new InputComponentListener() {
                @Override
                public void onSelect(InputComponent component, InputFieldModel model, Object init) {
                }

                @Override
                public void onChange() {
                }

                @Override
                public void notifyUpdate() {
                }
            }, 0);
            // showPopup hands the listener PopupHelper passes as done to show, so the popup's
            // actions go there and not to this test's onAction.
            ScreenListener parent = new ScreenAdapter() {
                @Override
                public void setFieldPage(int index, int pageSize) {
                    pages.add(index + "/" + pageSize);
                }

                @Override
                public void showPopup(ScreenDescription sd, ScreenInit si, ScreenListener done) {
                    try {
                        show(sd, si, done);
                    } catch (Exception ex) {
                        // show throws checked exceptions and showPopup declares none, so they are
                        // wrapped.
                        throw new IllegalStateException(ex);
                    }
                }
            };
            // 2 and 5 are the page index and size that come back once the popup ends, as the
            // assertions below show.
            PopupHelper.showPopup(f, c, new HashMap<>(), parent, 2, 5);
            // Opening switches the field page to 0/1 at once.
            assertEquals(List.of("0/1"), pages);
            Parent e = shown();
            titled(e, "Z").fire();
            button(e, "nextButton").fire();
            // Next hands "Z" to the component, which shows it in its label.
            assertEquals("Z", label.getText());
            assertEquals(List.of("0/1", "2/5"), pages);
            // closed without next: the page comes back all the same
            PopupHelper.showPopup(f, c, new HashMap<>(), parent, 2, 5);
            button(shown(), "backButton").fire();
            // Every open-and-close round adds 0/1 then 2/5, whichever button ends it.
            assertEquals(List.of("0/1", "2/5", "0/1", "2/5"), pages);
        });
    }
}
