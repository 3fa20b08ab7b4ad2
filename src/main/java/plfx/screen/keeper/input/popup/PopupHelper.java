package plfx.screen.keeper.input.popup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import plfx.screen.ScreenAdapter;
import plfx.screen.ScreenInit;
import plfx.screen.ScreenListener;
import plfx.screen.input.group.InputComponent;

import ru.softlogic.input.model.ModelEnvironment;
import ru.softlogic.input.model.field.FieldSequence;
import ru.softlogic.input.model.field.IdentityField;
import ru.softlogic.input.model.screen.ActionType;
import ru.softlogic.input.model.screen.description.ScreenDescription;

/**
 * Shows a one-field popup over the current screen and passes its result back to the calling
 * component.
 */
public class PopupHelper {

    public static void showPopup(IdentityField idf, InputComponent component,
        Map<String, Object> data, ScreenListener parentListener) {

        // Uses page 0 and size 100 as the parent page to restore.
        showPopup(idf, component, data, parentListener, 0, 100);
    }

    public static void showPopup(IdentityField idf, InputComponent component,
        Map<String, Object> data, ScreenListener parentListener, int page, int size) {

        final ScreenDescription sd = new ScreenDescription("popup");

        final List<IdentityField> fields = new ArrayList<>(1);
        fields.add(idf);
        sd.setSequence(new FieldSequence(fields));

        //показываем попап
        parentListener.setFieldPage(0, 1);
        // The parent is set to page 0 with size 1 before the popup opens, and its own page and
        // size are brought back by whatever action closes the popup.
        parentListener.showPopup(sd, new ScreenInit(new ModelEnvironment(data, "CUR", 1.0, null)),
            new OnTopListener(component, parentListener, page, size));
    }

    /**
     * Also runs cancelListener after every action, next or not, when one is given.
     */
    private static class OnTopListener extends ScreenAdapter {

        private final InputComponent component;
        private final ScreenListener parentListener;
        private final int page, size;

        public OnTopListener(InputComponent component, ScreenListener parentListener,
            int page, int size) {
            this.component = component;
            this.parentListener = parentListener;
            this.page = page;
            this.size = size;
        }

        @Override
        public void onAction(String action, Map<String, Object> data, Runnable cancelListener) {

            // Only a next action hands the popup data to the component; every action restores
            // the parent's page and size.
            if (ActionType.isNext(action)) {
                component.update(data);
            }
            parentListener.setFieldPage(page, size);

            if (cancelListener != null) {
                cancelListener.run();
            }
        }
    }
}
