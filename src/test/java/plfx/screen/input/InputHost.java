package plfx.screen.input;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

import plfx.Fx;
import plfx.msg.screen.ScreenProcessor;
import plfx.screen.CommonScreen;
import plfx.screen.FxScreenTemplate;
import plfx.screen.ScreenAdapter;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenStore;

import ru.softlogic.input.model.ModelEnvironment;
import ru.softlogic.input.model.field.FieldSequence;
import ru.softlogic.input.model.field.IdentityField;
import ru.softlogic.input.model.screen.ButtonInit;
import ru.softlogic.input.model.screen.description.ScreenDescription;

/**
 * Test host of the input screens (issue 5): joins a screen as a host program does and records
 * what the screen sends.
 */
public class InputHost extends ScreenAdapter {

    public final List<String> actions = new ArrayList<>();
    public Map<String, Object> data;
    public Runnable unlock;
    public CommonScreen screen;
    public Pane root;

    @Override
    public void onAction(String action, Map<String, Object> data, Runnable unlock) {
        actions.add(action);
        this.data = data;
        this.unlock = unlock;
    }

    /** The last action, then unlocks the screen for the next one. */
    public String last() {
        unlock.run();
        return actions.get(actions.size() - 1);
    }

    /** A description of the type with next, prev and exit buttons and the fields. */
    public static <T extends ScreenDescription> T describe(T sd, IdentityField... fields) {
        Map<String, ButtonInit> buttons = new HashMap<>();
        for (String b : Arrays.asList("next", "prev", "exit")) {
            buttons.put(b, new ButtonInit(b, false));
        }
        sd.setButtons(buttons);
        sd.setSequence(new FieldSequence(new ArrayList<>(Arrays.asList(fields))));
        return sd;
    }

    /**
     * On the FX thread: gets the screen through ScreenStore, sets this listener, inits it with the
     * model data, localises it and lays it out in a scene. Library errors are cleared first.
     */
    public InputHost open(ScreenDescription sd, Map<String, Object> model) throws Exception {
        Fx.errors.clear();
        return open(ScreenStore.getCommonScreen(sd.getType()), sd, model);
    }

    /** As open(sd, model), on a screen the test made through its factory. */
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
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends Node> T find(String id) {
        return (T) Fx.find(root, id);
    }

    /** A user's tap on the node: press, release and click. */
    public static void click(Node n) {
        for (javafx.event.EventType<MouseEvent> type : Arrays.asList(MouseEvent.MOUSE_PRESSED,
                MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED)) {
            Event.fireEvent(n, new MouseEvent(type, 1, 1, 1, 1, MouseButton.PRIMARY, 1,
                    false, false, false, false, true, false, false, true, false, false, null));
        }
    }
}
