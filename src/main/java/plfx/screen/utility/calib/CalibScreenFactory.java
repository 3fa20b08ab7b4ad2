package plfx.screen.utility.calib;

import plfx.element.FxInitException;
import plfx.screen.ScreenCreateException;
import plfx.util.LoadTemplateException;
import plfx.util.Locator;
import plfx.util.ResourceLoader;

/**
 * Фабрика экрана калибровки. Загружает шаблон калибровки и создает на его
 * основе стандартный экран. Если шаблон не может быть загружен, фабрика
 * выбрасывает исключение.
 * 
 * 
 */
public class CalibScreenFactory {
    
    private CalibScreenFactory() {
    }
    /**
     * @throws ScreenCreateException если не удалось загрузить шаблон
     */
    public static CalibScreen createScreen() throws ScreenCreateException {
        // A new template on each call gives every screen its own FXML nodes.
        try {
            DefaultCalibTemplate template = new DefaultCalibTemplate();
            ResourceLoader.load(Locator.getUrl("/gui/system/calib//template.fxml"), template);
            // Runs after the FXML load, so marks and buttons are already injected.
            template.init();
            return new DefaultCalibScreen(template);
        } catch (FxInitException | LoadTemplateException ex) {
            throw new ScreenCreateException("Error on create error screen template", ex);
        }
    }
}
