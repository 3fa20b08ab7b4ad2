package plfx.screen.input;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Labeled;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

import plfx.Fx;
import plfx.msg.screen.ScreenProcessor;
import plfx.screen.CommonScreen;
import plfx.screen.FxScreenTemplate;
import plfx.screen.ScreenAdapter;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenListener;
import plfx.screen.ScreenStore;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.ModelEnvironment;
import ru.softlogic.input.model.field.FieldSequence;
import ru.softlogic.input.model.field.IdentityField;
import ru.softlogic.input.model.screen.ButtonInit;
import ru.softlogic.input.model.screen.description.ScreenDescription;

/**
 * Test host of the input screens: joins a screen as a host program does and records
 * what the screen sends.
 */
public class InputHost extends ScreenAdapter {

    public final List<String> actions = new ArrayList<>();
    public Map<String, Object> data;
    public Runnable unlock;
    public CommonScreen screen;
    public Pane root;
    /** The last popup the screen asked for (a field's onTop) and its listener. */
    public ScreenDescription popup;
    public ScreenListener popupListener;

    @Override
    public void onAction(String action, Map<String, Object> data, Runnable unlock) {
        actions.add(action);
        this.data = data;
        this.unlock = unlock;
    }

    @Override
    public void showPopup(ScreenDescription sd, ScreenInit si, ScreenListener listener) {
        popup = sd;
        popupListener = listener;
    }

    /** The last action, then unlocks the screen for the next one. */
    public String last() {
        unlock.run();
        return actions.get(actions.size() - 1);
    }

    /** A description of the type with next, prev and exit buttons and the fields. */
    public static <T extends ScreenDescription> T describe(T sd, IdentityField... fields) {
        ButtonInit b = new ButtonInit("", false);
        sd.setButtons(new HashMap<>(Map.of("next", b, "prev", b, "exit", b)));
        sd.setSequence(new FieldSequence(List.of(fields)));
        return sd;
    }

    /**
     * On the FX thread: gets the screen through ScreenStore, sets this listener, inits it with the
     * model data, localises it and lays it out in a scene. Fails on any error the library reports.
     */
    public InputHost open(ScreenDescription sd, Map<String, Object> model) throws Exception {
        Fx.errors.clear();
        return open(ScreenStore.getCommonScreen(sd.getType()), sd, model);
    }

    /** As open(sd, model), on a screen made by the test. */
    public InputHost open(CommonScreen s, ScreenDescription sd, Map<String, Object> model) throws Exception {
        screen = s;
        screen.setListener(this);
        screen.init(sd, new ScreenInit(new ModelEnvironment(model, "CUR", 1.0, null)));
        FxScreenTemplate t = screen.getTemplate();
        ScreenProcessor.process(t, t.getDefaultBundle());
        root = t.getPane();
        if (root.getScene() == null) {
            new Scene(root, 1280, 1024);
        }
        root.applyCss();
        root.layout();
        if (!Fx.errors.isEmpty()) {
            throw new AssertionError(Fx.errors);
        }
        return this;
    }

    public void fire(String id) {
        ((ButtonBase) find(id)).fire();
    }

    public String text(String id) {
        return ((Labeled) find(id)).getText();
    }

    public boolean disabled(String id) {
        return find(id).isDisabled();
    }

    /** The value of the element sent under the key. */
    public String value(String key) {
        return ((InputElement) data.get(key)).getValue();
    }

    @SuppressWarnings("unchecked")
    public <T extends Node> T find(String id) {
        return (T) Fx.find(root, id);
    }

    /** A user's tap on the node: press, release and click. */
    public static void click(Node n) {
        javafx.geometry.Bounds b = n.localToScene(n.getLayoutBounds());
        double x = b.getCenterX();
        double y = b.getCenterY();
        for (javafx.event.EventType<MouseEvent> type : Arrays.asList(MouseEvent.MOUSE_PRESSED,
                MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED)) {
            Event.fireEvent(n, new MouseEvent(type, x, y, x, y, MouseButton.PRIMARY, 1,
                    false, false, false, false, true, false, false, true, false, false, null));
        }
    }
}
