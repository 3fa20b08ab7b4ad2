/*
 * Implements each of the seven ScreenListener methods with an empty body, so a subclass can
 * override just the callbacks it needs. Calls it does not override have no effect.
 */
package plfx.screen;

import java.util.Map;

import ru.softlogic.input.model.screen.description.ScreenDescription;

public class ScreenAdapter implements ScreenListener {

	@Override
	public void onAction(String target, Map<String, Object> parameters, Runnable onCloseRequest) {
        // empty
	}

    @Override
    public void notifyUpdate() {
        // empty
    }

    @Override
	public void onSelectLang(String pathToBundle) {
		// empty		
	}

	@Override
	public void onSelectField(int index) {
		// empty		
	}

	@Override
	public void showPopup(ScreenDescription sd, ScreenInit si, ScreenListener listener) {
		// empty
	}

	@Override
	public void onNextLang() {
		// empty
	}

	@Override
	public void setFieldPage(int index, int pageSize) {
		// empty		
	}

}
