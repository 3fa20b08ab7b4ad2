package plfx.screen.input.group;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import plfx.screen.ScreenInit;
import plfx.screen.ScreenListener;

import ru.softlogic.input.model.ModelEnvironment;
import ru.softlogic.input.model.field.FieldSequence;
import ru.softlogic.input.model.field.IdentityField;
import ru.softlogic.input.model.screen.description.ScreenDescription;

public class GroupHelper {

    /**
     * Opens the field's onTop screen as a popup holding a one-field sequence built from idf. The
     * current data goes into the model environment, and popupListener receives the popup's events.
     */
    public static void showPopup(IdentityField idf, 
            Map<String, Object> data, 
            ScreenListener parentListener,
            ScreenListener popupListener) {
        ScreenDescription sd = new ScreenDescription(idf.getOnTop());
        List<IdentityField> fields = new LinkedList<>();
        fields.add(idf);
        sd.setSequence(new FieldSequence(fields));
        parentListener.showPopup(sd, new ScreenInit(new ModelEnvironment(data, "CUR", 1.0, null)), popupListener);
    }
}
