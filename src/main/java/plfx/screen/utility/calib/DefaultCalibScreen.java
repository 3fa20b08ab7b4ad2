/*
 * Checks that the user can hit four target panes. Each press sets one bit of the clicked mask and
 * restyles that pane, and the OK button enables only once all four bits are set. Repeat resets the
 * panes and the mask through init, while OK and Cancel forward to the listener. Call init before
 * first display, because the constructor only attaches handlers and leaves the button state and
 * styles as the FXML set them.
 */
package plfx.screen.utility.calib;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

import plfx.screen.FxScreenTemplate;

public class DefaultCalibScreen implements CalibScreen {
    
    private DefaultCalibTemplate template;
    private CalibListener listener;
    /**
     * Bit mask of the pressed marks: mark1 to mark4 own the bits 1, 2, 4 and 8, so 0xf means all
     * four were hit.
     */
    private int clicked;
    
    public DefaultCalibScreen(DefaultCalibTemplate template) {
        if (template == null) {
            throw new NullPointerException("Template is not set");
        }
        this.template = template;
        template.getMark1().setOnMousePressed(new HitListener(template.getMark1(), 1));
        template.getMark2().setOnMousePressed(new HitListener(template.getMark2(), 2));
        template.getMark3().setOnMousePressed(new HitListener(template.getMark3(), 4));
        template.getMark4().setOnMousePressed(new HitListener(template.getMark4(), 8));
        template.getRepeatButton().setOnAction(new RepeatListener());
        template.getOkButton().setOnAction(new OkListener());
        template.getCancelButton().setOnAction(new CancelListener());
    }

    @Override
    public void init() {
        // Clears the mask along with the hit styling, so Repeat returns the screen to its starting
        // state.
        template.getOkButton().setDisable(true);
        processPane(template.getMark1(), "mark-default");
        processPane(template.getMark2(), "mark-default");
        processPane(template.getMark3(), "mark-default");
        processPane(template.getMark4(), "mark-default");
        clicked = 0;
    }

    @Override
    public void setListener(CalibListener listener) {
        if (listener == null) {
            throw new NullPointerException("CalibListener is not set");
        }
        this.listener = listener;
    }

    @Override
    public FxScreenTemplate getTemplate() {
        return template;
    }
    
    private void processOk() {
        // After marks 1, 2 and 4 are pressed, clicked is 1|2|8 = 0xb, so OK stays disabled;
        // pressing mark 3 makes it 0xf and enables OK. Pressing a mark twice changes nothing,
        // because OR is idempotent.
        template.getOkButton().setDisable((clicked & 0xf) != 0xf);
    }
    
    private void processPane(Pane pane, String styleClass) {
        // Clearing first drops any classes from the FXML, so the pane carries only the single
        // given class.
        pane.getStyleClass().clear();
        pane.getStyleClass().add(styleClass);
    }
    
    private class HitListener implements EventHandler<MouseEvent> {
        
        private final Pane mark;
        private final int mask;

        public HitListener(Pane mark, int mask) {
            this.mark = mark;
            this.mask = mask;
        }
        
        @Override
        public void handle(MouseEvent event) {
            clicked = clicked | mask;
            processPane(mark, "mark-hit");
            processOk();
        }
        
    }
    
    private class RepeatListener implements EventHandler<ActionEvent> {

        @Override
        public void handle(ActionEvent event) {
            init();
        }
        
    }
    
    private class OkListener implements EventHandler<ActionEvent> {

        @Override
        public void handle(ActionEvent event) {
            // Guards presses that happen before setListener, since the field starts as null;
            // setListener itself rejects null.
            if (listener != null) {
                listener.onSuccess();
            }
        }
        
    }
    
    private class CancelListener implements EventHandler<ActionEvent> {

        @Override
        public void handle(ActionEvent event) {
            if (listener != null) {
                listener.onCancel();
            }
        }
        
    }
}
