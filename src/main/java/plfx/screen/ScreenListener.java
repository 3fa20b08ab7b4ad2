/*
 * Callback interface for screen events: actions with parameters and a close-request Runnable,
 * language selection and cycling, field selection and paging, popup requests and update notices.
 */
package plfx.screen;

import java.util.Map;

import ru.softlogic.input.model.screen.description.ScreenDescription;

public interface ScreenListener {

	public void onAction(String target, Map<String, Object> parameters, Runnable onCloseRequest);
	
	public void onSelectLang(String lang);

	public void onNextLang();

    public void onSelectField(int index);

    public void setFieldPage(int index, int pageSize);

    public void showPopup(final ScreenDescription sd, ScreenInit si, final ScreenListener completeAction);

    public void notifyUpdate();

}
