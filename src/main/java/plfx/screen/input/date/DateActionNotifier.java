/*
 * Lockable notifier that sends date-screen actions to the screen listener, together with a data
 * map holding the date field's value. The field comes from setField and the date from
 * setSelectDatem. If either is missing, the map is sent empty.
 */
package plfx.screen.input.date;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import plfx.model.action.LockableActionNotifier;
import plfx.screen.Screen;

import ru.softlogic.input.model.InputElement;
import ru.softlogic.input.model.field.date.DateField;

public class DateActionNotifier extends LockableActionNotifier {

    private DateField field;
    private Date selectDate;

    public DateActionNotifier(Screen screen) {
        super("DateActionNotifier", screen);
    }

    public void setField(DateField field) {
        this.field = field;
    }

    /**
     * A clone is stored, so later changes to the caller's Date leave the value that will be sent
     * unchanged. Null clears the value.
     */
    public void setSelectDatem(Date selectDate) {
        if (selectDate == null) {
            this.selectDate = null;
        } else {
            this.selectDate = (Date) selectDate.clone();
        }
    }

    @Override
    protected void _notify(String type) {
        if (listener != null) {
            Map<String, Object> data = new LinkedHashMap<>();
            // The single entry is keyed by field id. It holds the field's titles and flags, with
            // the date formatted once by the value formatter and once by the title formatter.
            if (field != null && selectDate != null) {
                data.put(field.getId(), new InputElement(field.getId(),
                        field.getTitle(), field.getTitleId(),
                        field.getFormater().format(selectDate), field
                        .getFormaterTitle().format(selectDate),
                        field.getFlags()));
            }
            // Without a listener, the action is dropped.
            listener.onAction(type, data, this);
        }
    }

    @Override
    protected String getAdditionalLockInfo() {
        // With no field set, no extra lock details are given.
        if (field == null) {
            return null;
        } else {
            return "fieldId: " + field.getId() + ", title: " + field.getTitle();
        }
    }
}
