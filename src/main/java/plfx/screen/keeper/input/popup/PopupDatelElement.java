/*
 * Popup template part for date input that exposes a calendar and can be shown or hidden.
 */
package plfx.screen.keeper.input.popup;

import plfx.input.calendar.GuiCalendar;
import plfx.screen.pay.InputTemplate;

public interface PopupDatelElement extends InputTemplate {

    public GuiCalendar getGuiCalendar();

    @Override
    public void setVisible(boolean visible);
}
